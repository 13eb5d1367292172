package unnamed;

/**
 * A two-argument reference bound to the film player's view model (its body was lost; written from its call): kind 0
 * is the film overlay's onSeekKeyUp, the seek key let go, which ends the controller's seek hold
 * (VodPlayerController.seekRelease).
 */
public final class SeekKeyUpFunction extends AbstractFunction implements SuspendFunction2 {
    public final byte kind;

    public SeekKeyUpFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object request, Object canceled) {
        if (this.kind != 0) {
            throw new IllegalArgumentException("SeekKeyUpFunction kind " + this.kind + " has no body");
        }
        ((VodPlayerViewModel) this.receiver).getPlaybackHelper().seekRelease((SeekRequest) request, (Boolean) canceled);
        return UnitValue.INSTANCE;
    }
}

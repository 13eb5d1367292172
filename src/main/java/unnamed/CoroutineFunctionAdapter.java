package unnamed;

import android.view.Surface;

/**
 * Bound method reference of two arguments; $clusterId selects which target member is invoked. Kind 15 is the
 * multi-view screen's MultiViewModel.setSurface (a tile's index and the surface its picture shows on, or null); kind 0
 * is the episode overlay's onSeekKeyUp (the seek key let go: the controller's seekRelease).
 */
public final class CoroutineFunctionAdapter extends AbstractFunction implements SuspendFunction2 {
    /** Selects the branch taken in invoke(); it is set by the constructor from its kind argument. */
    public final byte $clusterId;

    public CoroutineFunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags,
            byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.$clusterId = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.$clusterId) {
            case 0 -> {
                ((EpisodePlayerViewModel) this.receiver).getSession().seekRelease((SeekRequest) first, (Boolean) second);
                return UnitValue.INSTANCE;
            }
            case 15 -> {
                ((MultiViewModel) this.receiver).setSurface(((Number) first).intValue(), (Surface) second);
                return UnitValue.INSTANCE;
            }
            default -> throw new IllegalArgumentException("CoroutineFunctionAdapter kind " + this.$clusterId + " is not built");
        }
    }
}

package unnamed;

/**
 * The start value of the player screen's saved menu flags (kinds 17 and 18: the audio and the subtitle menu): a
 * state holding false.
 */
public final class InitialFlag implements Supplier2 {
    public final byte kind;

    public InitialFlag(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return KClassUtils.mutableStateOf(Boolean.FALSE);
    }
}

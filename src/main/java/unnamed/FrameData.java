package unnamed;

/** An opened stage frame's bytes. */
public final class FrameData implements FrameResult {
    public final byte[] bytes;

    public FrameData(byte[] bytes) {
        this.bytes = bytes;
    }
}

package unnamed;

/** The input ended where the next frame would start. */
public final class FrameEnd implements FrameResult {
    public static final FrameEnd INSTANCE = new FrameEnd();

    private FrameEnd() {
    }
}

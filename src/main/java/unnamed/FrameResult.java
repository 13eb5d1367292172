package unnamed;

/** One read of a sealed stage frame: its opened bytes ({@link FrameData}), the end of input ({@link FrameEnd}), or a {@link FrameError}. */
public interface FrameResult {
}

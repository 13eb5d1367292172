package unnamed;

/** A frame that can't be read or opened, with what is wrong with it. */
public final class FrameError implements FrameResult {
    public final String message;

    public FrameError(String message) {
        this.message = message;
    }
}

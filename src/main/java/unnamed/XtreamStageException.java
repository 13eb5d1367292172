package unnamed;

import java.io.IOException;

/** An Xtream stage file that is closed, truncated, out of sequence or not the one expected. */
public final class XtreamStageException extends IOException {
    public XtreamStageException(String message, Throwable cause) {
        super(message, cause);
    }
}

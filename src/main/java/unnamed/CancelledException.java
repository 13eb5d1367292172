package unnamed;

import java.util.concurrent.CancellationException;

/** A guide sync stopped because it was cancelled. */
public final class CancelledException extends CancellationException {
    public CancelledException() {
        super();
    }
}

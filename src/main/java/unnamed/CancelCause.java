package unnamed;

import java.util.concurrent.CancellationException;

/** The cancellation cause handed to a job that is no longer active. */
public final class CancelCause extends CancellationException {
    public static final CancelCause INSTANCE = new CancelCause();

    private CancelCause() {
        super();
    }
}

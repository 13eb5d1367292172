package unnamed;

import java.io.IOException;

/**
 * Whether a failure came from the network (its lost file is written from its one caller, ErrorLoggingCollector: the
 * flows' catch handlers keep their last state on a network failure and rethrow any other).
 */
public final class NetworkErrors {
    private NetworkErrors() {
    }

    /** True when the failure or one of its causes is an IOException. */
    public static boolean isNetworkFailure(Throwable failure) {
        for (Throwable cause = failure; cause != null; cause = cause.getCause()) {
            if (cause instanceof IOException) {
                return true;
            }
        }
        return false;
    }
}

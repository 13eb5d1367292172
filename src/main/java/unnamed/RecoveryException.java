package unnamed;

/**
 * A stored source's credentials could not be sealed or opened even after the key store retry;
 * {@link #recovery} is the key store failure both attempts met when it is one the app recovers from
 * (a missing, invalidated or unrecoverable key), else null.
 */
public final class RecoveryException extends Exception {
    public final KeyFailureReason recovery;

    public RecoveryException(SourceException cause, KeyFailureReason recovery) {
        super(cause.getMessage(), cause);
        this.recovery = recovery;
    }

    public final KeyFailureReason getRecovery() {
        return this.recovery;
    }
}

package unnamed;

/** The outcome of a retry attempt. */
public interface RetryResult {
}

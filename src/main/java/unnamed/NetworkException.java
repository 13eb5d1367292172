package unnamed;

/**
 * A failed HTTP fetch: the failure kind, the status code for HTTP_STATUS, and the server's
 * Retry-After in seconds when it sent one.
 */
public final class NetworkException extends Exception {
    public final NetworkFailure reason;
    public final Integer httpCode;
    public final Long retryAfter;

    public NetworkException(NetworkFailure reason, Integer httpCode, Long retryAfter, Throwable cause) {
        super(reason.name(), cause);
        this.reason = reason;
        this.httpCode = httpCode;
        this.retryAfter = retryAfter;
    }
}

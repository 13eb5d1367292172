package unnamed;

/**
 * Why an HTTP fetch failed. Callers branch on ordinal(), so the order is fixed: 1, 2 and 4 are
 * connection failures, 3 a timeout, 5 an HTTP status.
 */
public enum NetworkFailure {
    BAD_URL,
    UNKNOWN_HOST,
    CONNECT_FAILED,
    TIMEOUT,
    TLS,
    HTTP_STATUS,
    REDIRECT,
    CANCELED,
    IO
}

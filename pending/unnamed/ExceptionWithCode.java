package unnamed;

/**
 * Carries the caught exception together with a numeric error code.
 */
public final class ExceptionWithCode extends BaseException {
    public ExceptionWithCode(Exception exception, int errorCode) {
        super(exception, errorCode);
    }
}

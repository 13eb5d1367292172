package unnamed;

/**
 * A throwable's stand-in for a report: it keeps only the original class name and a sanitized
 * message (MediaUtil.copyThrowable sets the stack trace, cause and suppressed ones), and prints as
 * the original would, "ClassName: message".
 */
public final class CopiedThrowable extends Throwable {
    public final String className;

    public CopiedThrowable(String className, String message) {
        super(message);
        this.className = className;
    }

    @Override
    public String toString() {
        String message = getLocalizedMessage();
        return message != null ? className + ": " + message : className;
    }
}

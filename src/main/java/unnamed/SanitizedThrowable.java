package unnamed;

/**
 * A throwable that stands in for another whose message was removed: reports print the class name
 * of the original and "[removed]" for the message.
 */
public final class SanitizedThrowable extends Throwable {
    public final String originalClassName;

    public SanitizedThrowable(String originalClassName, String message) {
        super(message);
        this.originalClassName = originalClassName;
    }
}

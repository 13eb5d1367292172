/*
 * Checked exception with a message; its constructor hands the error details to
 * MediaItemConverter.validate.
 */
package unnamed;

public final class KnownException extends Exception {
    public KnownException(String str, ErrorDetails details) {
        super(str);
        MediaItemConverter.validate(details);
    }
}

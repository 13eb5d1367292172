package unnamed;

/**
 * A text handed to a screen with a kind tag: UrlUtils3.defaultLink gives the default playlist link (kind 5, message
 * null when there is none); TaskFunction writes the message only when it is set.
 */
public final class ClassFinderKey {
    public final String message;
    public final byte kind;

    public ClassFinderKey(String message, byte kind) {
        this.message = message;
        this.kind = kind;
    }
}

package unnamed;

/** An internal failure of Kotlin reflection, with the kind of failure that raised it. */
public final class ReflectionException extends Error {
    public final int kind;

    public ReflectionException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}

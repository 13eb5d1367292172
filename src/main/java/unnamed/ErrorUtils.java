package unnamed;

import java.util.NoSuchElementException;

/** The exception Kotlin's minOf and first raise on an empty collection. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException("Collection is empty.");
    }
}

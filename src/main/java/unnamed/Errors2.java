package unnamed;

import java.util.NoSuchElementException;

/**
 * A throw helper of the compiled code; it never returns.
 */
public final class Errors2 {

    private Errors2() {
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}

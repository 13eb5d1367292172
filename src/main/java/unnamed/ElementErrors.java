package unnamed;

import java.util.NoSuchElementException;

/**
 * The failure of a read past the last element; it never returns.
 */
public final class ElementErrors {

    private ElementErrors() {
    }

    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}

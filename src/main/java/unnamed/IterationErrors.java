package unnamed;

import java.util.NoSuchElementException;

/**
 * The failure of an iterator read past its end; each member throws.
 */
public final class IterationErrors {

    private IterationErrors() {
    }

    /** An iterator was asked for an element past its end. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void endReached() {
        throw new NoSuchElementException();
    }
}

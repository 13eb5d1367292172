package unnamed;

import java.util.NoSuchElementException;

/** The exception Kotlin's first, maxOf and minOf raise when the collection is empty. */
public final class CollectionErrors {
    private CollectionErrors() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwEmpty() {
        throw new NoSuchElementException();
    }
}

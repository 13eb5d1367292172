package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;

/** Kotlin's collection failures: an empty collection where an element is needed, a count past Int.MAX_VALUE. */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static void failEmpty() {
        throw new NoSuchElementException();
    }

    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }
}

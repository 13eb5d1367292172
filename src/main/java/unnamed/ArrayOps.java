package unnamed;

import kotlin.collections.ArraysKt;

/**
 * Kotlin's array functions as the compiled code calls them.
 */
public final class ArrayOps {

    private ArrayOps() {
    }

    public static <T> T singleOrNull(T[] items) {
        return ArraysKt.singleOrNull(items);
    }
}

package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

/**
 * Kotlin's array functions as the compiled code calls them.
 */
public final class ArrayHelpers {

    private ArrayHelpers() {
    }

    public static <T> T getOrNull(int index, T[] items) {
        return ArraysKt.getOrNull(items, index);
    }

    public static IntRange indicesOf(int[] items) {
        return ArraysKt.getIndices(items);
    }

    public static Set toSet(Object[] items) {
        return ArraysKt.toSet(items);
    }

    /** filterNotNull over an array of times: its non-null items in order. */
    public static List<Long> nonNullList(Long[] items) {
        return ArraysKt.filterNotNull(items);
    }

    public static List toList(Object[] items) {
        return ArraysKt.toList(items);
    }

    public static <T> T[] copyRange(T[] items, int from, int to) {
        return ArraysKt.copyOfRange(items, from, to);
    }
}

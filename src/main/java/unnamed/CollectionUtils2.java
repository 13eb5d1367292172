/*
 * Static methods that hand on to Kotlin's set builders, array functions and in-place list sorting,
 * with no state of their own. Some take arguments in their own order: fill takes the value before
 * the array, and sortWith takes the comparator before the list.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Kotlin's set builders and array functions (kotlin.collections) as the compiled code calls them.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static <T> Set<T> setOf(T[] elements) {
        // Keeps the order elements were first met and drops duplicates: [b, a, b] gives {b, a}.
        return SetsKt.setOf(elements);
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    public static <T> Set<T> asSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    public static <T> Set<T> arrayToSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    public static byte[] copyRange(byte[] array, int fromIndex, int toIndex) {
        // toIndex is exclusive, so range 1 to 3 of a five-byte array gives two bytes. fromIndex
        // above toIndex throws IllegalArgumentException, and a range outside the array throws
        // IndexOutOfBoundsException.
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static <T> T[] copyOfRange(T[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static void fill(long[] array, long value) {
        ArraysKt.fill(array, value, 0, array.length);
    }

    public static <T> void fill(T value, T[] array) {
        ArraysKt.fill(array, value, 0, array.length);
    }

    /**
     * This is the size minus one; an empty array gives -1.
     */
    public static int lastIndex(long[] array) {
        return ArraysKt.getLastIndex(array);
    }

    public static <T> T firstOrNull(T[] array) {
        return ArraysKt.firstOrNull(array);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static <T> void sortWith(Comparator<? super T> comparator, List<T> list) {
        // Sorts the given list in place, so that list must be mutable.
        CollectionsKt.sortWith(list, comparator);
    }
}

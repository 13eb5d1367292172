/*
 * Forwards array calls to Kotlin's kotlin.collections functions under the names the compiled code
 * uses; most methods hand their arguments straight on and return the library's result, none keeps
 * any state, and only joinToString changes arguments before passing them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.sequences.Sequence;

/**
 * Kotlin's array functions (kotlin.collections) as the compiled code calls them.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    public static Set toSet(Object[] items) {
        return ArraysKt.toSet(items);
    }

    public static Set setOf(Object[] items) {
        return SetsKt.setOf(items);
    }

    public static List toList(Object[] items) {
        return ArraysKt.toList(items);
    }

    public static List asList(Object[] items) {
        return ArraysKt.asList(items);
    }

    /**
     * filterNotNull builds its result as an ArrayList, which this cast exposes; an array holding
     * only nulls gives an empty list.
     */
    public static ArrayList filterNotNull(Object[] items) {
        return (ArrayList) ArraysKt.filterNotNull(items);
    }

    public static ArrayList listOfNotNull(Object[] items) {
        return (ArrayList) ArraysKt.filterNotNull(items);
    }

    public static Sequence asSequence(Object[] items) {
        return ArraysKt.asSequence(items);
    }

    public static Collection toCollection(Object[] items, Collection destination) {
        return ArraysKt.toCollection(items, destination);
    }

    /**
     * Throws NoSuchElementException on an empty array, whereas getOrNull gives null for an index
     * outside the array.
     */
    public static <T> T first(T[] items) {
        return ArraysKt.first(items);
    }

    public static <T> T firstOf(T[] items) {
        return ArraysKt.first(items);
    }

    public static <T> T getOrNull(int index, T[] items) {
        return ArraysKt.getOrNull(items, index);
    }

    /**
     * Matches by equals and gives -1 when no element matches.
     */
    public static int indexOf(Object element, Object[] items) {
        return ArraysKt.indexOf(items, element);
    }

    public static boolean containsInt(int element, int[] items) {
        return ArraysKt.contains(items, element);
    }

    public static byte[] copyOfRange(byte[] items, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(items, fromIndex, toIndex);
    }

    public static Object[] subArray(Object[] items, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(items, fromIndex, toIndex);
    }

    public static byte[] plus(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    public static long[] copyLongs(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Takes the offsets first, unlike copyLongs; copies source[startIndex, endIndex) into
     * destination from destinationOffset and returns destination, so start 1, end 3, offset 0
     * moves source[1] and source[2] into destination[0] and destination[1].
     */
    public static Object[] copyObjects(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /** Kotlin's joinToString on bytes; a null piece, or a set mask bit, takes its default. */
    public static String joinToString(byte[] items, CharSequence separator, CharSequence prefix, int defaults) {
        // With defaults 3 the separator and prefix fall back to ", " and an empty prefix; the
        // postfix is empty and the limit -1 joins every byte, so {1, 2} gives "1, 2".
        return ArraysKt.joinToString(items, separator == null || (defaults & 1) != 0 ? ", " : separator,
                prefix == null || (defaults & 2) != 0 ? "" : prefix, "", -1, "...", null);
    }

    /** Overwrites the bytes with zeros. */
    public static void wipe(byte[] bytes) {
        Arrays.fill(bytes, (byte) 0);
    }
}

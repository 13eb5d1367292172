/*
 * Static wrappers that pass calls to Kotlin's collection, map and range functions, the join
 * helpers first mapping default-argument bits to Kotlin's defaults, plus tabsFor, which builds the
 * mode tab rail in a fixed order. No member keeps state between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * More of Kotlin's collection functions (kotlin.collections) as the compiled code calls them.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static Set toLinkedSet(Iterable items) {
        // The elements go into a new LinkedHashSet, which keeps first-seen order and drops later
        // duplicates.
        return (Set) CollectionsKt.toCollection(items, new java.util.LinkedHashSet());
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static <T> T getOrNull(int index, List<? extends T> items) {
        // The index comes first here; an index outside the list gives null instead of throwing,
        // e.g. index 3 on a three-element list.
        return CollectionsKt.getOrNull(items, index);
    }

    public static <T> T first(List<? extends T> items) {
        // The first and last variants throw NoSuchElementException on an empty list, where the
        // OrNull variants return null.
        return CollectionsKt.first(items);
    }

    public static <T> T firstElement(List<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T firstItem(List<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T firstOrNull(List<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T last(List<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T lastElement(List<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T lastItem(List<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T lastOrNull(List<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }

    public static <T> T single(List<? extends T> items) {
        // Throws when the list is empty or holds more than one element.
        return CollectionsKt.single(items);
    }

    public static int lastIndex(List items) {
        // This is size minus one, so an empty list gives -1.
        return CollectionsKt.getLastIndex(items);
    }

    /** Kotlin's joinToString; a null piece, or a set mask bit, takes its default. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int defaults) {
        // Mask bit 1 picks the separator default ", ", bit 2 the empty prefix, bit 4 the empty
        // postfix and bit 32 drops the transform; limit is always -1 (no cut) with "..." unused.
        // E.g. defaults 1 with separator "|" still joins with ", ".
        return CollectionsKt.joinToString(items, separator == null || (defaults & 1) != 0 ? ", " : separator,
                prefix == null || (defaults & 2) != 0 ? "" : prefix, postfix == null || (defaults & 4) != 0 ? "" : postfix,
                -1, "...", (defaults & 32) != 0 ? null : transform);
    }

    /** Kotlin's joinToString; a null piece, or a set mask bit, takes its default. */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator == null || (defaults & 1) != 0 ? ", " : separator,
                prefix == null || (defaults & 2) != 0 ? "" : prefix, postfix == null || (defaults & 4) != 0 ? "" : postfix,
                -1, "...", (defaults & 32) != 0 ? null : transform);
    }

    /** Kotlin's joinTo; a null piece, or a set mask bit, takes its default. */
    public static Appendable joinTo(Iterable items, Appendable buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaults) {
        // The bits sit one place higher than in joinToString: 2 separator, 4 prefix, 8 postfix, 64
        // transform; the text is appended to buffer, which is returned.
        return CollectionsKt.joinTo(items, buffer, separator == null || (defaults & 2) != 0 ? ", " : separator,
                prefix == null || (defaults & 4) != 0 ? "" : prefix, postfix == null || (defaults & 8) != 0 ? "" : postfix,
                -1, "...", (defaults & 64) != 0 ? null : transform);
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        // A new sorted list is returned and items is left as it was; equal elements keep their
        // order.
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static List sorted(Iterable items) {
        return CollectionsKt.sorted(items);
    }

    public static List sortedCopy(Iterable items) {
        return CollectionsKt.sorted(items);
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    public static ArrayList plus(Collection first, Iterable second) {
        // All elements of first come before those of second, in order, with duplicates kept.
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static ArrayList combine(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static List drop(Iterable items, int n) {
        // The two drop overloads differ only in argument order; dropping 2 from [a, b, c] gives
        // [c], and dropping more than the size gives an empty list.
        return CollectionsKt.drop(items, n);
    }

    public static List drop(int n, Iterable items) {
        return CollectionsKt.drop(items, n);
    }

    public static List take(int n, Iterable items) {
        // Taking more than the size gives every element; a negative n throws
        // IllegalArgumentException.
        return CollectionsKt.take(items, n);
    }

    public static List take(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static List takeFirst(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static List dedupe(Iterable items) {
        // The first occurrence of each equal element is kept, in its original position order.
        return CollectionsKt.distinct(items);
    }

    public static List asReversed(List items) {
        // The result is a reversed view of items, not a copy, so later changes to items show
        // through it.
        return CollectionsKt.asReversed(items);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static Object minWith(Comparator comparator, Iterable items) {
        // An empty items throws NoSuchElementException.
        return CollectionsKt.minWithOrThrow(items, comparator);
    }

    /** Pairs up the elements at the same position, as Pair3s. */
    public static List zip(Iterable first, Iterable second) {
        // Pairing stops at the shorter input, so three and two elements give two Pair3s.
        return CollectionsKt.zip(first, second, Pair3::new);
    }

    public static Object getValueOrThrow(Object key, Map map) {
        // An absent key throws NoSuchElementException rather than returning null.
        return MapsKt.getValue(map, key);
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        // Values outside the range are clamped, e.g. 12 with 0..9 gives 9; a minimum above the
        // maximum throws IllegalArgumentException.
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static <T extends Comparable<? super T>> T coerceAtLeast(T value, T minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    /**
     * The mode tabs a film or series browse shows, in rail order: live TV when the modes have it, then the guide,
     * films and series that are shown.
     */
    public static List<Mode> tabsFor(Set<Mode> modes, boolean guide, boolean movies, boolean series) {
        // Four is the most tabs the four checks below can add.
        ArrayList<Mode> tabs = new ArrayList<>(4);
        // Live TV depends on the mode set, the others on their flags; e.g. modes without LIVE_TV,
        // guide true, movies false and series true give [GUIDE, SERIES].
        if (modes.contains(Mode.LIVE_TV)) {
            tabs.add(Mode.LIVE_TV);
        }
        if (guide) {
            tabs.add(Mode.GUIDE);
        }
        if (movies) {
            tabs.add(Mode.MOVIES);
        }
        if (series) {
            tabs.add(Mode.SERIES);
        }
        return tabs;
    }
}

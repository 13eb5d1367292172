/*
 * Static methods that hand their arguments on to Kotlin's standard collection, sequence and range
 * functions, so Java code can call them directly. No state is kept or shared, and the methods can
 * be called in any order. Several names lead to the same Kotlin function. Some methods take their
 * arguments in a different order from Kotlin's receiver-first form: an index, count, element,
 * comparator or next function comes before the items. Methods that return ArrayList cast the
 * Kotlin result, and the two mask-taking joins work out which arguments fall back to their
 * defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Kotlin's collection functions (kotlin.collections) as the compiled code calls them.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static Set toSet(Object[] items) {
        return ArraysKt.toSet(items);
    }

    public static Set toLinkedSet(Iterable items) {
        // Copies into a new LinkedHashSet, so duplicates drop and elements keep the order they
        // were first met; the cast holds because toCollection returns the very set it was handed.
        return (Set) CollectionsKt.toCollection(items, new java.util.LinkedHashSet());
    }

    public static Set toMutableSet(Iterable items) {
        return CollectionsKt.toMutableSet(items);
    }

    public static java.util.HashSet toHashSet(Iterable items) {
        return CollectionsKt.toHashSet(items);
    }

    public static Set copySet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static List copyList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static ArrayList toMutableList(Collection items) {
        // The cast throws ClassCastException if Kotlin's list is of another type; the same holds
        // for every plus, concat and filterNotNull method here that returns ArrayList.
        return (ArrayList) CollectionsKt.toMutableList(items);
    }

    public static ArrayList copyOf(Collection items) {
        return (ArrayList) CollectionsKt.toMutableList(items);
    }

    /**
     * The index comes before the list, and any index out of range, negative ones too, gives null:
     * index 3 on a three-element list returns null.
     */
    public static <T> T getOrNull(int index, List<? extends T> items) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static <T> T elementOrNull(int index, List<? extends T> items) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static <T> T elementAtOrNull(int index, List<? extends T> items) {
        return CollectionsKt.getOrNull(items, index);
    }

    /** Kotlin's joinToString; a null piece, or a set mask bit, takes its default. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int defaults) {
        // A piece falls back to Kotlin's default when it is null or its mask bit is set: bit 1
        // gives separator ", ", bit 2 prefix "", bit 4 postfix "", and bit 32 drops the transform.
        // The limit is fixed at -1, no limit, so "..." never appears. For [1, 2] with separator ";
        // " and mask 1 the result is "1, 2"; with mask 0, prefix "[" and postfix "]" it is "[1;
        // 2]".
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

    /**
     * Has no prefix, postfix, limit or transform: [a, b] with "-" gives "a-b".
     */
    public static String join(Iterable items, CharSequence separator) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }

    public static ArrayList plus(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static ArrayList concat(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static ArrayList concatLists(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static ArrayList concatenate(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static ArrayList mergeLists(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static ArrayList plusAll(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static ArrayList plus(Collection items, Object element) {
        return (ArrayList) CollectionsKt.plus(items, element);
    }

    public static ArrayList plusElement(Collection items, Object element) {
        return (ArrayList) CollectionsKt.plus(items, element);
    }

    /**
     * Drops every occurrence of each given element: [1, 2, 1] minus [1] gives [2].
     */
    public static List minus(Iterable items, Iterable elements) {
        return CollectionsKt.minus(items, elements);
    }

    /**
     * The element comes first, and only its first occurrence is removed: [1, 2, 1] without 1 gives
     * [2, 1].
     */
    public static List withoutElement(Object element, Iterable items) {
        return CollectionsKt.minus(items, element);
    }

    /**
     * Throws NoSuchElementException on an empty list, as the last methods do.
     */
    public static <T> T first(List<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T firstOf(List<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T first(Iterable<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T firstOrNull(List<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static Object firstOrNull(Sequence items) {
        return SequencesKt.firstOrNull(items);
    }

    public static <T> T firstOrNull(Iterable<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T last(List<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T lastOf(Iterable<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T lastOrNull(List<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }

    /**
     * Throws on an empty list and on a list with more than one element; singleOrNull returns null
     * in both cases instead.
     */
    public static <T> T single(List<? extends T> items) {
        return CollectionsKt.single(items);
    }

    public static <T> T singleItem(List<? extends T> items) {
        return CollectionsKt.single(items);
    }

    public static <T> T singleOrNull(List<? extends T> items) {
        return CollectionsKt.singleOrNull(items);
    }

    public static <T> T singleOrNull(Iterable<? extends T> items) {
        return CollectionsKt.singleOrNull(items);
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static List sortedWithComparator(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static List sorted(Iterable items) {
        return CollectionsKt.sorted(items);
    }

    /**
     * Makes lists of size elements, with a shorter last one: [1, 2, 3, 4, 5] in chunks of 2 gives
     * [[1, 2], [3, 4], [5]]. A size of zero or less throws IllegalArgumentException.
     */
    public static List chunked(Iterable items, int size) {
        return CollectionsKt.chunked(items, size);
    }

    public static List drop(Iterable items, int n) {
        return CollectionsKt.drop(items, n);
    }

    public static List dropFrom(Iterable items, int n) {
        return CollectionsKt.drop(items, n);
    }

    /**
     * The count comes before the list; a negative count throws IllegalArgumentException, as in
     * drop and take, and a count past the size gives an empty list.
     */
    public static List dropLast(int n, List items) {
        return CollectionsKt.dropLast(items, n);
    }

    public static List take(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static List takeFirst(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static List takeLast(List items, int n) {
        return CollectionsKt.takeLast(items, n);
    }

    /**
     * Keeps the first of each group of equal elements, in their original order.
     */
    public static List distinct(Iterable items) {
        return CollectionsKt.distinct(items);
    }

    public static ArrayList filterNotNull(Iterable items) {
        return (ArrayList) CollectionsKt.filterNotNull(items);
    }

    public static Comparable maxOrNull(Iterable items) {
        // The cast is unchecked: elements that cannot be compared with each other fail with
        // ClassCastException only while being compared. An empty iterable gives null.
        return CollectionsKt.maxOrNull((Iterable<Comparable>) items);
    }

    public static Comparable minOrNull(Iterable items) {
        return CollectionsKt.minOrNull((Iterable<Comparable>) items);
    }

    public static Object maxWithOrNull(Iterable items, Comparator comparator) {
        return CollectionsKt.maxWithOrNull(items, comparator);
    }

    /**
     * The comparator comes first here, unlike in maxWithOrNull.
     */
    public static Object minWithOrNull(Comparator comparator, Iterable items) {
        return CollectionsKt.minWithOrNull(items, comparator);
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    public static boolean addAll(Collection target, Iterable elements) {
        return CollectionsKt.addAll(target, elements);
    }

    /**
     * Throws NoSuchElementException when the list is empty.
     */
    public static Object removeFirst(LinkedList items) {
        return CollectionsKt.removeFirst(items);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * The int is boxed to an Integer.
     */
    public static List listOfInt(int element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * Null gives an empty list; anything else gives a list of one element.
     */
    public static List listOfNonNull(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    /**
     * Runs from 0 to size minus 1; an empty collection gives the empty range 0..-1.
     */
    public static IntRange indices(Collection items) {
        return CollectionsKt.getIndices(items);
    }

    /** Pairs up the elements at the same position, as Pair3s. */
    public static List zip(Iterable first, Iterable second) {
        // Stops at the shorter input: inputs of three and two elements give two pairs.
        return CollectionsKt.zip(first, second, Pair3::new);
    }

    /** Pairs up the elements at the same position, as Pair3s. */
    public static List pairUp(Iterable first, Iterable second) {
        return CollectionsKt.zip(first, second, Pair3::new);
    }

    /** Each element with the one after it, as Pair3s. */
    public static List zipWithNext(Iterable items) {
        // n elements give n - 1 pairs: [a, b, c] gives (a, b) and (b, c); fewer than two elements
        // give an empty list.
        return CollectionsKt.zipWithNext(items, Pair3::new);
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        // A Collection reports its size; any other Iterable, whose size is unknown without walking
        // it, gets defaultSize.
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static float coerceFloat(float value, float minimum, float maximum) {
        // Clamps the value into [minimum, maximum]: 1.5 in [0, 1] gives 1.0. A minimum above the
        // maximum throws IllegalArgumentException.
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static Object checkArity(int arity, Object function) {
        // The arity comes first. The object is returned unchanged when it is null or a function of
        // that arity; otherwise ClassCastException is thrown.
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    /**
     * Lazy: nothing is read until the returned sequence is iterated.
     */
    public static Sequence take(Sequence items, int n) {
        return SequencesKt.take(items, n);
    }

    /**
     * Walks the whole sequence, so an endless sequence never returns.
     */
    public static List toList(Sequence items) {
        return SequencesKt.toList(items);
    }

    public static String join(Sequence items, CharSequence separator) {
        return SequencesKt.joinToString(items, separator, "", "", -1, "...", null);
    }

    /** Kotlin's generateSequence from a seed and a next function. */
    public static Sequence generate(kotlin.jvm.functions.Function1 next, Object seed) {
        // The seed goes last here but first in Kotlin. The sequence starts at the seed and ends
        // when next returns null, and a null seed gives an empty sequence: seed 1 with next x -> x
        // < 3 ? x + 1 : null gives 1, 2, 3.
        return SequencesKt.generateSequence(seed, next);
    }

    public static Sequence generateSequence(kotlin.jvm.functions.Function1 next, Object seed) {
        return SequencesKt.generateSequence(seed, next);
    }
}

package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's collection extensions ({@link CollectionsKt}) under the short names the callers use. */
public final class e61 {
    private e61() {}

    /** chunked */
    public static <T> List<List<T>> A0(Iterable<? extends T> items, int size) {
        return CollectionsKt.chunked(items, size);
    }

    /** contains */
    public static <T> boolean B0(Iterable<? extends T> items, T element) {
        return CollectionsKt.contains(items, element);
    }

    /** drop */
    public static <T> List<T> D0(Iterable<? extends T> items, int n) {
        return CollectionsKt.drop(items, n);
    }

    /** first */
    public static <T> T G0(Iterable<? extends T> items) {
        return CollectionsKt.first(items);
    }

    /** firstOrNull */
    public static <T> T I0(Iterable<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    /** getOrNull */
    public static <T> T J0(int index, List<? extends T> items) {
        return CollectionsKt.getOrNull(items, index);
    }

    /**
     * joinToString with the default mask of the compiled callers: bit 1 leaves the prefix out, bit 2 the postfix,
     * bit 5 the transform (bits 3 and 4, limit and truncated, always take their defaults).
     */
    public static <T> String N0(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }

    /** last */
    public static <T> T P0(Iterable<? extends T> items) {
        return CollectionsKt.last(items);
    }

    /** lastOrNull */
    public static <T> T Q0(Iterable<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }

    /** maxWithOrNull */
    public static <T> T S0(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.maxWithOrNull(items, comparator);
    }

    /** plus */
    public static <T> List<T> b1(Iterable<? extends T> items, Iterable<? extends T> more) {
        return CollectionsKt.plus(items, more);
    }

    /** single */
    public static <T> T g1(Iterable<? extends T> items) {
        return CollectionsKt.single(items);
    }

    /** singleOrNull */
    public static <T> T i1(Iterable<? extends T> items) {
        return CollectionsKt.singleOrNull(items);
    }

    /** sortedWith */
    public static <T> List<T> l1(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** take */
    public static <T> List<T> m1(Iterable<? extends T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    /** toList */
    public static <T> List<T> t1(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /** toMutableList */
    public static <T> List<T> v1(Collection<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    /** toMutableSet */
    public static <T> Set<T> x1(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }

    /** toSet */
    public static <T> Set<T> y1(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}

package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's collection extension functions as the callers name them; each hands on to kotlin.collections. */
public final class CollectionOps {
    private CollectionOps() {
    }

    /** The element at index, or null when index is outside the list. */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** Splits the elements into lists of size elements; the last one may be shorter. */
    public static <T> List<List<T>> chunked(Iterable<? extends T> items, int size) {
        return CollectionsKt.chunked((Iterable<T>) items, size);
    }

    /**
     * Joins the elements with separator. As in Kotlin's defaults mask, 1 marks the separator
     * (", "), 2 the prefix ("") and 4 the postfix ("") as not given; a null transform uses each
     * element's string.
     */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        if ((mask & 1) != 0 || separator == null) {
            separator = ", ";
        }
        if ((mask & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((mask & 4) != 0 || postfix == null) {
            postfix = "";
        }
        return CollectionsKt.joinToString((Iterable<T>) items, separator, prefix, postfix, -1, "...", (Function1<T, CharSequence>) transform);
    }

    /** A new list of the elements of first followed by those of second. */
    public static <T> List<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus((Collection<T>) first, (Iterable<T>) second);
    }

    /** The distinct elements, in first-seen order. */
    public static <T> List<T> distinctOf(Iterable<? extends T> items) {
        return CollectionsKt.distinct((Iterable<T>) items);
    }

    public static <T> List<T> toListOf(Iterable<? extends T> items) {
        return CollectionsKt.toList((Iterable<T>) items);
    }

    public static <T> Set<T> toSetOf(Iterable<? extends T> items) {
        return CollectionsKt.toSet((Iterable<T>) items);
    }

    /** Sorts list in place with comparator. */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}

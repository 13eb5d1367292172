/*
 * Static wrappers that hand each call to a kotlin.collections function, plus one size helper; none
 * keep state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin's list builders (kotlin.collections listOf and friends) as the compiled code calls them.
 */
public final class ListFactory {

    private ListFactory() {
    }

    @SafeVarargs
    public static <T> List<T> listOfVarargs(T... elements) {
        // The list is a fixed-size view over the array, so later writes to the array show through
        // it.
        return ArraysKt.asList(elements);
    }

    public static <T> List<T> listOfSingle(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOfNullable(T element) {
        // A null element gives an empty list and any other a one-element list; listOfNotNull does
        // the same.
        return CollectionsKt.listOfNotNull(element);
    }

    public static <T> List<T> listOfNotNull(T element) {
        return CollectionsKt.listOfNotNull(element);
    }

    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        // Only a Collection knows its size without iterating, so any other Iterable yields
        // defaultSize.
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return sizeOrDefault(items, defaultSize);
    }
}

package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** A static facade the renamer merged from library helpers; here Kotlin's listOf, each handing on to the served one. */
public final class SharedUtils {
    private SharedUtils() {
    }

    /** Kotlin's listOf(vararg elements): a read-only list of the elements. */
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Kotlin's listOf(element): a read-only list of that one element. */
    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }
}

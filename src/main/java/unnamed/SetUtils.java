package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's set functions under the names their callers give them. */
public final class SetUtils {
    private SetUtils() {
    }

    /** The set and then the elements, as a new set in that order. */
    public static Set plus(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }

    public static Set setOf(Object element) {
        return SetsKt.setOf(element);
    }
}

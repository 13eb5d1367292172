package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's set functions (setOf of one element, minus of a collection) as the compiled code calls them. */
public final class ComposeStrings {

    private ComposeStrings() {
    }

    public static Set singletonSet(Object element) {
        return SetsKt.setOf(element);
    }

    public static Set minusAll(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }
}

package unnamed;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/** Kotlin's collection function addAll under its short name. */
public final class j61 {

    private j61() {
    }

    /** addAll: adds every element, true when the collection changed. */
    public static <T> boolean t0(Collection<? super T> target, Iterable<? extends T> items) {
        return CollectionsKt.addAll(target, items);
    }
}

/*
 * Holds one static helper that adds an iterable's elements to a collection.
 */
package unnamed;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/** Kotlin's MutableCollection.addAll(Iterable), as SyncPlanner calls it. */
public final class ReceiverGroup {
    private ReceiverGroup() {
    }

    public static boolean addAll(Collection target, Iterable elements) {
        // Returns true only when the target collection changed.
        return CollectionsKt.addAll(target, elements);
    }
}

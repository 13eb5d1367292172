package unnamed;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin's shared iterator over nothing: the one its empty list hands out.
 */
public final class EmptyIterator {
    public static final Iterator INSTANCE = CollectionsKt.emptyList().iterator();

    private EmptyIterator() {
    }
}

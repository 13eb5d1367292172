package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

/**
 * Kotlin's shared empty list (the served {@link EmptyList}) under the names its callers use.
 */
public final class EmptyLists {
    public static final List INSTANCE = EmptyList.INSTANCE;
    public static final List EMPTY = EmptyList.INSTANCE;
    public static final List NONE = EmptyList.INSTANCE;

    private EmptyLists() {
    }
}

package unnamed;

import java.util.Set;
import kotlin.collections.EmptySet;

/** Kotlin's shared empty set ({@code emptySet()}), under the two names its callers read it by. */
public final class EmptySets {
    public static final Set EMPTY = EmptySet.INSTANCE;
    public static final Set INSTANCE = EmptySet.INSTANCE;

    private EmptySets() {
    }
}

package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's empty read-only set ({@link SetsKt#emptySet()}) under the names the callers use. */
public final class EmptyMarker {
    public static final Set INSTANCE = SetsKt.emptySet();
    public static final Set EMPTY = INSTANCE;
    public static final Set EMPTY_SET = INSTANCE;

    private EmptyMarker() {}
}

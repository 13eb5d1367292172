package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * Kotlin's empty map under the names the compiled callers give it, mostly as the alignment lines of a layout that
 * has none ({@code layout(width, height, Alignment.EMPTY, placement)}).
 */
public final class Alignment {
    public static final Map EMPTY = MapsKt.emptyMap();
    public static final Map NONE = EMPTY;
    public static final Map DEFAULT = EMPTY;
    public static final Map TOP_START = EMPTY;
    public static final Map EMPTY_MAP = EMPTY;

    private Alignment() {
    }
}

package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The registered Marker2 entries, in registration order. Callers build one slot per entry and
 * cast each entry to Marker5; no Marker5 is ever constructed, so no entry is registered and the
 * list is empty.
 */
public final class MarkerRegistry {
    private static final List<Marker2> ENTRIES = Collections.emptyList();

    private MarkerRegistry() {
    }

    public static List<Marker2> all() {
        return ENTRIES;
    }
}

package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * Kotlin's getValue: a map's value for a key that must be there.
 */
public final class MapLookups {

    private MapLookups() {
    }

    public static Object getRequired(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}

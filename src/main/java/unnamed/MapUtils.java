package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin's map helpers (MapsKt) under the names and argument order their callers use. */
public final class MapUtils {
    private MapUtils() {
    }

    /** Map.getValue(key): the value, or NoSuchElementException when the key is missing. */
    public static Object getValue(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }

    /** The same as getValue. */
    public static Object require(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }

    /** A hash map's initial capacity for the expected number of entries. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** The same as mapCapacity. */
    public static int capacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** Iterable<Pair>.toMap(). */
    public static Map toMap(Iterable pairs) {
        return MapsKt.toMap((Iterable<Pair<Object, Object>>) pairs);
    }
}

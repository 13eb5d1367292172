package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Kotlin's map helpers (the stdlib's MapsKt) under the names their callers use: each hands on to
 * the served function, with the callers' two-value {@link Pair3} turned into Kotlin's Pair.
 */
public final class LaunchUtils {
    private LaunchUtils() {
    }

    /** A hash map's initial capacity for the expected number of entries (mapCapacity). */
    public static int calculateCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** A read-only map of the pairs, in their order; a later pair replaces an earlier key's value. */
    public static Map mapOf(Pair3[] pairs) {
        Pair[] kotlinPairs = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            kotlinPairs[i] = new Pair(pairs[i].first, pairs[i].second);
        }
        return MapsKt.mapOf(kotlinPairs);
    }

    /** A read-only map of a list of pairs, in list order (Kotlin's List<Pair>.toMap()). */
    public static Map listToMap(java.util.List pairs) {
        return mapOf((Pair3[]) pairs.toArray(new Pair3[0]));
    }

    /** The first map's entries with the second's added over them. */
    public static Map plusMaps(Map first, Map second) {
        return MapsKt.plus(first, second);
    }

    /** The key's value; a key the map lacks throws NoSuchElementException. */
    public static Object getValue(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }

    public static Object getValueOrThrow(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}

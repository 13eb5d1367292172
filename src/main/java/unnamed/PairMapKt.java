/*
 * Builds an insertion-ordered map from a list of Pair3 entries; a repeated key overwrites the
 * earlier value but keeps the first key's position.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class PairMapKt {
    public static LinkedHashMap toLinkedMap(List pairs) {
        pairs.getClass();
        int capacity = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(pairs, 10));
        // The starting capacity is never below 16.
        if (capacity < 16) {
            capacity = 16;
        }

        LinkedHashMap map = new LinkedHashMap(capacity);
        Iterator iterator = pairs.iterator();
        while (iterator.hasNext()) {
            Pair3 entry = (Pair3) iterator.next();
            map.put(entry.first, entry.second);
        }

        return map;
    }
}

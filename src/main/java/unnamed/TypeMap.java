/*
 * Wraps a single EnumMap in a final field, storing the given reference.
 */
package unnamed;

import java.util.EnumMap;

public final class TypeMap {
    public final EnumMap map;

    public TypeMap(EnumMap map_) {
        this.map = map_;
    }
}

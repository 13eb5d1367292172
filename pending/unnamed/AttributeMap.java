/*
 * Keeps an insertion-ordered map from attribute keys to values, starting empty or from a copy of a
 * snapshot's map; setting a key to null deletes it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AttributeMap {
    public final LinkedHashMap values;

    public AttributeMap() {
        values = new LinkedHashMap<>();
    }

    public AttributeMap(AttributeSnapshot snapshot) {
        Map source = snapshot.values;
        // The copy constructor copies the mappings, so later setValue calls leave the snapshot's
        // map unchanged.
        values = new LinkedHashMap<>(source);
    }

    // A null value removes the key.
    public final void setValue(AttributeKey attributeKey, Object obj) {
        Map values = this.values;
        if (obj != null) {
            values.put(attributeKey, obj);
            return;
        }
        values.remove(attributeKey);
    }
}

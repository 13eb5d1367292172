/*
 * Presents the entry at a fixed index of a DataSource as a read-only Map.Entry. The key is the
 * name at that index as a String, and the value is a one-element list holding the value's String
 * form; both are read from the source on every call.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Map;

public final class MapEntryView implements Map.Entry, KMappedMarker {
    public final DataSource source;
    public final int index;

    public MapEntryView(DataSource source, int i) {
        this.source = source;
        this.index = i;
    }

    public final Object getKey() {
        DataSource owner = this.source;
        return owner.entries.nameAt(this.index).toString();
    }

    public final Object getValue() {
        DataSource owner = this.source;
        return ComposeUtilKt.listOfSingle(owner.entries.valueAt(this.index).toString());
    }

    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

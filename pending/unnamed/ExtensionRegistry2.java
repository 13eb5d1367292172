/*
 * Holds a mutable version number next to three lists and an insertion-ordered map. All four are
 * created empty with zero initial capacity, so they allocate only as other code adds to them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ExtensionRegistry2 {
    public int version;
    public final ArrayList entries;
    public final ArrayList items;
    public final ArrayList extras;
    public final LinkedHashMap properties;

    public ExtensionRegistry2(int i, String baseUrl) {
        this.version = i;
        this.entries = new ArrayList<>(0);
        this.items = new ArrayList<>(0);
        this.extras = new ArrayList<>(0);
        this.properties = new LinkedHashMap<>(0);
        // walks every registered marker without per-marker setup
        Iterator iterator = Markers.all().iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }
}

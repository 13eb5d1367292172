/*
 * Holds the saveable state of a selection over a keyed list. This covers the selected key, several
 * integer counters, per-name counts, a lookup table, a label and a selected flag. SPEC is a
 * list-based Saver that stores and restores this state. findIndex turns the saved key into a
 * position in the current list.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IndexedSelection {
    public static final Saver SPEC;
    public LoadJob job;
    public final MutableState key;
    public final Counter firstValue;
    public final Counter indexValue;
    public final Counter itemValue;
    /**
     * Held in a SnapshotStateMap, so composition reads of counts observe later changes. lookup is
     * a plain HashMap copy of its map.
     */
    public final SnapshotStateMap counts;
    public final HashMap lookup;
    public final MutableState label;
    public final Counter fallbackValue;
    public final MutableState selected;
    public final HashMap cache;

    static {
        FunctionDispatch functionDispatch = new FunctionDispatch((byte) 10);
        ValueConverter2 valueConverter = new ValueConverter2((byte) 19);
        SPEC = ListSaverKt.listSaver(functionDispatch, valueConverter);
    }

    public IndexedSelection(String str, int i, int i2, int i3, Map map, Map map2, String str2, int i4) {
        this.key = KClassUtils.mutableStateOf(str);
        this.firstValue = new Counter(i);
        this.indexValue = new Counter(i2);
        this.itemValue = new Counter(i3);

        SnapshotStateMap pageMap = new SnapshotStateMap();
        pageMap.putAll(map);
        this.counts = pageMap;
        this.lookup = new HashMap<>(map2);

        this.label = KClassUtils.mutableStateOf(str2);

        this.fallbackValue = new Counter(i4);

        // A new selection always starts with selected set to true, whatever was passed in.
        this.selected = KClassUtils.mutableStateOf(Boolean.TRUE);

        this.cache = new HashMap<>();
    }

    public final String getLabel() {
        return (String) this.label.getValue();
    }

    public final int getCount(String name) {
        // A null name throws NullPointerException, and a name with no entry counts as 0.
        name.getClass();
        Integer count = (Integer) this.counts.get(name);
        if (count != null) {
            return count;
        }
        return 0;
    }

    public final int findIndex(List list) {
        // An empty list gives -1, because no index is in range.
        if (list.isEmpty()) {
            return -1;
        }
        int i = -1;
        String str = (String) this.key.getValue();
        if (str != null) {
            int i2 = 0;
            for (VodBrowseList item : (List<VodBrowseList>) list) {
                if (Equality.isEqual(item.key, str)) {
                    i = i2;
                    break;
                }
                i2++;
            }
        }

        if (i >= 0) {
            return i;
        }
        // When no item's key matches, firstValue is coerced into the list's range. With five
        // items, 9 becomes 4 and -2 becomes 0.
        return Coroutines.coerceIn(this.firstValue.getIntValue(), 0, list.size() - 1);
    }

    public final void setSelected(boolean z) {
        this.selected.setValue(z);
    }
}

/*
 * Caches one ResultSlot per function key, each holding a tag, data and a DisplayCallback built
 * only when the slot has none. memoize returns the slot's callback while the tag and data match,
 * and replaces the slot otherwise. getCachedValue reads a slot's data for a key, falling back to
 * the slot table's current reader.
 */
package unnamed;

public final class ScopedMemoizer {

    public final ContextHolder context;
    public final SlotTable slotTable;
    public final PropertyMap cache;

    public ScopedMemoizer(ContextHolder contextHolder, SlotTable slotTable) {
        this.context = contextHolder;
        this.slotTable = slotTable;

        long[] emptyList = TableSizes.sizes;
        this.cache = new PropertyMap();
    }

    public final SuspendFunction2 memoize(int tag, Object func, Object data) {
        PropertyMap cache = this.cache;
        ResultSlot slot = (ResultSlot) cache.get(func);
        DisplayCallback lambda;
        // A new slot is made when none exists, the tag differs or the data is unequal by areEqual;
        // e.g. the same func with tag 3 and then tag 4 replaces the slot.
        if (slot == null || slot.index != tag || !ObjectsUtil.areEqual(slot.second, data)) {
            ScopedMemoizer context = this;
            slot = new ResultSlot(context, tag, func, data);
            cache.put(func, slot);
            lambda = slot.listener;
            // A callback is built only when the slot lacks one, so matching calls keep returning
            // the same DisplayCallback.
            if (lambda == null) {
                ComposableLambda2 composableLambda2 = new ComposableLambda2(context, slot, (byte) 6);
                lambda = new DisplayCallback(818252804, true, composableLambda2);
                slot.listener = lambda;
            }
        } else {
            lambda = slot.listener;
            if (lambda == null) {
                // A reused slot builds its callback against its recorded owner rather than this
                // instance.
                ScopedMemoizer owner = slot.owner;
                ComposableLambda2 composableLambda2 = new ComposableLambda2(owner, slot, (byte) 6);
                lambda = new DisplayCallback(818252804, true, composableLambda2);
                slot.listener = lambda;
            }
        }
        return lambda;
    }

    public final Object getCachedValue(Object key) {
        ResultSlot slot;
        // A null key returns null without consulting either store.
        if (key != null) {
            PropertyMap cache = this.cache;
            slot = (ResultSlot) cache.get(key);
            if (slot != null) {
                return slot.second;
            }
        } else {
            return null;
        }

        // A non-null key missing from the cache is searched in the slot table, where -1 means
        // absent and yields null.
        SlotTable slots = this.slotTable;
        SlotReader slotReader = (SlotReader) slots.get();

        int location = (slotReader.table).indexOf(key);
        if (location != -1) {
            return slotReader.valueAt(location);
        }
        return null;
    }
}

/*
 * Keeps a table of subscriber lists keyed by int. cancelAll walks the table's metadata words, each
 * packing eight one-byte slot marks. For every slot whose mark is below 128 it cancels and
 * detaches every subscriber stored there.
 */
package unnamed;

public final class RegistryViewModel extends ScopedModel {
    public final EventFlags registry;

    public RegistryViewModel() {
        EventFlags emptyFlags = IntKeyedTables.EMPTY;
        registry = new EventFlags();
    }

    @Override
    public final void cancelAll() {
        IntKeyedTable eventFlags = this.registry;
        int[] keys = eventFlags.keys;
        Object[] values = eventFlags.values;
        long[] metadata = eventFlags.metadata;
        // A metadata array shorter than two words leaves lastGroup negative, so nothing is
        // scanned.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // skip groups in which no slot is occupied
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 for every group before lastGroup and 7 for lastGroup itself: with
                    // group 3 and lastGroup 3, ~0 is -1 and -1 >>> 31 is 1.
                    int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotsInGroup; slot++) {
                        if ((0xffL & word) < 128L) {
                            // Each group covers eight slots, so slot 2 of group 3 is index 26 in
                            // keys and values.
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            SourceRef sourceRef = (SourceRef) values[index];
                            Object[] subscribers = sourceRef.content;
                            int count = sourceRef.size;
                            for (int i = 0; i < count; i++) {
                                Subscriber subscriber = (Subscriber) subscribers[i];
                                CancellableJob job = subscriber.job;
                                if (job != null) {
                                    job.cancel();
                                }
                                subscriber.job = null;
                                ClearableSet callbacks = (ClearableSet) subscriber.holder.value;
                                callbacks.closed = true;
                                callbacks.active = false;
                                callbacks.clear();
                            }
                        }
                        word >>= 8;
                    }
                    // Only lastGroup has fewer than eight slots, so finishing it ends the scan.
                    if (slotsInGroup != 8) {
                        return;
                    }
                }
                if (group == lastGroup) {
                    return;
                }
                group++;
            }
        }
    }
}

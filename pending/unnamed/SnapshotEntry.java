/*
 * Keeps a per-record table of dependency states and decides whether the entry still holds for a
 * given snapshot. isValid first compares the stored snapshot id and write count under
 * SnapshotCore.lock. Only when they differ does it call computeDependencyHash and compare the
 * result with dependencyHash. A valid result then records the new id and count. copyFrom carries
 * dependencies, hashCode and dependencyHash between entries but not the id or count.
 */
package unnamed;

public final class SnapshotEntry extends SnapshotRecord {
    /**
     * Identity sentinel: while the hashCode field still holds it, isValid returns false for any
     * snapshot.
     */
    public static final Object UNSET_VALUE = new Object();
    public long snapshotId;
    public int writeCount;
    public int dependencyHash;
    public ObjectIntTable dependencies;
    public Object hashCode;

    public SnapshotEntry(long j) {
        super(j);
        // A new entry starts from the shared DefaultsHolder.emptyTable rather than null, so
        // hashing and copying need no null check.
        ObjectIntTable emptyTable = DefaultsHolder.emptyTable;
        emptyTable.getClass();
        this.dependencies = emptyTable;
        this.hashCode = UNSET_VALUE;
    }

    @Override
    public final void copyFrom(SnapshotRecord record) {
        record.getClass();
        // The cast requires a SnapshotEntry; any other SnapshotRecord subtype throws
        // ClassCastException.
        SnapshotEntry snapshotEntry = (SnapshotEntry) record;
        // The table reference is shared with the source, not copied; snapshotId and writeCount
        // keep the target's own values.
        this.dependencies = snapshotEntry.dependencies;
        this.hashCode = snapshotEntry.hashCode;
        this.dependencyHash = snapshotEntry.dependencyHash;
    }

    public final boolean isValid(ActionBinding actionBinding, SnapshotView snapshot) {
        boolean changed;
        boolean valid;
        Object obj = SnapshotCore.lock;
        synchronized (obj) {
            // changed is true when either the id or the write count differs from the last
            // successful check, e.g. same id with write count 3 against a stored 2.
            changed = (this.snapshotId == snapshot.getId() && this.writeCount == snapshot.getWriteCount()) ? false : true;
        }
        // The dependency walk runs only when changed, so a matching snapshot skips it; an unset
        // hashCode is invalid regardless.
        if (this.hashCode == UNSET_VALUE || (changed && this.dependencyHash != computeDependencyHash(actionBinding, snapshot))) {
            valid = false;
        } else {
            valid = true;
        }
        // Only a valid result advances the stored id and count, so an invalid entry is rechecked
        // in full next time.
        if (valid && changed) {
            synchronized (obj) {
                this.snapshotId = snapshot.getId();
                this.writeCount = snapshot.getWriteCount();
            }
        }
        return valid;
    }

    /**
     * Folds the identity of each dependency's readable record and its recordId into a hash seeded
     * with 7 using multiplier 31. For an ActionBinding dependency it first refreshes the binding
     * against the snapshot and also mixes in the identities of that binding's own dependency keys.
     */
    public final int computeDependencyHash(ActionBinding actionBinding, SnapshotView snapshot) {
        ObjectIntTable table;
        // Only the table reference is read under the lock; the walk runs unlocked on that
        // reference.
        synchronized (SnapshotCore.lock) {
            table = this.dependencies;
        }
        int size = table.size;
        int hash = 7;
        // An empty table returns 7 without touching the track list.
        if (size != 0) {
            ItemList orCreateTrackList = TimeSources.getOrCreateTrackList();
            Object[] trackItems = orCreateTrackList.content;
            int trackCount = orCreateTrackList.size;
            // Every TrackItem gets onStart before the walk, and the finally block gives each one
            // onDone even if a refresh throws.
            for (int i = 0; i < trackCount; i++) {
                ((TrackItem) trackItems[i]).onStart();
            }
            try {
                Object[] keys = table.keys;
                int[] values = table.values;
                long[] metadata = table.metadata;
                // Groups 0 through length - 2 are visited, so the final metadata word is never
                // read; a length below 2 leaves hash at 7.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    hash = 7;
                    int group = 0;
                    while (true) {
                        long slots = metadata[group];
                        // Each metadata word holds eight control bytes; a byte below 0x80 marks a used slot.
                        if (((~slots << 7) & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                            // slotCount is 8 for each group before the last and 7 for the last.
                            // For group < lastIndex, group - lastIndex is negative, its complement
                            // is non-negative, and >>> 31 gives 0. At group == lastIndex the
                            // complement is -1, and the shift gives 1.
                            int slotCount = 8 - (~(group - lastIndex) >>> 31);
                            for (int j = 0; j < slotCount; j++) {
                                // Tests the low byte, then shifts slots right by 8 to reach the
                                // next slot; index = group * 8 + j, so group 2 with j 5 is slot
                                // 21.
                                if ((slots & 0xffL) < 128L) {
                                    int index = (group << 3) + j;
                                    Object key = keys[index];
                                    int value = values[index];
                                    TrackedState state = (TrackedState) key;
                                    // Only keys stored with value 1 contribute to the hash; any
                                    // other value is skipped.
                                    if (value == 1) {
                                        SnapshotRecord record;
                                        if (state instanceof ActionBinding) {
                                            ActionBinding binding = (ActionBinding) state;
                                            // The nested keys of the refreshed entry also feed the
                                            // hash, so a change in a binding's own dependency set
                                            // alters this hash.
                                            SnapshotEntry entry = binding.refresh((SnapshotEntry) SnapshotCore.readable(binding.records, snapshot), snapshot, false, binding.calculation);
                                            record = entry;
                                            ObjectIntTable nested = entry.dependencies;
                                            Object[] nestedKeys = nested.keys;
                                            long[] nestedMetadata = nested.metadata;
                                            int nestedLastIndex = nestedMetadata.length - 2;
                                            if (nestedLastIndex >= 0) {
                                                int nestedGroup = 0;
                                                while (true) {
                                                    long nestedSlots = nestedMetadata[nestedGroup];
                                                    if (((~nestedSlots << 7) & nestedSlots & 0x8080808080808080L) != 0x8080808080808080L) {
                                                        int nestedCount = 8 - (~(nestedGroup - nestedLastIndex) >>> 31);
                                                        for (int k = 0; k < nestedCount; k++) {
                                                            if ((nestedSlots & 0xffL) < 128L) {
                                                                // Nested keys contribute the identity of the state
                                                                // object itself, not of one of its records.
                                                                hash = hash * 31 + System.identityHashCode((TrackedState) nestedKeys[(nestedGroup << 3) + k]);
                                                            }
                                                            nestedSlots >>= 8;
                                                        }
                                                        // A group of fewer than 8 slots is the last, so the
                                                        // nested walk stops there.
                                                        if (nestedCount != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (nestedGroup == nestedLastIndex) {
                                                        break;
                                                    }
                                                    nestedGroup++;
                                                }
                                            }
                                        } else {
                                            record = SnapshotCore.readable(state.firstRecord(), snapshot);
                                        }
                                        // Example: hash 7, record identity 100 and recordId 5 give
                                        // (7 * 31 + 100) * 31 + 5 = 317 * 31 + 5 = 9832.
                                        hash = (hash * 31 + System.identityHashCode(record)) * 31 + Long.hashCode(record.recordId);
                                    }
                                }
                                slots >>= 8;
                            }
                            if (slotCount != 8) {
                                // Returning from the last group still runs the finally block and
                                // its onDone calls.
                                return hash;
                            }
                        }
                        // This break is reached only when the last group had no used slot, since
                        // otherwise the return above ends the walk.
                        if (group == lastIndex) {
                            break;
                        }
                        group++;
                    }
                }
            } finally {
                Object[] finishedItems = orCreateTrackList.content;
                int finishedCount = orCreateTrackList.size;
                for (int i = 0; i < finishedCount; i++) {
                    ((TrackItem) finishedItems[i]).onDone();
                }
            }
            return hash;
        }
        return 7;
    }
}

/*
 * Long-valued mutable state kept in snapshot records and also parcelable by writing its current
 * value. Reads resolve the record visible to the current snapshot through Snapshots.readable.
 * Writes pick a writable record under Snapshots.lock and then report the write. The record chain
 * starts at state and is replaced via prependStateRecord.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableLongState extends StateObjectBase implements Parcelable, LongValueHolder, State, MutableState {
    public static final Parcelable.Creator<ParcelableMutableLongState> CREATOR = new StateCreator((byte) 3);
    public LongStateRecord state;

    /**
     * The first record is stamped with the current snapshot's id; outside the global snapshot a
     * second record with id 1 and the same value is chained after it.
     */
    public ParcelableMutableLongState(long value) {
        Snapshot snapshot = Snapshots.currentSnapshot();
        LongStateRecord state = new LongStateRecord(snapshot.getId(), value);
        if (!(snapshot instanceof GlobalSnapshot)) {
            state.next = new LongStateRecord(1L, value);
        }
        this.state = state;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.state;
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        LongStateRecord currentRecord = (LongStateRecord) current;
        LongStateRecord appliedRecord = (LongStateRecord) applied;
        // Concurrent changes merge only when both sides reached the same value; otherwise null is
        // returned and no merged record is offered.
        if (currentRecord.value == appliedRecord.value) {
            return current;
        }
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Equivalence getPolicy() {
        return SortOrder.DEFAULT_POLICY;
    }

    public final long getLongValue() {
        return ((LongStateRecord) Snapshots.readable(this.state, this)).value;
    }

    @Override
    public final Object getValue() {
        return Long.valueOf(getLongValue());
    }

    /**
     * An equal value returns early, so no writable record is created and no write is reported.
     */
    public final void setLongValue(long value) {
        LongStateRecord state = (LongStateRecord) Snapshots.current(this.state);
        if (state.value != value) {
            LongStateRecord state2 = this.state;
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot();
                ((LongStateRecord) Snapshots.writableRecord(state2, this, snapshot, state)).value = value;
            }
            // Reported after the lock is released, using the snapshot captured inside it.
            Snapshots.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final void prependStateRecord(StateRecord value) {
        this.state = (LongStateRecord) value;
    }

    @Override
    public final void setValue(Object o) {
        setLongValue(((Number) o).longValue());
    }

    @Override
    public final String toString() {
        return "MutableLongState(value=" + ((LongStateRecord) Snapshots.current(this.state)).value + ")@" + hashCode();
    }

    /**
     * Only the value is written; flags are ignored.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(getLongValue());
    }
}

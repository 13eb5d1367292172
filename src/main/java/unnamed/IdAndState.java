/*
 * Pairs a work entry id with its WorkManager state as a value object whose equality and hash cover
 * both fields.
 */
package unnamed;

import androidx.work.WorkInfo;

public final class IdAndState {

    public String entryId;
    public WorkInfo.State state;

    @Override
    public final String toString() {
        return "IdAndState(id=" + entryId + ", state=" + state + ")";
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both fields, so a null id or state throws NullPointerException.
        return state.hashCode() + entryId.hashCode() * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) obj;
        if (!ObjectsUtil.areEqual(entryId, idAndState.entryId)) {
            return false;
        }
        // State is an enum, so identity comparison is enough.
        return state == idAndState.state;
    }

}

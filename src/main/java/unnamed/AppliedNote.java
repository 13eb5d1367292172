/*
 * Immutable record of a note, its row count and its origin kind. Equality covers all three fields,
 * with origin compared by reference, and toString prints them as Applied(...).
 */
package unnamed;

public final class AppliedNote {
    public final AccountKind origin;
    public final int rows;
    public final DeferredKey note;

    public AppliedNote(DeferredKey noteRecord, int rows, AccountKind accountKind) {
        // A null accountKind throws NullPointerException here; noteRecord is not checked.
        accountKind.getClass();
        this.note = noteRecord;
        this.rows = rows;
        this.origin = accountKind;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof AppliedNote) && this.note.equals(((AppliedNote) other).note) && this.rows == ((AppliedNote) other).rows && this.origin == ((AppliedNote) other).origin) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same three fields as equals: the note hash times 31 is combined with
        // rows, then origin's hash is added.
        return this.origin.hashCode() + HashUtils.combine(this.rows, this.note.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Applied(note=" + this.note + ", rows=" + this.rows + ", origin=" + this.origin + ")";
    }
}

/*
 * Pairs the instant a view starts with an optional cell, with equality and hashing over both
 * fields.
 */
package unnamed;

import java.time.Instant;

public final class NowHome {
    public final Instant viewStart;
    public final Cell2 cell;

    public NowHome(Instant viewStart, Cell2 cell) {
        this.viewStart = viewStart;
        this.cell = cell;
    }

    public final Cell2 getCell() {
        return cell;
    }

    public final Instant getViewStart() {
        return viewStart;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once. Otherwise both fields must match, with the cell
        // compared null-safely.
        if (this != other) {
            if (other instanceof NowHome) {
                NowHome other2 = (NowHome) other;
                // viewStart is dereferenced directly, so it must be non-null; cell may be null.
                if (viewStart.equals(other2.viewStart) && ObjectsUtil.areEqual(cell, other2.cell)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = viewStart.hashCode() * 31;
        Cell2 cell2 = cell;
        // A null cell adds 0, so the hash is then viewStart's hash times 31.
        return h + (cell2 == null ? 0 : cell2.hashCode());
    }

    @Override
    public final String toString() {
        return "NowHome(viewStart=" + viewStart + ", cell=" + cell + ")";
    }
}

package unnamed;

import java.util.List;
import kotlinx.coroutines.Job;

/**
 * The film browse's layout owner (VodBrowseKt's rows and their see-all and card actions; the class was lost): the
 * browse's selection, the rows it shows, how many rows show at once, and the job of the move that runs now (a
 * list opened from a row cancels it).
 */
public final class StateOwner {
    public final IndexedSelection selection;
    /** How many rows from the first shown one are in view; VodBrowseKt composes one more on each side. */
    public final int visibleRowCount;
    /** The rows shown now (VodBrowseList). */
    public List groups;
    public Job job;

    public StateOwner(IndexedSelection selection, List groups, int visibleRowCount) {
        selection.getClass();
        groups.getClass();
        this.selection = selection;
        this.groups = groups;
        this.visibleRowCount = visibleRowCount;
    }
}

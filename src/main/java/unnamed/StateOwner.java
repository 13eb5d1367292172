package unnamed;

import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The film browse's layout owner (VodBrowseKt's rows and their see-all and card actions; the class was lost): the
 * browse's selection, the rows it shows, how many rows show at once, and the job of the move that runs now (a
 * list opened from a row cancels it). The mode switcher asks it whether the selected card can take the focus.
 */
public final class StateOwner {
    public final IndexedSelection selection;
    /** How many rows from the first shown one are in view; VodBrowseKt composes one more on each side. */
    public final int visibleRowCount;
    /** The rows shown now (VodBrowseList). */
    public List groups;
    /** The screen's scope, which the moves run in. */
    public final CoroutineScope scope;
    public Job job;

    public StateOwner(IndexedSelection selection, List groups, int visibleRowCount, CoroutineScope scope) {
        selection.getClass();
        groups.getClass();
        scope.getClass();
        this.selection = selection;
        this.scope = scope;
        this.groups = groups;
        this.visibleRowCount = visibleRowCount;
    }

    /** The selected card's cell (row key, column), as the row cells register their focus under; null with no row. */
    public final Pair3 selectedKey() {
        String rowKey = (String) this.selection.key.getValue();
        if (rowKey == null) {
            return null;
        }
        return new Pair3(rowKey, Integer.valueOf(this.selection.getCount(rowKey)));
    }

    /**
     * Selects the card at column of the row at rowIndex (its key given): the row becomes the first shown, the column
     * its scroll place and the spoken selected index. The new cell's focus requester, once it is registered.
     */
    public final Deferred2 moveTo(int rowIndex, String rowKey, int column) {
        this.selection.key.setValue(rowKey);
        this.selection.firstValue.setIntValue(rowIndex);
        this.selection.counts.put(rowKey, Integer.valueOf(column));
        this.selection.indexValue.setIntValue(column);
        return (Deferred2) this.selection.cache.get(new Pair3(rowKey, Integer.valueOf(column)));
    }

    /** Whether the selected card's cell and has registered its focus requester. */
    public final boolean isReady() {
        Pair3 cell = selectedKey();
        return cell != null && this.selection.cache.containsKey(cell);
    }
}

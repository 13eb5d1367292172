package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

/**
 * A browse row cell's focus effect (VodBrowseKt.VodBrowseRow, its class was lost): a ready cell's focus requester
 * goes into the selection's map under the cell's (row key, index) at once when no prefetch delay is set (with one,
 * RepeatedPutContinuation puts it after that many frames), and leaves the map when the cell leaves, unless another
 * requester took the key since.
 */
public final class RowSelectionCallback implements Invokable {
    public final boolean cardReady;
    public final int prefetch;
    public final IndexedSelection selection;
    public final Pair3 cellKey;
    public final Deferred2 focusRequester;

    public RowSelectionCallback(boolean cardReady, int prefetch, IndexedSelection selection, Pair3 cellKey, Deferred2 focusRequester) {
        this.cardReady = cardReady;
        this.prefetch = prefetch;
        this.selection = selection;
        this.cellKey = cellKey;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj) {
        ((DisposableEffectScope) obj).getClass();
        if (this.cardReady && this.prefetch <= 0) {
            this.selection.cache.put(this.cellKey, this.focusRequester);
        }
        return (DisposableEffectResult) () -> this.selection.cache.remove(this.cellKey, this.focusRequester);
    }
}

/*
 * Key handler for a list of content rows that decides whether a key event is consumed, returning
 * Boolean.TRUE when it is. A menu key on a focused item reports the item id through onNavigate. A
 * previous-row key moves focus one row up, starting from a live pending target if there is one and
 * otherwise from positionProvider and sizeProvider. The move cancels the job held in pendingJob
 * and clears pendingSelection. Unless cache already holds an active entry for the target, it then
 * starts a new move through MediaUtils.launchFocusMove.
 */
package unnamed;

import kotlinx.coroutines.Job;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.List;

public final class KeyPageNavigator implements Invokable {
    public final boolean suppressed;
    public final boolean active;
    public final Invokable onNavigate;
    public final MutableState focusedItem;
    public final List items;
    public final HashMap cache;
    public final ListController loader;
    public final MutableState pendingSelection;
    public final MutableState pendingJob;
    public final Counter positionProvider;
    public final Counter sizeProvider;
    public final Invokable onLoaded;
    public final float threshold;
    public final CoroutineScope scope;

    public KeyPageNavigator(boolean suppressed, boolean active, Invokable onNavigate, MutableState focusedItem, List items, HashMap cache, ListController loader, MutableState pendingSelection, MutableState pendingJob, Counter positionProvider, Counter sizeProvider, Invokable onLoaded, float threshold, CoroutineScope scope) {
        this.suppressed = suppressed;
        this.active = active;
        this.onNavigate = onNavigate;
        this.focusedItem = focusedItem;
        this.items = items;
        this.cache = cache;
        this.loader = loader;
        this.pendingSelection = pendingSelection;
        this.pendingJob = pendingJob;
        this.positionProvider = positionProvider;
        this.sizeProvider = sizeProvider;
        this.onLoaded = onLoaded;
        this.threshold = threshold;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object o) {
        // Unwraps the Compose key event to the platform KeyEvent; getClass throws
        // NullPointerException when there is none.
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) o).getNativeKeyEvent();
        event.getClass();

        // A suppressed or inactive navigator returns FALSE before any key code is examined.
        if (this.suppressed || !this.active) {
            return Boolean.FALSE;
        }

        long key = Utils.keyOf(event.getKeyCode());

        if ((int) (key >> 32) == 82) { // MENU key
            ItemKey f = (ItemKey) this.focusedItem.getValue();
            String itemId = f != null ? f.id : null;

            // With a focused item id, the menu key is consumed for every event type. onNavigate
            // fires only for type 2 with repeat count 0, so a held key triggers it once. Without
            // an id the event falls through to the row check.
            if (itemId != null) {
                if (Utils.getType(event) == 2 && event.getRepeatCount() == 0) {
                    this.onNavigate.apply(itemId);
                }
                return Boolean.TRUE;
            }
        }

        if (Utils.getType(event) == 2 && KeyCodes.matches(Utils.keyOf(event.getKeyCode()), KeyCodes.PREVIOUS_ROW)) {
            MutableState pendingSelection = this.pendingSelection;
            PendingFocus pending = (PendingFocus) pendingSelection.getValue();
            MutableState pendingJob = this.pendingJob;

            // A pending target whose expired flag is set is dropped first and its job cancelled,
            // so the move below starts from the real focus instead of a stale target.
            if (pending != null && ((Boolean) pending.expired.get()).booleanValue()) {
                Job job = (Job) pendingJob.getValue();
                if (job != null) {
                    job.cancel(null);
                }
                pendingSelection.setValue(null);
            }

            PendingFocus pending2 = (PendingFocus) pendingSelection.getValue();
            ItemKey selection = (ItemKey) this.focusedItem.getValue();

            // With neither a focus nor a pending target there is no origin row, so the key is not
            // consumed.
            if (selection != null || pending2 != null) {
                int page;
                int sub;
                // A live pending target wins over the counters, so repeated presses step from
                // where the last press aimed. Pending row 4 column 2 moves to row 3 even if
                // positionProvider still reports 5.
                if (pending2 != null) {
                    page = pending2.row;
                    sub = pending2.column;
                } else {
                    page = this.positionProvider.intValue();
                    sub = this.sizeProvider.intValue();
                }

                List items = this.items;
                // A row index at or past the list end leaves the key unconsumed. Index 0 is
                // consumed without a move, since no row lies above it.
                if (page < items.size()) {
                    if (page > 0) {
                        ContentRow current = (ContentRow) items.get(page);
                        int prevPage = page - 1;
                        ContentRow previous = (ContentRow) items.get(prevPage);
                        // The column is mapped from the current row onto the previous row by
                        // MediaUtils.alignedIndex. The target is keyed by that item's id plus
                        // whether the row is a CardRow.
                        int prevSub = MediaUtils.alignedIndex(current, sub, previous);
                        boolean isCard = previous instanceof CardRow;
                        String itemId = ((RowItem) previous.items().get(prevSub)).id;

                        ItemKey target = new ItemKey(itemId, isCard);

                        // Any earlier move is cancelled and its pending target cleared, even when
                        // no new move is launched below.
                        Job job = (Job) pendingJob.getValue();
                        if (job != null) {
                            job.cancel(null);
                        }
                        pendingSelection.setValue(null);

                        HashMap cache = this.cache;
                        Deferred2 deferred = (Deferred2) cache.get(target);
                        // A cache entry that is still active for the same target means no second
                        // move is launched; a missing or finished entry starts a new one.
                        if (deferred == null || !MediaUtils.isActive(deferred)) {
                            ListController loader = this.loader;
                            // True only when stepping from real focus, with no pending target,
                            // while the loader does not report busy.
                            boolean alreadyLoaded = pending2 == null && !loader.state.busy;
                            CacheUpdate cb = new CacheUpdate(cache, target, (byte) 1);
                            MediaUtils.launchFocusMove(
                                    loader,
                                    this.onLoaded,
                                    this.threshold,
                                    this.scope,
                                    this.positionProvider,
                                    pendingSelection,
                                    pendingJob,
                                    prevPage,
                                    prevSub,
                                    alreadyLoaded,
                                    cb
                            );
                        }
                    }
                    return Boolean.TRUE;
                }
            }
        }

        return Boolean.FALSE;
    }
}

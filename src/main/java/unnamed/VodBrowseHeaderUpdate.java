/*
 * Holds every argument of one VodBrowseHeader call so that the header can be composed again. When
 * invoke runs, it casts its first argument to the Composer, replays the call with the stored
 * values in the same order, and returns UnitValue.INSTANCE. The stored changed mask is the only
 * flag input, and the second invoke argument is never read.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart lambda of {@link VodBrowseKt#VodBrowseHeader}: re-runs the full list with the same arguments. */
@SuppressWarnings("rawtypes")
public final class VodBrowseHeaderUpdate implements Function2 {
    public final VodBrowseList row;
    public final IndexedSelection selection;
    public final float topInset;
    public final String prefix;
    public final ClickEvent clickEvent;
    public final Deferred2 focusRequester;
    public final Invokable cardKeyProvider;
    public final Invokable cardItemProvider;
    public final Invokable progressProvider;
    public final SuspendFunction2 cardTitleProvider;
    public final Supplier2 onListAction;
    public final Supplier2 onCardFocus;
    public final Supplier2 onCardAction;
    public final Invokable onItemSelected;
    public final Invokable onItemLongSelected;
    public final Supplier2 cardEventHandler;
    public final Supplier2 listEventHandler;
    /**
     * The changed mask of the call being replayed. Invoke ORs in bit 0 before
     * RecomposeFlags.updateChangedFlags sees it, so a stored 4 is passed on as
     * updateChangedFlags(5).
     */
    public final int changed;

    /**
     * Takes the arguments in VodBrowseHeader's own order. A new parameter of that function
     * therefore needs a field here, a constructor slot in the same place, and its spot in the
     * replayed call.
     */
    public VodBrowseHeaderUpdate(VodBrowseList row, IndexedSelection selection, float topInset, String prefix, ClickEvent clickEvent, Deferred2 focusRequester, Invokable cardKeyProvider, Invokable cardItemProvider, Invokable progressProvider, SuspendFunction2 cardTitleProvider, Supplier2 onListAction, Supplier2 onCardFocus, Supplier2 onCardAction, Invokable onItemSelected, Invokable onItemLongSelected, Supplier2 cardEventHandler, Supplier2 listEventHandler, int changed) {
        this.row = row;
        this.selection = selection;
        this.topInset = topInset;
        this.prefix = prefix;
        this.clickEvent = clickEvent;
        this.focusRequester = focusRequester;
        this.cardKeyProvider = cardKeyProvider;
        this.cardItemProvider = cardItemProvider;
        this.progressProvider = progressProvider;
        this.cardTitleProvider = cardTitleProvider;
        this.onListAction = onListAction;
        this.onCardFocus = onCardFocus;
        this.onCardAction = onCardAction;
        this.onItemSelected = onItemSelected;
        this.onItemLongSelected = onItemLongSelected;
        this.cardEventHandler = cardEventHandler;
        this.listEventHandler = listEventHandler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags argument is ignored. A composer that is not a Composer fails the cast with
        // ClassCastException before anything is composed.
        VodBrowseKt.VodBrowseHeader(row, selection, topInset, prefix, clickEvent, focusRequester, cardKeyProvider, cardItemProvider, progressProvider, cardTitleProvider, onListAction, onCardFocus, onCardAction, onItemSelected, onItemLongSelected, cardEventHandler, listEventHandler, (Composer) composer, RecomposeFlags.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}

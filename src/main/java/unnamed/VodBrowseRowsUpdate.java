/*
 * Holds every argument of one VodBrowseRows call so that the stack can be composed again: the
 * whole list of rows plus the shared selection, layout and card callbacks. When invoke runs, it
 * casts its first argument to the Composer, replays the call with the stored values, and returns
 * UnitValue.INSTANCE without reading its second argument.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function2;

/** Restart lambda of {@link VodBrowseKt#VodBrowseRows}: re-runs the stack of rows with the same arguments. */
@SuppressWarnings("rawtypes")
public final class VodBrowseRowsUpdate implements Function2 {
    /**
     * Kept as the same list object the caller passed, so changes made to it after construction
     * show up when the stack is replayed.
     */
    public final ArrayList rows;
    public final IndexedSelection selection;
    public final StateOwner layout;
    public final String prefix;
    public final String seeAllLabel;
    public final Invokable cardKeyProvider;
    public final Invokable cardItemProvider;
    public final Invokable progressProvider;
    public final SuspendFunction2 cardTitleProvider;
    public final SuspendFunction3 positionTextProvider;
    public final Supplier2 onCardAction;
    public final Invokable onItemSelected;
    public final Invokable onItemLongSelected;
    public final Supplier2 cardEventHandler;
    public final Supplier2 listEventHandler;
    /**
     * The changed mask of the replayed call. Invoke passes changed | 1 to updateChangedFlags, so a
     * stored 8 arrives as updateChangedFlags(9).
     */
    public final int changed;

    public VodBrowseRowsUpdate(ArrayList rows, IndexedSelection selection, StateOwner layout, String prefix, String seeAllLabel, Invokable cardKeyProvider, Invokable cardItemProvider, Invokable progressProvider, SuspendFunction2 cardTitleProvider, SuspendFunction3 positionTextProvider, Supplier2 onCardAction, Invokable onItemSelected, Invokable onItemLongSelected, Supplier2 cardEventHandler, Supplier2 listEventHandler, int changed) {
        this.rows = rows;
        this.selection = selection;
        this.layout = layout;
        this.prefix = prefix;
        this.seeAllLabel = seeAllLabel;
        this.cardKeyProvider = cardKeyProvider;
        this.cardItemProvider = cardItemProvider;
        this.progressProvider = progressProvider;
        this.cardTitleProvider = cardTitleProvider;
        this.positionTextProvider = positionTextProvider;
        this.onCardAction = onCardAction;
        this.onItemSelected = onItemSelected;
        this.onItemLongSelected = onItemLongSelected;
        this.cardEventHandler = cardEventHandler;
        this.listEventHandler = listEventHandler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Unlike VodBrowseRow's restart, there is only one mask here. The second invoke argument
        // changes nothing whatever its value, and a first argument that is not a Composer fails
        // the cast.
        VodBrowseKt.VodBrowseRows(rows, selection, layout, prefix, seeAllLabel, cardKeyProvider, cardItemProvider, progressProvider, cardTitleProvider, positionTextProvider, onCardAction, onItemSelected, onItemLongSelected, cardEventHandler, listEventHandler, (Composer) composer, RecomposeFlags.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}

/*
 * Holds every argument of one VodBrowseRow call, including the row's index, position and focus, so
 * that this row alone can be composed again. When invoke runs, it casts its first argument to the
 * Composer, replays the call with the stored values and two changed masks, and returns
 * UnitValue.INSTANCE. The second invoke argument is not read.
 */
package unnamed;

import android.content.res.Resources;
import kotlin.jvm.functions.Function2;

/** Restart lambda of {@link VodBrowseKt#VodBrowseRow}: re-runs the row alone with the same arguments. */
@SuppressWarnings("rawtypes")
public final class VodBrowseRowUpdate implements Function2 {
    public final int rowIndex;
    public final VodBrowseList row;
    public final float rowY;
    public final boolean rowFocused;
    public final IndexedSelection selection;
    public final StateOwner layout;
    public final String prefix;
    public final String seeAllLabel;
    public final Resources resources;
    public final Invokable cardKeyProvider;
    public final Invokable cardItemProvider;
    public final Invokable progressProvider;
    public final SuspendFunction2 cardTitleProvider;
    public final SuspendFunction3 positionTextProvider;
    public final Supplier2 onCardAction;
    public final Invokable onItemSelected;
    public final Invokable onItemLongSelected;
    public final Combinable cardModifier;
    /**
     * The first changed mask. At replay bit 0 is ORed in, so a stored 0 becomes
     * updateChangedFlags(1).
     */
    public final int changed;
    /**
     * The second changed mask. Unlike the first, it goes through updateChangedFlags without bit 0
     * added, so a stored 2 stays updateChangedFlags(2) and only the first mask ever gains the
     * extra bit.
     */
    public final int changed1;

    /**
     * The argument order matches VodBrowseRow's, with both masks last. Adding a parameter there
     * means adding a field, a slot here and its place in the replayed call.
     */
    public VodBrowseRowUpdate(int rowIndex, VodBrowseList row, float rowY, boolean rowFocused, IndexedSelection selection, StateOwner layout, String prefix, String seeAllLabel, Resources resources, Invokable cardKeyProvider, Invokable cardItemProvider, Invokable progressProvider, SuspendFunction2 cardTitleProvider, SuspendFunction3 positionTextProvider, Supplier2 onCardAction, Invokable onItemSelected, Invokable onItemLongSelected, Combinable cardModifier, int changed, int changed1) {
        this.rowIndex = rowIndex;
        this.row = row;
        this.rowY = rowY;
        this.rowFocused = rowFocused;
        this.selection = selection;
        this.layout = layout;
        this.prefix = prefix;
        this.seeAllLabel = seeAllLabel;
        this.resources = resources;
        this.cardKeyProvider = cardKeyProvider;
        this.cardItemProvider = cardItemProvider;
        this.progressProvider = progressProvider;
        this.cardTitleProvider = cardTitleProvider;
        this.positionTextProvider = positionTextProvider;
        this.onCardAction = onCardAction;
        this.onItemSelected = onItemSelected;
        this.onItemLongSelected = onItemLongSelected;
        this.cardModifier = cardModifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // A composer of any other type fails the cast before VodBrowseRow runs, and the stored
        // booleans and floats are replayed exactly as captured.
        VodBrowseKt.VodBrowseRow(rowIndex, row, rowY, rowFocused, selection, layout, prefix, seeAllLabel, resources, cardKeyProvider, cardItemProvider, progressProvider, cardTitleProvider, positionTextProvider, onCardAction, onItemSelected, onItemLongSelected, cardModifier, (Composer) composer, RecomposeFlags.updateChangedFlags(changed | 1), RecomposeFlags.updateChangedFlags(changed1));
        return UnitValue.INSTANCE;
    }
}

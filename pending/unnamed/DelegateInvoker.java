/*
 * Adapts a grid composable to a three-argument callback: the constructor captures a grid spec,
 * grid state and the screen's callbacks, and invoke receives a cell, a composer and changed flags
 * on each call. invoke casts the stored spec and state according to kind, settles the cell's
 * changed bits, and then either calls the grid composable or tells the composer to skip the group.
 * Layout values come from the spec, per-cell values such as the item, focus target and selection
 * come from the cell, and the remaining handlers come from the fields.
 */
package unnamed;

import kotlin.Unit;

/**
 * Composable cell lambda: kind 0 renders the movie grid and any other value renders the series
 * grid, with the same callbacks.
 */
public final class DelegateInvoker implements SuspendFunction3 {
    /**
     * Picks the branch in invoke and fixes which spec type gridSpec must hold, since a mismatched
     * spec fails the cast there.
     */
    public final byte kind;
    /**
     * Supplies columns, spacing, padding and focusIndex to the grid call.
     */
    public final Object gridSpec;
    public final Invokable onItemClick;
    public final Invokable onItemFocus;
    public final Invokable onItemLongClick;
    public final Invokable onFavoriteToggle;
    public final Supplier2 onBack;
    public final Invokable onCategorySelect;
    public final Supplier2 onSearch;
    public final boolean showHeader;
    public final Supplier2 onRefresh;
    public final Supplier2 onSettings;
    public final Supplier2 onSort;
    public final Invokable onFilter;
    public final TopBarTrailingSlot trailingSlot;
    public final Invokable onScroll;
    public final Supplier2 onLoadMore;
    public final Supplier2 onRetry;
    /**
     * Cast to GridState in both branches and passed just before the composer.
     */
    public final Object gridState;

    /**
     * kind comes last in the parameter list, and nothing is checked here, so a wrong spec type
     * surfaces only when invoke runs.
     */
    public DelegateInvoker(Object gridSpec, Invokable onItemClick, Invokable onItemFocus, Invokable onItemLongClick,
            Invokable onFavoriteToggle, Supplier2 onBack, Invokable onCategorySelect, Supplier2 onSearch,
            boolean showHeader, Supplier2 onRefresh, Supplier2 onSettings, Supplier2 onSort, Invokable onFilter,
            TopBarTrailingSlot trailingSlot, Invokable onScroll, Supplier2 onLoadMore, Supplier2 onRetry,
            Object gridState, byte kind) {
        this.kind = kind;
        this.gridSpec = gridSpec;
        this.onItemClick = onItemClick;
        this.onItemFocus = onItemFocus;
        this.onItemLongClick = onItemLongClick;
        this.onFavoriteToggle = onFavoriteToggle;
        this.onBack = onBack;
        this.onCategorySelect = onCategorySelect;
        this.onSearch = onSearch;
        this.showHeader = showHeader;
        this.onRefresh = onRefresh;
        this.onSettings = onSettings;
        this.onSort = onSort;
        this.onFilter = onFilter;
        this.trailingSlot = trailingSlot;
        this.onScroll = onScroll;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.gridState = gridState;
    }

    /**
     * object1 is the cell, object2 the composer and object3 the boxed changed flags; a null cell
     * throws before the composer is used.
     */
    @Override
    public final Object invoke(Object object1, Object object2, Object object3) {
        byte byteValue = this.kind;
        Unit unit = Unit.INSTANCE;
        Object stateObject = this.gridState;
        Object specObject = this.gridSpec;
        switch (byteValue) {
            case 0:
                MovieGridSpec movieSpec = (MovieGridSpec) specObject;
                GridState movieState = (GridState) stateObject;
                GridCell cell = (GridCell) object1;
                Composer composer = (Composer) object2;
                // Unboxing a null flags object throws here.
                int changedFlags = (Integer) object3;
                cell.getClass();
                // If neither bit of 6 is set, the caller did not report whether the cell changed,
                // so the composer is asked: 4 means changed, 2 means unchanged.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= true == composer.changed(cell) ? 4 : 2;
                }
                // shouldExecute receives bit 0, and whether flags & 19 differs from 18. For
                // example, 18 (unchanged cell plus bit 16) may skip, while 20 always differs. When
                // it returns false, the group is skipped.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    // Passes null for two optional slots and 0 as the changed flags for the nested
                    // call.
                    MoviesGridComposables.moviesGrid((MovieItem) cell.item, movieSpec.columns, movieSpec.spacing, onItemClick, cell.onKeyEvent, onItemFocus, onItemLongClick, cell.onFocusChange, onFavoriteToggle, onBack, onCategorySelect, onSearch, null, showHeader, onRefresh, onSettings, onSort, cell.selected, cell.focusTarget, null, movieSpec.padding, onFilter, trailingSlot, cell.onLongPress, movieSpec.focusIndex, onScroll, onLoadMore, onRetry, movieState, composer, 0);
                } else {
                    // The skipped path still returns Unit, like the executed one.
                    composer.skipToGroupEnd();
                }
                return unit;

            // Same flag handling as kind 0, applied to the series grid.
            default:
                // Every kind other than 0 lands here, so a value such as 1 or 5 renders the series
                // grid.
                SeriesGridSpec seriesSpec = (SeriesGridSpec) specObject;
                GridState seriesState = (GridState) stateObject;
                GridCell cell2 = (GridCell) object1;
                Composer composer2 = (Composer) object2;
                int changedFlags2 = (Integer) object3;
                cell2.getClass();
                if ((changedFlags2 & 6) == 0) {
                    changedFlags2 |= true == composer2.changed(cell2) ? 4 : 2;
                }
                if (composer2.shouldExecute(changedFlags2 & 1, (changedFlags2 & 19) != 18)) {
                    // Same argument layout as the movie call; only the item type, the spec and the
                    // composable differ.
                    SeriesGridComposables.seriesGrid((SeriesItem) cell2.item, seriesSpec.columns, seriesSpec.spacing, onItemClick, cell2.onKeyEvent, onItemFocus, onItemLongClick, cell2.onFocusChange, onFavoriteToggle, onBack, onCategorySelect, onSearch, null, showHeader, onRefresh, onSettings, onSort, cell2.selected, cell2.focusTarget, null, seriesSpec.padding, onFilter, trailingSlot, cell2.onLongPress, seriesSpec.focusIndex, onScroll, onLoadMore, onRetry, seriesState, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}

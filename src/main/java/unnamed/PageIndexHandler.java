/*
 * Reacts to a page index being chosen on a TV navigation controller. Choosing a page other than
 * the current tab scrolls the grid to 0 and passes the index to the tile layout. Choosing the
 * current tab again sets the mode flow and launches a TileLoadCoroutine whose kind byte marks the
 * case: 1 for an unlocked pin pad, 2 for the guide with a selection, and 3 otherwise. Both of the
 * last two cases also need a current index.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class PageIndexHandler implements Invokable {
    public final TvNavigationController viewModel;
    public final boolean isPinPad;
    public final PinEntryState lock;
    public final Mode mode;
    public final Deferred2 selection;

    public PageIndexHandler(TvNavigationController viewModel, boolean isPinPad, PinEntryState lock, Mode mode,
            Deferred2 selection) {
        this.viewModel = viewModel;
        this.isPinPad = isPinPad;
        this.lock = lock;
        this.mode = mode;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object value) {
        TvNavigationController controller = this.viewModel;
        CoroutineScope scope = controller.coroutineScope;
        Integer boxedIndex = (Integer) value;
        int pageIndex = boxedIndex;
        int tileIndex = controller.tabIndex.g();
        // e.g. with tabIndex 2 and value 2, isPinPad false, mode GUIDE, a non-null selection and
        // currentIndex 5, the GUIDE branch sets Tiles and launches kind 2.
        boolean isOtherPage = pageIndex != tileIndex;
        if (isOtherPage) {
            if (pageIndex != tileIndex) {
                controller.gridColumns.scrollTo(0);
                controller.tileLayout.invoke(boxedIndex);
            }
        } else if (isPinPad) {
            // A null lock counts as unlocked; while locked, choosing the same tab does nothing.
            if (!(lock != null && lock.isLocked())) {
                controller.modeFlow.setValue(Scope.PinPad);
                CoroutineUtils.launch(scope, null, null, new TileLoadCoroutine(controller, (byte) 1), 3);
            }
        } else if (mode == Mode.GUIDE && selection != null && controller.currentIndex() != -1) {
            controller.modeFlow.setValue(Scope.Tiles);
            CoroutineUtils.launch(scope, null, null, new TileLoadCoroutine(controller, (byte) 2), 3);
        } else if (controller.currentIndex() != -1) {
            controller.modeFlow.setValue(Scope.Tiles);
            CoroutineUtils.launch(scope, null, null, new TileLoadCoroutine(controller, (byte) 3), 3);
        }
        return UnitValue.INSTANCE;
    }
}

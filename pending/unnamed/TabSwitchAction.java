package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * Handles a mode selection. Choosing the current target shows the content menu. Otherwise the mode
 * switches and the focus scope moves.
 */
public final class TabSwitchAction implements Invokable {
  public final Mode target;
  public final TvNavigationController viewModel;
  public final HomeTab settings;
  public final PinEntryState pin;
  public final Deferred2 pendingTarget;

  public TabSwitchAction(Mode mode, TvNavigationController tvNavigationController, HomeTab homeTab, PinEntryState pinState, Deferred2 deferred2) {

    this.target = mode;
    this.viewModel = tvNavigationController;
    this.settings = homeTab;
    this.pin = pinState;
    this.pendingTarget = deferred2;
  }

  @Override
  public final Object invoke(Object obj) {
    Scope nextScope;
    TvNavigationController tvNavigationController = this.viewModel;
    MutableState stateFlow = tvNavigationController.modeFlow;
    CoroutineScope coroutineScope = tvNavigationController.coroutineScope;
    Mode mode = ((Mode) obj);
    mode.getClass();
    Mode guide = Mode.GUIDE;
    Mode target = this.target;
    if (mode == target) {
      tvNavigationController.showMenu(PageLayout.CONTENT);
    } else {
      Scope scope = Scope.Tiles;
      // Whenever the target is GUIDE and a different mode is chosen, the mode stack is cleared.
      if (target == guide) {
        tvNavigationController.modeStack.reset();
      }
      if (mode == guide) {
        tvNavigationController.errorFlow.setValue(Scope.Rail);
        final int row = tvNavigationController.currentRow;
        // The current row is captured before onBack and the tab change run.
        tvNavigationController.tileCounter.set(row);
        tvNavigationController.onBack();
        tvNavigationController.tabLayout.setMode(mode);
        // With locked settings and a pin state, an unlocked pin leads to PinPad and a locked one
        // to Tabs.
        if (this.settings.isLocked && this.pin != null) {
          if (!this.pin.isLocked()) {
            nextScope = Scope.PinPad;
          } else {
            nextScope = Scope.Tabs;
          }
          stateFlow.setValue(nextScope);
          CoroutineUtils.launch(coroutineScope, null, null, new ScopeSwitchLambda(tvNavigationController, nextScope, null, (byte) 1), 3);
        } else {
          final Deferred2 pending = this.pendingTarget;
          // Without a pending target, or when currentIndex is -1, the scope stays as it is and
          // nothing is launched.
          if (pending != null && tvNavigationController.currentIndex() != -1) {
            stateFlow.setValue(scope);
            CoroutineUtils.launch(coroutineScope, null, null, new ScopeLaunchLambda(pending, null, (byte) 0), 3);
          }
        }
      } else {
        tvNavigationController.onBack();
        tvNavigationController.tabLayout.setMode(mode);
        stateFlow.setValue(scope);
        CoroutineUtils.launch(coroutineScope, null, null, new TileLoadCoroutine(tvNavigationController, null, (byte) 0), 3);
      }
    }
    return UnitValue.INSTANCE;
  }
}

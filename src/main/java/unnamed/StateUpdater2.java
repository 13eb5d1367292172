package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The Home view model's state setters, a flow collector per kind: kind 2 sets the notice Home shows (HomeNotice,
 * the account check's, HomeContent). Kinds 0 and 1 wait in StateUpdater2Cases (pending/).
 */
public final class StateUpdater2 implements SuspendInvoker {
  public final byte $tag;
  public final HomeViewModel store;

  public StateUpdater2(final HomeViewModel viewModel, final byte b) {
    this.$tag = b;
    this.store = viewModel;
  }

  @Override
  public final Object invoke(Object obj, ResultSink sink) {
    // $tag picks the handler: 0 takes a Boolean, 1 takes a ProgramPayload (possibly null), and any
    // other value takes a HomeNotice.
    switch (this.$tag) {
      case 0:
      case 1:
        throw new IllegalArgumentException("StateUpdater2 kind " + this.$tag + " is in StateUpdater2Cases");
      default:
        HomeNotice focusTarget = (HomeNotice) obj;
        // selectedItem is stored even when the UI state itself stays unchanged.
        this.store.selectedItem = focusTarget;
        MutableStateFlow stateFlow = this.store.uiState;
        // Retry until the new state is swapped in atomically.
        while (true) {
          Object current = stateFlow.getValue();
          HomeUiState homeUiState3 = (HomeUiState) current;
          if (homeUiState3.country != null) {
            homeUiState3 = HomeUiState.copy$default(homeUiState3, null, 0, 0, focusTarget, 0, null, null, false, null, 0, 130815);
          }
          if (stateFlow.compareAndSet(current, homeUiState3)) break;
        }
        return UnitValue.INSTANCE;
    }
  }
}

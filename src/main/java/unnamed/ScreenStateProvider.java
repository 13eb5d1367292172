/*
 * Performs one navigation action on a TvNavigationController, chosen by stateId. Most branches
 * change the controller's mode, focus or rail state and return Unit. stateId 0 returns the current
 * index, and any value outside 0 to 8 returns the current row's programmes or an empty list.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import java.util.List;

public final class ScreenStateProvider implements Supplier2 {
    public final TvNavigationController presenter;
    public final byte stateId;

    public ScreenStateProvider(TvNavigationController tvNavigationController, byte b) {
        this.stateId = b;
        this.presenter = tvNavigationController;
    }

    @Override
    public final Object invoke() {
        byte b = this.stateId;
        Scope scope = Scope.Rail;
        Mode searchOrigin = Mode.GUIDE;
        List list = null;
        Unit unit = Unit.INSTANCE;
        TvNavigationController tvNavigationController = this.presenter;
        switch (b) {
            case 0:
                return tvNavigationController.currentIndex();
            case 1:
                // Cases 1 and 7 both open the rail as if by a directional key, from CONTENT and
                // from TABS respectively.
                tvNavigationController.showRail(new OpenedByDirectionalKey(PageLayout.CONTENT), null);
                return unit;
            case 2:
                Scope scope2 = Scope.PinPad;
                tvNavigationController.modeFlow.setValue(scope2);
                return unit;
            case 3:
                // The grid layout is activated first only on the GUIDE screen. Selection and focus
                // are then both cleared with NoFocusRequest, the mode becomes Rail, and railStep
                // runs if one is set.
                if (tvNavigationController.screen == searchOrigin) {
                    tvNavigationController.gridLayout.activate();
                }
                NoFocusRequest focusTarget = NoFocusRequest.INSTANCE;
                tvNavigationController.setSelected(focusTarget);
                tvNavigationController.setFocused(focusTarget);
                tvNavigationController.modeFlow.setValue(scope);
                Supplier2 action = tvNavigationController.railStep;
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 4:
                tvNavigationController.pendingFlag = true;
                tvNavigationController.navMode = scope;
                PlayerState audioSessionHandle = tvNavigationController.playerHost;
                RailItem item;
                // Prefers the player host's current item and falls back to itemFlow when there is
                // no host or no item; the sort state below follows the same rule with
                // selectedFlow.
                if (audioSessionHandle == null || (item = audioSessionHandle.currentItem) == null) {
                    item = (RailItem) tvNavigationController.itemFlow.getValue();
                }
                tvNavigationController.focusedItem = item;
                OpenTrigger sortState;
                if (audioSessionHandle == null || (sortState = audioSessionHandle.getSortState()) == null) {
                    sortState = tvNavigationController.selectedFlow.getValue();
                }
                tvNavigationController.rowRequest = sortState;
                // Without a player host, playing is set to false and focus is cleared before the
                // rail activates.
                if (audioSessionHandle == null) {
                    tvNavigationController.playingFlow.setValue(Boolean.FALSE);
                    tvNavigationController.setFocused(null);
                }
                tvNavigationController.railSpec.activate();
                return unit;
            case 5:
                // Both paths break out of the switch to the shared return of Unit.
                if (tvNavigationController.screen == searchOrigin) {
                    tvNavigationController.gridLayout.activate();
                    break;
                }
                break;
            case 6:
                Scope scope3 = Scope.Tabs;
                tvNavigationController.modeFlow.setValue(scope3);
                return unit;
            case 7:
                tvNavigationController.showRail(new OpenedByDirectionalKey(PageLayout.TABS), null);
                return unit;
            case 8:
                tvNavigationController.railSpec.activate();
                return unit;
            default:
                int c = tvNavigationController.currentIndex();
                // An index of -1 skips the lookup and yields EmptyList. A null rowHolder fails
                // through throwUninitialized, and a null channel or null programmes also yields
                // EmptyList.
                if (c != -1) {
                    MappedList mappedList = tvNavigationController.rowHolder;
                    if (mappedList == null) {
                        Equality.throwUninitialized("currentRow");
                        throw null;
                    }
                    HomeChannel homeChannel = (HomeChannel) mappedList.get(c);
                    if (homeChannel != null) {
                        list = homeChannel.programmes;
                    }
                    if (list != null) {
                        return list;
                    }
                }
                list = EmptyList.INSTANCE;
                return list;
        }
        return unit;
    }
}

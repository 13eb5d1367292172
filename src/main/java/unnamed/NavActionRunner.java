package unnamed;

import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;

/**
 * actionId 0 to 3 set one or two saved-state flags of the entry to false and return Unit: MainScreenContent2 kind 0's
 * handled actions for the focus pill, the switch to live TV, the return to the guide and the return to the
 * favourites (its EntryFlagTask). The other value, the entry's saved-state handle's initialisation (a copy of the
 * served Navigation's), waits in NavActionRunnerCases.
 */
public final class NavActionRunner implements Supplier2 {
    public final byte actionId;
    public final NavBackStackEntry owner;

    public NavActionRunner(NavBackStackEntry navBackStackEntry, byte actionId) {
        this.actionId = actionId;
        this.owner = navBackStackEntry;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        NavBackStackEntry navBackStackEntry = this.owner;
        switch (this.actionId) {
            case 0:
                navBackStackEntry.getSavedStateHandle().set("focusPillOnReturn", Boolean.FALSE);
                return unitValue;
            case 1:
                navBackStackEntry.getSavedStateHandle().set("switchToLiveTv", Boolean.FALSE);
                return unitValue;
            case 2:
                navBackStackEntry.getSavedStateHandle().set("returnToGuide", Boolean.FALSE);
                // Both return-to-guide flags are cleared together, so neither outlives the other.
                navBackStackEntry.getSavedStateHandle().set("returnToGuideFromModeRoot", Boolean.FALSE);
                return unitValue;
            case 3:
                navBackStackEntry.getSavedStateHandle().set("returnToFavourites", Boolean.FALSE);
                return unitValue;
            default:
                throw new IllegalArgumentException("NavActionRunner action " + this.actionId + " is in NavActionRunnerCases");
        }
    }
}

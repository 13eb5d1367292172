package unnamed;

import androidx.lifecycle.Lifecycle;
import kotlin.Unit;

/**
 * actionId 0 to 3 set one or two saved-state flags to false and return Unit. Any other value
 * returns this entry's saved state store instead.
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
                navBackStackEntry.getSavedStateStore().set(Boolean.FALSE, "focusPillOnReturn");
                return unitValue;
            case 1:
                navBackStackEntry.getSavedStateStore().set(Boolean.FALSE, "switchToLiveTv");
                return unitValue;
            case 2:
                navBackStackEntry.getSavedStateStore().set(Boolean.FALSE, "returnToGuide");
                // Both return-to-guide flags are cleared together, so neither outlives the other.
                navBackStackEntry.getSavedStateStore().set(Boolean.FALSE, "returnToGuideFromModeRoot");
                return unitValue;
            case 3:
                navBackStackEntry.getSavedStateStore().set(Boolean.FALSE, "returnToFavourites");
                return unitValue;
            default:
                SavedStateStore savedState = null;
                // The saved state is reachable only once the entry is on the back stack and before
                // it is destroyed. Outside that window failState is called.
                if (navBackStackEntry.isAdded) {
                    if (navBackStackEntry.lifecycle.state != Lifecycle.State.DESTROYED) {
                        Paint2 paint2 = (Paint2) navBackStackEntry.factoryHolder.getValue();
                        Stroke stroke = CommonUtils2.extrasOf(navBackStackEntry);
                        paint2.getClass();
                        stroke.getClass();
                        ModelStore store = navBackStackEntry.getViewModelStore();
                        CallDispatcher callDispatcher = new CallDispatcher(store, paint2, stroke);
                        RouteKClass modelClass = ReflectionHolder.FACTORY.classOf(SavedStateViewModel.class);
                        String qualifiedName = modelClass.qualifiedName();
                        // Local and anonymous classes have no qualified name, so they cannot form
                        // the store key.
                        if (qualifiedName != null) {
                            // The key is the DefaultKey prefix plus the qualified class name.
                            // Every request for SavedStateViewModel on this entry therefore
                            // resolves to the same instance in its store.
                            savedState = ((SavedStateViewModel) callDispatcher.resolveInstance(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).handle;
                        } else {
                            Preconditions3.failArgument("Local and anonymous classes can not be ViewModels");
                        }
                    } else {
                        Preconditions3.failState("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                    }
                } else {
                    Preconditions3.failState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
                return savedState;
        }
    }
}

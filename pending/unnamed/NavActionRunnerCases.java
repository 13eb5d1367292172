/*
 * Resolves a back stack entry's saved-state handle for whatever action id NavActionRunner passes
 * in. It first requires the entry to be added and its lifecycle not DESTROYED. It then builds a
 * CallDispatcher from the entry's view-model store, the Paint2 held lazily by factoryHolder, and
 * the entry's extras. Finally it asks the dispatcher for a SavedStateViewModel under the
 * default-key prefix joined to the class's qualified name, and returns that model's handle field.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * NavActionRunner's default branch, split off from it: the body of the saved-state handle's lazy initialisation of a
 * back stack entry, a renamed copy of the served Navigation library's internals (the build calls
 * NavBackStackEntry.getSavedStateHandle()). Its first-commit lines.
 */
final class NavActionRunnerCases {
    /**
     * Private so no instance can be made; the class only carries the static invoke.
     */
    private NavActionRunnerCases() {
    }

    static Object invoke(NavActionRunner runner) {
        NavBackStackEntry navBackStackEntry = runner.owner;
        // Only a default branch exists, so every actionId takes the same path.
        switch (runner.actionId) {
            default:
                SavedStateStore savedState = null;
                // The added check runs before the lifecycle check, so an entry that was never
                // added reports the first message even if its lifecycle is also destroyed.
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
                        // A null qualified name fails instead of producing a key, because the key
                        // is the prefix plus that name.
                        if (qualifiedName != null) {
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
                // savedState is assigned only on the success path; each failure branch leaves it
                // null.
                return savedState;
        }
    }
}

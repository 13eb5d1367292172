/*
 * Resolves a view model lazily and caches it on this instance. The first getValue pulls a factory,
 * a state and extras from the three suppliers, builds a CallDispatcher from them, and asks it for
 * an instance keyed by the default-key prefix plus the owner class's canonical name. Later calls
 * return the cached model, and isInitialized reports whether a resolve has succeeded.
 */
package unnamed;

import kotlin.Lazy;

public final class LazyViewModelProvider implements Lazy {
    /**
     * Stays null until a resolve succeeds, which is what isInitialized checks.
     */
    public ViewModel cachedViewModel;
    public final RouteKClass storeOwner;
    public final Supplier2 factoryProvider;
    public final Supplier2 stateProvider;
    public final Supplier2 extrasProvider;

    public LazyViewModelProvider(RouteKClass routeKClass, Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23) {
        routeKClass.getClass();
        this.storeOwner = routeKClass;
        this.factoryProvider = supplier2;
        this.stateProvider = supplier22;
        this.extrasProvider = supplier23;
    }

    @Override
    public final boolean isInitialized() {
        return this.cachedViewModel != null;
    }

    @Override
    public final Object getValue() {
        ViewModel viewModel = this.cachedViewModel;
        if (viewModel != null) {
            return viewModel;
        }
        ViewModelFactory viewModelFactory = (ViewModelFactory) this.factoryProvider.get();
        ViewModelState viewModelState = (ViewModelState) this.stateProvider.get();
        Stroke stroke = (Stroke) this.extrasProvider.get();
        // A null from any supplier fails here through getClass, before the dispatcher is built.
        viewModelFactory.getClass();
        viewModelState.getClass();
        stroke.getClass();
        CallDispatcher callDispatcher = new CallDispatcher(viewModelFactory, viewModelState, stroke);
        RouteKClass routeKClass = this.storeOwner;
        routeKClass.getClass();
        String canonicalName = routeKClass.getCanonicalName();
        // A class with no canonical name, such as a local or anonymous class, cannot form the key
        // and goes to failArgument instead; nothing is cached on that path.
        if (canonicalName != null) {
            ViewModel viewModelResolveInstance = callDispatcher.resolveInstance(routeKClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
            this.cachedViewModel = viewModelResolveInstance;
            return viewModelResolveInstance;
        }
        Preconditions3.failArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }
}

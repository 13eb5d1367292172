package unnamed;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The activity's view-model factory (Hilt's view-model factory, on the served {@link ViewModelProvider.Factory}): a
 * view model the graph builds comes from a new {@link ViewModelComponent} with the saved state the extras give; any
 * other class goes to the activity's default factory.
 */
public final class GraphViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory delegate;
    public final AppGraphImpl graph;

    public GraphViewModelFactory(ViewModelProvider.Factory delegate, AppGraphImpl graph) {
        this.delegate = delegate;
        this.graph = graph;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (!ViewModelComponent.VIEW_MODELS.containsKey(modelClass.getName())) {
            return delegate.create(modelClass, extras);
        }
        ViewModelComponent component = new ViewModelComponent(graph, SavedStateHandleSupport.createSavedStateHandle(extras));
        return modelClass.cast(component.viewModel(modelClass.getName()));
    }
}

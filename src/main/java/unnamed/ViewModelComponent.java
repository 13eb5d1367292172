package unnamed;

import androidx.lifecycle.SavedStateHandle;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The component of one view model (Hilt's ViewModelC; ComponentFactory's ComponentHolder): the app's graph, the
 * view model's saved state, the first-launch controller scoped to it, and the graph's view models by class, each
 * built by its {@link ComponentFactory} case.
 */
public final class ViewModelComponent {
    /**
     * The view models the graph builds, by class name, with their ComponentFactory case (Hilt's view-model keys, which
     * are class names).
     */
    public static final Map<String, Integer> VIEW_MODELS = new LinkedHashMap<>();

    static {
        VIEW_MODELS.put("unnamed.Job4", 0);
        VIEW_MODELS.put("unnamed.EpisodePlayerViewModel", 1);
        VIEW_MODELS.put("unnamed.PlaybackViewModel", 2);
        VIEW_MODELS.put("unnamed.HomeViewModel", 3);
        VIEW_MODELS.put("unnamed.DataSyncViewModel", 4);
        VIEW_MODELS.put("unnamed.MoviesViewModel", 6);
        VIEW_MODELS.put("unnamed.MultiViewModel", 7);
        VIEW_MODELS.put("unnamed.PlaylistViewModel", 8);
        VIEW_MODELS.put("unnamed.SettingsViewModel", 9);
        VIEW_MODELS.put("unnamed.ClockedStateViewModel", 10);
        VIEW_MODELS.put("unnamed.SearchResultRepository", 11);
        VIEW_MODELS.put("unnamed.SearchViewModel", 12);
        VIEW_MODELS.put("unnamed.SeriesViewModel", 13);
        VIEW_MODELS.put("unnamed.SyncStatusViewModel", 14);
        VIEW_MODELS.put("unnamed.BackupViewModel", 15);
        VIEW_MODELS.put("unnamed.VodPlayerViewModel", 16);
        VIEW_MODELS.put("unnamed.WatchingViewModel", 17);
    }

    public final AppGraphImpl container;
    public final SavedStateHandle owner;
    /** The first-launch controller (case 5), one per view model. */
    public final LazyService remoteSource;

    public ViewModelComponent(AppGraphImpl container, SavedStateHandle owner) {
        this.container = container;
        this.owner = owner;
        this.remoteSource = Source.wrap(new ComponentFactory(container, this, 5));
    }

    /** A new view model of the class named {@code className}, or null when the graph builds none of that class. */
    public Object viewModel(String className) {
        Integer index = VIEW_MODELS.get(className);
        return index == null ? null : new ComponentFactory(container, this, index).get();
    }
}

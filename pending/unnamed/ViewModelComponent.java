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
    /** The view models the graph builds, by class name, with their ComponentFactory case (Hilt's view-model keys). */
    public static final Map<String, Integer> VIEW_MODELS = new LinkedHashMap<>();

    static {
        VIEW_MODELS.put(Job4.class.getName(), 0);
        VIEW_MODELS.put(EpisodePlayerViewModel.class.getName(), 1);
        VIEW_MODELS.put(PlaybackViewModel.class.getName(), 2);
        VIEW_MODELS.put(HomeViewModel.class.getName(), 3);
        VIEW_MODELS.put(DataSyncViewModel.class.getName(), 4);
        VIEW_MODELS.put(MoviesViewModel.class.getName(), 6);
        VIEW_MODELS.put(MultiViewModel.class.getName(), 7);
        VIEW_MODELS.put(PlaylistViewModel.class.getName(), 8);
        VIEW_MODELS.put(SettingsViewModel.class.getName(), 9);
        VIEW_MODELS.put(ClockedStateViewModel.class.getName(), 10);
        VIEW_MODELS.put(SearchResultRepository.class.getName(), 11);
        VIEW_MODELS.put(SearchViewModel.class.getName(), 12);
        VIEW_MODELS.put(SeriesViewModel.class.getName(), 13);
        VIEW_MODELS.put(SyncStatusViewModel.class.getName(), 14);
        VIEW_MODELS.put(BackupViewModel.class.getName(), 15);
        VIEW_MODELS.put(VodPlayerViewModel.class.getName(), 16);
        VIEW_MODELS.put(WatchingViewModel.class.getName(), 17);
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

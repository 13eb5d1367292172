package unnamed;

import androidx.lifecycle.SavedStateHandle;
import java.time.Clock;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * ComponentFactory's view models 0, 6, 14 and 15, split off from it with their lines kept: each builds
 * a view model whose class is still pending (MoviesViewModel), has no file and no caller that reads it (Job4, SyncStatusViewModel, BackupViewModel), or reads graph bindings that have no
 * class yet. Each case goes back into ComponentFactory once what it names compiles.
 */
public final class ComponentFactoryCases implements LazyService {
    public final AppGraphImpl container;
    public final ViewModelComponent component;
    /**
     * Kept as a byte, so only indexes from -128 to 127 survive. An index of 128 would read back as
     * -128 and reach the default branch.
     */
    public final byte index;

    /**
     * The int index is narrowed here and is never checked against the cases until get() runs.
     */
    public ComponentFactoryCases(AppGraphImpl container, ViewModelComponent component, int index) {
        this.container = container;
        this.component = component;
        this.index = (byte) index;
    }

    @Override
    public final Object get() {
        // Locals hold the two fields so every case reads the same holder and container.
        ViewModelComponent component = this.component;
        AppGraphImpl container = this.container;
        switch (this.index) {
            case 0:
                // Each cast throws ClassCastException if a provider hands back a different type,
                // and the error only shows when this case is built.
                ChannelRepository channelRepository = (ChannelRepository) container.channelRepository.get();
                Repository cachedApplicationScope = (Repository) container.appScope.get();
                Clock clock = (Clock) container.clock.get();
                CacheCleaner parentalGuard = (CacheCleaner) container.parentalGuard.get();
                PinGate pinGate = (PinGate) container.pinGate.get();
                return new Job4(channelRepository, cachedApplicationScope, clock, parentalGuard, pinGate);
            case 6:
                FilmQuerySource vodSource = (FilmQuerySource) container.vodSource.get();
                ImportService vodPlaybackResolver = (ImportService) container.playbackResolver.get();
                Repository cachedApplicationScope3 = (Repository) container.appScope.get();
                SignatureMatcher episodeResolver = (SignatureMatcher) container.signatureMatcher.get();
                CacheCleaner parentalGuard5 = (CacheCleaner) container.parentalGuard.get();
                // getClass() throws NullPointerException when component is null, before
                // component.container is read.
                component.getClass();
                // Each call makes a new PosterManager from the component's container, not from
                // this.container.
                PosterManager posterManager = new PosterManager(component.container.appHost.context, (ImageLoader) component.container.imageLoader.get());
                Clock clock6 = (Clock) container.clock.get();
                CoroutineDispatcher ioDispatcher4 = AppModule2.ioDispatcher();
                Telemetry telemetry2 = (Telemetry) container.telemetry.get();
                FeatureFlags featureFlags2 = (FeatureFlags) container.featureFlags.get();
                GenreFiller playbackSessionManager = (GenreFiller) container.playbackSessionManager.get();
                ChannelStore2 homeTileStateStore = (ChannelStore2) container.channelStore.get();
                MediaTarget epgTimelineBinder = (MediaTarget) container.moveHandler.get();
                PinGate pinGate3 = (PinGate) container.pinGate.get();
                return new MoviesViewModel(vodSource, vodPlaybackResolver, cachedApplicationScope3, episodeResolver, parentalGuard5, posterManager, clock6, ioDispatcher4, telemetry2, featureFlags2, playbackSessionManager, homeTileStateStore, epgTimelineBinder, pinGate3);
            case 14:
                SyncRepository syncRepository3 = (SyncRepository) container.syncRepository.get();
                ApiClient credentialExchangeRunner = (ApiClient) container.apiClient.get();
                Clock clock13 = (Clock) container.clock.get();
                CoroutineDispatcher mainDispatcher3 = AppModule2.mainDispatcher();
                return new SyncStatusViewModel(syncRepository3, credentialExchangeRunner, clock13, mainDispatcher3);
            case 15:
                InitHolder initHolder2 = (InitHolder) container.subscriptionManager.get();
                Clock clock14 = (Clock) container.clock.get();
                return new BackupViewModel(initHolder2, clock14);
            default:
                // An index without a case is a wiring error. The AssertionError carries the index
                // value, widened back to int.
                throw new AssertionError((int) this.index);
        }
    }
}

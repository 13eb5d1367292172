package unnamed;

import androidx.lifecycle.SavedStateHandle;
import java.time.Clock;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import app.norverio.core.data.db.NorverioDatabase;

/**
 * Provider for many bindings: index picks which object get() builds. Container supplies the shared
 * dependencies, and component supplies the owner and the remote source. The dispatchers are the served ones
 * (AppModule2's ioDispatcher and mainDispatcher); the app's repository (appScope, repository) is the graph's user
 * repository, and the error reporter its crash log. The view models whose classes don't compile yet are in
 * ComponentFactoryCases (pending/).
 */
public final class ComponentFactory implements LazyService {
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
    public ComponentFactory(AppGraphImpl container, ViewModelComponent component, int index) {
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
            case 3:
                ChannelRepository channelRepository3 = (ChannelRepository) container.channelRepository.get();
                Repository appScope3 = (Repository) container.userRepository.get();
                ContentRepository contentRepository2 = (ContentRepository) container.contentRepository.get();
                Repository repository2 = (Repository) container.userRepository.get();
                TileGuideController tileGuide = (TileGuideController) container.tileGuide.get();
                Clock clock4 = (Clock) container.clock.get();
                CoroutineDispatcher ioDispatcher3 = AppModule2.ioDispatcher();
                Telemetry telemetry = (Telemetry) container.telemetry.get();
                FeatureFlags featureFlags = (FeatureFlags) container.featureFlags.get();
                CacheCleaner parentalGuard4 = (CacheCleaner) container.parentalGuard.get();
                PinGate pinGate2 = (PinGate) container.pinGate.get();
                ProgramLoader programLoader = (ProgramLoader) container.programLoader.get();
                return new HomeViewModel(channelRepository3, appScope3, contentRepository2, repository2, tileGuide, clock4, ioDispatcher3, telemetry, featureFlags, parentalGuard4, pinGate2, programLoader,
                        (DetailsRepository) container.accountChecker.get(), (GuideRepository) container.guideRepository.get(),
                        (NetworkStateMonitor) container.networkStateMonitor.get());
            case 4:
                // get() is not called on these providers here. The view model receives them
                // wrapped by Source.of, unlike most cases, which pass resolved instances.
                Source remoteSource = Source.of(component.remoteSource);
                Source initHolder = Source.of(container.subscriptionManager);
                Source snapshotManager = Source.of(container.syncRepository);
                Clock clock5 = (Clock) container.clock.get();
                // The main dispatcher is used here and in cases 10 and 14. The other view models
                // with a dispatcher take the IO one.
                CoroutineDispatcher mainDispatcher = AppModule2.mainDispatcher();
                // The view model opens the active source itself and follows the import controller (not the app's
                // repository or the channel list).
                return new DataSyncViewModel(remoteSource, initHolder, snapshotManager, Source.of(container.batchSource), clock5, mainDispatcher);
            case 5:
                JobTracker jobTracker = (JobTracker) container.jobTracker.get();
                SyncRepository syncRepository = (SyncRepository) container.syncRepository.get();
                // The source opener's cipher side, as the graph's own first-launch controller (202) gets it.
                CatalogueKeyProvider driverCredentialsStore = (CatalogueKeyProvider) container.catalogueKeyProvider.get();
                BatchSource parallelBatchSink = (BatchSource) container.batchSource.get();
                RemovalHandler trackPendingImport = (RemovalHandler) container.eighthStartupDependencyProvider.get();
                return new FirstLaunchController(jobTracker, syncRepository, driverCredentialsStore, parallelBatchSink, trackPendingImport);
            case 8:
                BatchSource batchSource = (BatchSource) container.batchSource.get();
                // Each call makes a new PreferenceStore from the app host context. It is never
                // shared between view models.
                PreferenceStore preferenceStore = new PreferenceStore(container.appHost.context);
                Clock clock7 = (Clock) container.clock.get();
                CrashReportManager errorReporter = (CrashReportManager) container.crashReports.get();
                return new PlaylistViewModel(batchSource, preferenceStore, clock7, errorReporter);
            case 9:
                // The pairing view model: the pairing lifecycle as its settings and the import controller whose
                // current import the pairing adopts.
                BatchSource parallelBatchSink2 = (BatchSource) container.batchSource.get();
                return new SettingsViewModel((RepositoryInput) container.pairingLifecycle.get(), parallelBatchSink2);
            case 10:
                SyncRepository syncRepository2 = (SyncRepository) container.syncRepository.get();
                SourceSwitcher accountSwitcher = (SourceSwitcher) container.sourceSwitcher.get();
                Clock clock9 = (Clock) container.clock.get();
                CoroutineDispatcher mainDispatcher2 = AppModule2.mainDispatcher();
                return new ClockedStateViewModel(syncRepository2, accountSwitcher, clock9, mainDispatcher2);
            case 11:
                // Same Source.of wrapping as case 4, so neither provider is resolved in this step.
                Source channelRepository5 = Source.of(container.channelRepository);
                Source cachedApplicationScope4 = Source.of(container.userRepository);
                Clock clock10 = (Clock) container.clock.get();
                return new SearchResultRepository(channelRepository5, cachedApplicationScope4, clock10);
            case 2:
                // The guide's view model: the playback host is the graph's zap controller and the repository its guide
                // repository (as for WatchingViewModel); the app's scope is the user repository.
                ContentRepository contentRepository = (ContentRepository) container.contentRepository.get();
                GuideRepository repository = (GuideRepository) container.guideRepository.get();
                ChannelRepository channelRepository2 = (ChannelRepository) container.channelRepository.get();
                Repository appScope2 = (Repository) container.userRepository.get();
                ZapController playerHost2 = (ZapController) container.zapController.get();
                CacheCleaner parentalGuard3 = (CacheCleaner) container.parentalGuard.get();
                Clock clock3 = (Clock) container.clock.get();
                CoroutineDispatcher ioDispatcher2 = AppModule2.ioDispatcher();
                return new PlaybackViewModel(contentRepository, repository, channelRepository2, appScope2, playerHost2, parentalGuard3, clock3, ioDispatcher2);
            case 16: {
                // The film player: the view model's saved state keeps when the viewer left; its positions go through
                // a progress tracker of its own, and the device's caption settings come from the captioning manager.
                NorverioDatabase database = (NorverioDatabase) container.databaseProvider.get();
                Clock clock = (Clock) container.clock.get();
                VodProgressTracker progress = new VodProgressTracker(database.getPlayPositionDao(),
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), clock);
                return new VodPlayerViewModel(component.owner, (PlaybackResolver) container.playbackResolver.get(),
                        (FilmPlaybackResolver) container.filmPlaybackResolver.get(), database, (Repository) container.userRepository.get(),
                        (VodHides) container.vodHides.get(), (CacheCleaner) container.parentalGuard.get(), progress,
                        (ZapController) container.zapController.get(), AppModule.createCaptioningLocaleProvider(container.appHost.context), clock,
                        Dispatchers.getIO());
            }
            case 1: {
                // The episode player: its series pages, episode streams and positions as the film player's.
                NorverioDatabase database = (NorverioDatabase) container.databaseProvider.get();
                Clock clock = (Clock) container.clock.get();
                VodProgressTracker progress = new VodProgressTracker(database.getPlayPositionDao(),
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), clock);
                progress.kind = "episode";
                return new EpisodePlayerViewModel(component.owner, (LoaderRequest) container.seriesPages.get(),
                        (FilmPlaybackResolver) container.filmPlaybackResolver.get(), database, (Repository) container.userRepository.get(),
                        (VodHides) container.vodHides.get(), (CacheCleaner) container.parentalGuard.get(), progress,
                        (ZapController) container.zapController.get(), AppModule.createCaptioningLocaleProvider(container.appHost.context), clock,
                        Dispatchers.getIO());
            }
            case 17:
                // The watching screen's player is the graph's zap controller and its guide reads the guide repository.
                ZapController controller = (ZapController) container.zapController.get();
                GuideRepository repository4 = (GuideRepository) container.guideRepository.get();
                ChannelRepository channelRepository7 = (ChannelRepository) container.channelRepository.get();
                Repository appScope6 = (Repository) container.userRepository.get();
                ContentRepository contentRepository4 = (ContentRepository) container.contentRepository.get();
                Clock clock16 = (Clock) container.clock.get();
                CoroutineDispatcher ioDispatcher8 = AppModule2.ioDispatcher();
                SavedStateHandle owner4 = component.owner;
                StoppedFrameCapture stoppedFrameCapture = (StoppedFrameCapture) container.frameCapture.get();
                CacheCleaner parentalGuard9 = (CacheCleaner) container.parentalGuard.get();
                return new WatchingViewModel(controller, repository4, channelRepository7, appScope6, contentRepository4, clock16, ioDispatcher8, owner4, stoppedFrameCapture, parentalGuard9);
            case 12:
                ChannelRepository channelRepository6 = (ChannelRepository) container.channelRepository.get();
                Repository appScope4 = (Repository) container.userRepository.get();
                ContentRepository contentRepository3 = (ContentRepository) container.contentRepository.get();
                Repository repository3 = (Repository) container.userRepository.get();
                VodRepository vodSource2 = (VodRepository) container.vodSource.get();
                VodRepository2 vodRepository2 = (VodRepository2) container.vodRepository.get();
                PlaybackResolver vodPlaybackResolver2 = (PlaybackResolver) container.playbackResolver.get();
                VodHides episodeResolver2 = (VodHides) container.vodHides.get();
                CacheCleaner parentalGuard6 = (CacheCleaner) container.parentalGuard.get();
                // this.component is the same holder as the local component read at the top.
                SavedStateHandle owner2 = this.component.owner;
                TileGuideController tileGuide2 = (TileGuideController) container.tileGuide.get();
                Clock clock11 = (Clock) container.clock.get();
                CoroutineDispatcher ioDispatcher5 = AppModule2.ioDispatcher();
                ChannelStore2 homeTileStateStore2 = (ChannelStore2) container.channelStore.get();
                VodMoveHandler epgTimelineBinder2 = (VodMoveHandler) container.vodMoveHandler.get();
                return new SearchViewModel(channelRepository6, appScope4, contentRepository3, repository3, vodSource2, vodRepository2, vodPlaybackResolver2, episodeResolver2, parentalGuard6, owner2, tileGuide2, clock11, ioDispatcher5, homeTileStateStore2, epgTimelineBinder2);
            case 13:
                // The series screen, with the graph's bindings for the first commit's names: the app scope is the user
                // repository, the signature matcher the VOD hides, the move handler the VOD move handler. Its error
                // reporter (no binding in the graph, read by none of the view model's callers) is left out.
                VodRepository2 vodRepository3 = (VodRepository2) container.vodRepository.get();
                Repository cachedApplicationScope5 = (Repository) container.userRepository.get();
                VodHides episodeResolver3 = (VodHides) container.vodHides.get();
                CacheCleaner parentalGuard7 = (CacheCleaner) container.parentalGuard.get();
                // A PosterManager per call, as for the film browse (case 6).
                component.getClass();
                PosterManager posterManager2 = new PosterManager(component.container.appHost.context, (PosterLoader) component.container.imageLoader.get());
                Clock clock12 = (Clock) container.clock.get();
                CoroutineDispatcher ioDispatcher6 = AppModule2.ioDispatcher();
                Telemetry telemetry3 = (Telemetry) container.telemetry.get();
                FeatureFlags featureFlags3 = (FeatureFlags) container.featureFlags.get();
                GenreFiller playbackSessionManager2 = (GenreFiller) container.playbackSessionManager.get();
                ChannelStore2 homeTileStateStore3 = (ChannelStore2) container.channelStore.get();
                VodMoveHandler epgTimelineBinder3 = (VodMoveHandler) container.vodMoveHandler.get();
                PinGate pinGate4 = (PinGate) container.pinGate.get();
                return new SeriesViewModel(vodRepository3, cachedApplicationScope5, episodeResolver3, parentalGuard7, posterManager2, clock12, ioDispatcher6, telemetry3, featureFlags3, playbackSessionManager2, homeTileStateStore3, epgTimelineBinder3, pinGate4);
            case 7:
                // Arguments are evaluated left to right, so the four lookups run in the order
                // written.
                return new MultiViewModel((ActiveSession) container.taskHandle.get(), (RangeSpec) container.rangeSpec.get(), (SessionStore) container.sessionStore.get(), component.owner);
            case 6:
                // The film browse, with the graph's bindings for the first commit's names (as case 13): the film
                // source is the VOD repository, the film resolver the playback resolver, the app scope the user
                // repository, the signature matcher the VOD hides, the move handler the VOD move handler.
                VodRepository vodSource = (VodRepository) container.vodSource.get();
                PlaybackResolver vodPlaybackResolver = (PlaybackResolver) container.playbackResolver.get();
                Repository cachedApplicationScope3 = (Repository) container.userRepository.get();
                VodHides episodeResolver = (VodHides) container.vodHides.get();
                CacheCleaner parentalGuard5 = (CacheCleaner) container.parentalGuard.get();
                // getClass() throws NullPointerException when component is null, before
                // component.container is read.
                component.getClass();
                // Each call makes a new PosterManager from the component's container, not from
                // this.container.
                PosterManager posterManager = new PosterManager(component.container.appHost.context, (PosterLoader) component.container.imageLoader.get());
                Clock clock6 = (Clock) container.clock.get();
                CoroutineDispatcher ioDispatcher4 = AppModule2.ioDispatcher();
                Telemetry telemetry2 = (Telemetry) container.telemetry.get();
                FeatureFlags featureFlags2 = (FeatureFlags) container.featureFlags.get();
                GenreFiller playbackSessionManager = (GenreFiller) container.playbackSessionManager.get();
                ChannelStore2 homeTileStateStore = (ChannelStore2) container.channelStore.get();
                VodMoveHandler epgTimelineBinder = (VodMoveHandler) container.vodMoveHandler.get();
                PinGate pinGate3 = (PinGate) container.pinGate.get();
                return new MoviesViewModel(vodSource, vodPlaybackResolver, cachedApplicationScope3, episodeResolver, parentalGuard5, posterManager, clock6, ioDispatcher4, telemetry2, featureFlags2, playbackSessionManager, homeTileStateStore, epgTimelineBinder, pinGate3);
            case 0:
                // The country picker (its view model's file was lost; its callers name it Job4). The first commit's
                // appScope binding is the graph's settings repository, as for Home (case 3).
                ChannelRepository channelRepository = (ChannelRepository) container.channelRepository.get();
                Repository cachedApplicationScope = (Repository) container.userRepository.get();
                Clock clock = (Clock) container.clock.get();
                CacheCleaner parentalGuard = (CacheCleaner) container.parentalGuard.get();
                PinGate pinGate = (PinGate) container.pinGate.get();
                return new Job4(channelRepository, cachedApplicationScope, clock, parentalGuard, pinGate);
            case 14:
            case 15:
                throw new IllegalStateException("ComponentFactory view model " + this.index + " is in ComponentFactoryCases");
            default:
                // An index without a case is a wiring error. The AssertionError carries the index
                // value, widened back to int.
                throw new AssertionError((int) this.index);
        }
    }
}

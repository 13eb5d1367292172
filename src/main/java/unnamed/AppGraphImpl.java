package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's singleton component (Hilt's SingletonC): one provider field per binding, each a
 * {@link ServiceFactory} with its own id, kept once through {@link Source} for singletons.
 */
public final class AppGraphImpl implements AppGraph {
    /** The application context the bindings are built from. */
    public final NavInflater appHost;
    /** The app's database, NorverioDatabase, built once. */
    public final LazyService databaseProvider;
    /** The catalogue refresh's scheduling (RefreshScheduler), the application's first startup dependency. */
    public final LazyService firstStartupDependencyProvider;
    /** The start's diagnostics log (PlaybackLogger: build label and line sink). */
    public final LazyService diagnosticsProvider;
    /** What releases SQLite's memory under memory pressure (FillMemoryController). */
    public final LazyService fillMemoryProvider;
    /** The self-update's hooks (UpdatePresenter), the application's third startup dependency; and its manager (UpdateManager). */
    public final LazyService thirdStartupDependencyProvider;
    public final LazyService updateManager;
    /** The playlist-replace recovery (RemovalHandler), the application's eighth startup dependency. */
    public final LazyService eighthStartupDependencyProvider;
    /** The import log (ImportDiagnosticsObserver) over the import tracker's events. */
    public final LazyService importDiagnosticsObserverProvider;
    /** The live player's state as the app publishes it (a StateFlow of ActivePlaybackState), and the watch recorder that follows it. */
    public final LazyService playbackState;
    public final LazyService watchRecorderBindingProvider;
    /** The VOD import's upgrade catch-up and hand-off (VodImportCoordinator), the application's seventh startup dependency. */
    public final LazyService seventhStartupDependencyProvider;
    /** The short guide of the tiles (TileGuideController, its cache the trim drops) and its change signal. */
    public final LazyService tileGuide;
    public final LazyService shortGuideUpdates;
    /** What the app drops under memory pressure (MemoryTrimmer: posters, the short guide, the stopped frame, hooks). */
    public final LazyService memoryTrimProvider;
    /** The poster loader's image loader (PosterLoader over the served Coil loader). */
    public final LazyService imageLoader;
    /** The player's stopped frame (StoppedFrameCapture), one for the app. */
    public final LazyService frameCapture;
    /** The app's settings store file (a served preferences DataStore). */
    public final LazyService dataStore;
    /** The settings store over it (ApiClient). */
    public final LazyService apiClient;
    /** The active source as the app asks for it (SyncRepository); the application's sixth startup dependency. */
    public final LazyService syncRepository;
    public final LazyService sixthStartupDependencyProvider;
    /** The guide load's scheduling (GuideLoadScheduler), the application's second startup dependency. */
    public final LazyService secondStartupDependencyProvider;
    /** The database's DAOs the startup steps work through: VOD track picks (ninth), the guide (tenth), watch stats (eleventh). */
    public final LazyService ninthStartupDependencyProvider;
    public final LazyService tenthStartupDependencyProvider;
    public final LazyService eleventhStartupDependencyProvider;
    /** The wall clock (java.time.Clock in the device's zone). */
    public final LazyService clock;
    /** The genre fill's scheduling (GenreFillScheduler), the application's fourth startup dependency. */
    public final LazyService fourthStartupDependencyProvider;
    /** The database again, as the application's fifth startup dependency (the warm-up opens it). */
    public final LazyService fifthStartupDependencyProvider;
    /** The source opener's cipher side (CatalogueKeyProvider over the credential cipher, ProviderHolder kind 15). */
    public final LazyService catalogueKeyProvider;
    /** The source opener the importers are handed (RequestCacheHolder: openSource, catalogueKey). */
    public final LazyService sourceOpener;
    /** The app's HTTP client (OkHttp), one for the app. */
    public final LazyService okHttpClient;
    /** The import tracker (JobTracker) the imports report their runs to. */
    public final LazyService jobTracker;
    /** The catalogue refresh's importer (ChannelImporter), as AppWorkerFactory's RefreshWorker reads it. */
    public final LazyService evictorProvider;
    /** The VOD catalogue import (OfflineImporter). */
    public final LazyService offlineImporter;
    /** The genre fill's remote settings (FillRepository: fill.json from FillEndpoint.INSTANCE's host or the stand-ins' origin (OutsideHosts), kept in its store). */
    public final LazyService fillRepository;
    /** The genre fill (GenreFiller) the start's GenreFillWorker runs, as ComponentFactory reads it. */
    public final LazyService playbackSessionManager;
    /** The guide runner the guide workers call (PublicGuideSync2), and the background dispatcher the workers run on. */
    public final LazyService guideSyncProvider;
    public final LazyService coroutineContextProvider;
    /** One worker factory (AppWorkerFactory) per worker class, as {@link #workerFactories()} hands them to WorkManager. */
    public final LazyService guideWorkerFactory;
    public final LazyService refreshWorkerFactory;
    public final LazyService guideCheckWorkerFactory;
    public final LazyService vodImportWorkerFactory;
    public final LazyService genreFillWorkerFactory;
    /** The sideload licence (LicenceManager over its own store, LicenceChecker), the billing store it holds expiry against (SubscriptionFetcher), and the self-update worker's factory. */
    public final LazyService licenceManager;
    public final LazyService subscriptionStore;
    public final LazyService updateCheckWorkerFactory;
    /**
     * The billing gate: the billing service (UnpaidBillingGateway, the stand-in: nothing is bought), the
     * trial server's verifier, and the SubscriptionManager over them and the billing store (71).
     */
    public final LazyService billingGateway;
    public final LazyService trialVerifier;
    public final LazyService subscriptionManager;

    /**
     * The session's adult-content unlock (CacheCleaner; ComponentFactory calls it parentalGuard, MainActivity
     * adultSession), one for the app, and the parental PIN entry over it (PinGate).
     */
    public final LazyService parentalGuard;
    public final LazyService pinGate;

    /**
     * The user's-data change signal (ChangeNotifier), one for the app; the data maintenance (DatabaseMaintenance:
     * resets, purges, source deletes) that raises it; the user's picks, hidden entries and history over the settings
     * store and the database (Repository: ComponentFactory's fields typed Repository name more than one class, so
     * this one keeps its own name); and the TV's gateways the phone's API routes read (PhoneGateways).
     */
    public final LazyService changeNotifier;
    public final LazyService databaseMaintenance;
    public final LazyService userRepository;
    public final LazyService phoneGateways;
    /** The Xtream account check (DetailsRepository) and the expired-account flag it raises (VisibilityState), one each. */
    public final LazyService accountVisibility;
    public final LazyService accountChecker;
    /**
     * The phone's parental PIN gateway (SyncRepository2): the PIN and adult mode in the settings store, the session
     * unlock it locks again, and every source's credentials for a forgotten-PIN reset.
     */
    public final LazyService pinGateway;
    /**
     * The phone server: the pairing under way (PairingStore), what its routes are built with (PairingRequestData:
     * the store, the phone gateways, the built-in pages) and the server itself (LocalServerController on the
     * address the platform's network gives), which the Welcome and manage screens start.
     */
    public final LazyService pairingStore;
    public final LazyService pairingRequestData;
    public final LazyService localServer;
    /**
     * The live catalogue as the screens read it (ChannelRepository; ContentRepository over it: the countries, the
     * favourites, a country's and a category's channels), the browse view models' telemetry, feature switches and
     * programme loader, and the Home view model, a new one on each get() (ComponentFactory's view model 3).
     */
    public final LazyService channelRepository;
    public final LazyService contentRepository;
    public final LazyService telemetry;
    public final LazyService featureFlags;
    public final LazyService programLoader;
    public final LazyService homeViewModel;
    /** The settings backup's export (ExportRepository: the phone's backup gateway), over the app's database and settings. */
    public final LazyService settingsExport;
    /**
     * The source changes and first imports (BatchSource, ComponentFactory's batchSource) over the import tracker
     * as its runner, and the staged replace's marker (MarkerFile).
     */
    public final LazyService batchSource;
    public final LazyService markerFile;
    /** The first screen's choice (FirstLaunchController), as ComponentFactory's case 5 builds it. */
    public final LazyService firstLaunch;
    /** The pairing lifecycle over the phone server and the pairing store (RepositoryInput), which the Welcome route shows. */
    public final LazyService pairingLifecycle;
    /** The phone's guide gateway (GuideSyncRepository: the active source's guide links, its offset, the public guide). */
    public final LazyService phoneGuide;
    /** The VOD move handler (a film or series moved to another tab; a settled move tells the change notifier). */
    public final LazyService vodMoveHandler;
    /** The live player: the zap controller (ZapController, MainActivity's zap) over the served ExoPlayer, one. */
    public final LazyService zapController;
    /** The multi-view engine (MultiViewController, MainActivity's multiViewEngine): up to four tiles, one player each; one. */
    public final LazyService taskHandle;
    /** The stream redirects the live player and the multi-view tiles met (RedirectMemory), one for both. */
    public final LazyService redirectMemory;
    /** The switch between stored sources (SourceSwitcher): the source list's pick, reusing a stored catalogue or importing. */
    public final LazyService sourceSwitcher;
    /** The source list's view model (ClockedStateViewModel), a new one per get(). */
    public final LazyService clockedStateViewModel;
    /** The activity's start (DataSyncViewModel: first screen, import gate), a new one per get(). */
    public final LazyService dataSyncViewModel;
    /** The onboarding routes' pairing view model (SettingsViewModel), a new one per get(). */
    public final LazyService settingsViewModel;
    /** The crash log (CrashReportManager, the one the application attaches): MainActivity's appState, the view models' error reporter. */
    public final LazyService crashReports;
    /** The film and series tab hides (VodHides: MainActivity's signatureMatcher, MainScreenContent3's vodHides), one. */
    public final LazyService vodHides;
    /**
     * The media session's side of the live player: the commands it and the audio focus act on the zap's player with
     * (PlaybackCommands over the published playback state), the session's services (AppServices: MainActivity's
     * session) and the audio focus (AudioFocusController), one each.
     */
    public final LazyService playbackCommands;
    public final LazyService appServices;
    public final LazyService audioFocus;
    /** The unlock destination host (UnlockDestinationHost) and the update poller (UpdatePoller), MainActivity's, one each. */
    public final LazyService navigator;
    public final LazyService updatePoller;
    /** The watching screen's guide reads (GuideRepository; ComponentFactory's WatchingViewModel case takes it as its repository). */
    public final LazyService guideRepository;
    /** The TV's readiness for the phone's play commands (TvReadinessGate, MainActivity's; one for the app). */
    public final LazyService tvReadiness;
    /**
     * The film browse's repository (VodRepository: the film snapshots a browse shows, their tabs, rows and pages;
     * ComponentFactory's vodSource) and the VOD caches' invalidation bus it registers on (CacheInvalidationBus), one each.
     */
    public final LazyService vodSource;
    public final LazyService vodInvalidationBus;
    /** The VOD import gate (ContentGate, the importer's cleaner) that the film and series repositories and the VOD moves share, one. */
    public final LazyService vodImportGate;
    /** The series page's loads (LoaderRequest: a series' seasons and episodes from the panel, through SeriesLoader), one. */
    public final LazyService seriesPages;
    /** The phone's source gateway (PhoneSourceManager) and personal gateway (PersonalSessionManager), one each. */
    public final LazyService phoneSources;
    public final LazyService personalSessions;
    /** The phone's play gateway (ContentAvailability), one. */
    public final LazyService phonePlay;
    public final LazyService phoneCatalogue;
    /** A stored film's stream for the VOD player (FilmPlaybackResolver), one. */
    public final LazyService filmPlaybackResolver;
    /** The film page's resolver (versions, stored position, details) that the film player opens a film by, one. */
    public final LazyService playbackResolver;
    /** The diagnostics report (DiagnosticsReport), the phone's diagnostics gateway. */
    public final LazyService diagnosticsReport;
    /** The series browse's repository (VodRepository2: the series snapshots, their tabs and caches; ComponentFactory's vodRepository), one. */
    public final LazyService vodRepository;
    /** The film and series move choices (ChannelStore2; ComponentFactory's channelStore), one. */
    public final LazyService channelStore;
    /** The live channels' remembered audio and subtitle picks (PageSync), one; the zap controller reads and writes them. */
    public final LazyService trackPicks;
    public final LazyService rangeSpec;
    /** The saved multi-view layout as the root shell observes it (SearchIndexer). */
    public final LazyService searchIndexerProvider;
    public final LazyService sessionStore;
    /** The default network's watch (NetworkStateMonitor), handed to the zap. */
    public final LazyService networkStateMonitor;
    /**
     * The self-update's and licence's parts as AppModule provides them, one each: the update check's store
     * (RemoteConfigFetcher), this TV's code (DeviceCodeGenerator), the update download area (ApkInstaller), the
     * revocation feed (RevocationSync), the manifest check (UpdateChecker) and the reset's update clean-up (ScopedCleanup).
     */
    public final LazyService updateStore;
    public final LazyService deviceCode;
    public final LazyService apkInstaller;
    public final LazyService revocationFeed;
    public final LazyService updateChecker;
    public final LazyService updateCleanup;
    public final LazyService guideSettings;
    /** The phone's multi-view gateway (PageStore), one. */
    public final LazyService phoneMulti;
    /** The TV-ready flag the multi-view gateway reads (FlagHolder): the TV side sets it while it answers the phone. */
    public final LazyService tvReadyFlag;
    /** The phone's VOD gateway (ContentRepository2), one. */
    public final LazyService phoneVod;

    public AppGraphImpl(NavInflater appHost) {
        this.appHost = appHost;
        this.databaseProvider = StringHelpers.createFlowFromUpdate(this, 0);
        this.firstStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 1);
        this.diagnosticsProvider = StringHelpers.createFlowFromUpdate(this, 2);
        this.fillMemoryProvider = StringHelpers.createFlowFromUpdate(this, 3);
        this.thirdStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 40);
        this.updateManager = StringHelpers.createFlowFromUpdate(this, 41);
        this.eighthStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 42);
        this.importDiagnosticsObserverProvider = StringHelpers.createFlowFromUpdate(this, 43);
        this.playbackState = StringHelpers.createFlowFromUpdate(this, 44);
        this.watchRecorderBindingProvider = StringHelpers.createFlowFromUpdate(this, 45);
        this.seventhStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 46);
        this.tileGuide = StringHelpers.createFlowFromUpdate(this, 47);
        this.shortGuideUpdates = StringHelpers.createFlowFromUpdate(this, 48);
        this.memoryTrimProvider = StringHelpers.createFlowFromUpdate(this, 49);
        this.imageLoader = StringHelpers.createFlowFromUpdate(this, 4);
        this.frameCapture = StringHelpers.createFlowFromUpdate(this, 5);
        this.fifthStartupDependencyProvider = this.databaseProvider;
        this.dataStore = StringHelpers.createFlowFromUpdate(this, 6);
        this.apiClient = StringHelpers.createFlowFromUpdate(this, 7);
        this.syncRepository = StringHelpers.createFlowFromUpdate(this, 8);
        this.sixthStartupDependencyProvider = this.syncRepository;
        this.clock = StringHelpers.createFlowFromUpdate(this, 9);
        this.fourthStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 10);
        this.secondStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 11);
        this.ninthStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 12);
        this.tenthStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 13);
        this.eleventhStartupDependencyProvider = StringHelpers.createFlowFromUpdate(this, 14);
        this.catalogueKeyProvider = StringHelpers.createFlowFromUpdate(this, 15);
        this.sourceOpener = StringHelpers.createFlowFromUpdate(this, 16);
        this.okHttpClient = StringHelpers.createFlowFromUpdate(this, 17);
        this.jobTracker = StringHelpers.createFlowFromUpdate(this, 18);
        this.evictorProvider = StringHelpers.createFlowFromUpdate(this, 19);
        this.offlineImporter = StringHelpers.createFlowFromUpdate(this, 20);
        this.fillRepository = StringHelpers.createFlowFromUpdate(this, 60);
        this.playbackSessionManager = StringHelpers.createFlowFromUpdate(this, 61);
        this.guideSyncProvider = StringHelpers.createFlowFromUpdate(this, 50);
        this.coroutineContextProvider = StringHelpers.createFlowFromUpdate(this, 51);
        this.guideWorkerFactory = StringHelpers.createFlowFromUpdate(this, 52);
        this.refreshWorkerFactory = StringHelpers.createFlowFromUpdate(this, 53);
        this.guideCheckWorkerFactory = StringHelpers.createFlowFromUpdate(this, 54);
        this.vodImportWorkerFactory = StringHelpers.createFlowFromUpdate(this, 55);
        this.genreFillWorkerFactory = StringHelpers.createFlowFromUpdate(this, 56);
        this.licenceManager = StringHelpers.createFlowFromUpdate(this, 70);
        this.subscriptionStore = StringHelpers.createFlowFromUpdate(this, 71);
        this.updateCheckWorkerFactory = StringHelpers.createFlowFromUpdate(this, 72);
        this.billingGateway = StringHelpers.createFlowFromUpdate(this, 130);
        this.trialVerifier = StringHelpers.createFlowFromUpdate(this, 131);
        this.subscriptionManager = StringHelpers.createFlowFromUpdate(this, 132);
        this.parentalGuard = StringHelpers.createFlowFromUpdate(this, 90);
        this.pinGate = StringHelpers.createFlowFromUpdate(this, 91);
        this.changeNotifier = StringHelpers.createFlowFromUpdate(this, 100);
        this.databaseMaintenance = StringHelpers.createFlowFromUpdate(this, 101);
        this.userRepository = StringHelpers.createFlowFromUpdate(this, 102);
        this.phoneGateways = StringHelpers.createFlowFromUpdate(this, 103);
        this.accountVisibility = StringHelpers.createFlowFromUpdate(this, 104);
        this.accountChecker = StringHelpers.createFlowFromUpdate(this, 105);
        this.pinGateway = StringHelpers.createFlowFromUpdate(this, 140);
        this.pairingStore = StringHelpers.createFlowFromUpdate(this, 150);
        this.pairingRequestData = StringHelpers.createFlowFromUpdate(this, 151);
        this.localServer = StringHelpers.createFlowFromUpdate(this, 152);
        this.channelRepository = StringHelpers.createFlowFromUpdate(this, 160);
        this.contentRepository = StringHelpers.createFlowFromUpdate(this, 161);
        this.telemetry = StringHelpers.createFlowFromUpdate(this, 162);
        this.featureFlags = StringHelpers.createFlowFromUpdate(this, 163);
        this.programLoader = StringHelpers.createFlowFromUpdate(this, 164);
        this.homeViewModel = new ServiceFactory(this, 165);
        this.settingsExport = StringHelpers.createFlowFromUpdate(this, 166);
        this.batchSource = StringHelpers.createFlowFromUpdate(this, 200);
        this.markerFile = StringHelpers.createFlowFromUpdate(this, 201);
        this.firstLaunch = StringHelpers.createFlowFromUpdate(this, 202);
        this.pairingLifecycle = StringHelpers.createFlowFromUpdate(this, 220);
        this.phoneGuide = StringHelpers.createFlowFromUpdate(this, 280);
        this.vodMoveHandler = StringHelpers.createFlowFromUpdate(this, 340);
        this.zapController = StringHelpers.createFlowFromUpdate(this, 260);
        this.taskHandle = StringHelpers.createFlowFromUpdate(this, 261);
        this.redirectMemory = StringHelpers.createFlowFromUpdate(this, 1160);
        this.sourceSwitcher = StringHelpers.createFlowFromUpdate(this, 221);
        this.clockedStateViewModel = new ServiceFactory(this, 222);
        this.dataSyncViewModel = new ServiceFactory(this, 223);
        this.settingsViewModel = new ServiceFactory(this, 224);
        this.crashReports = StringHelpers.createFlowFromUpdate(this, 240);
        this.vodHides = StringHelpers.createFlowFromUpdate(this, 245);
        this.playbackCommands = StringHelpers.createFlowFromUpdate(this, 241);
        this.appServices = StringHelpers.createFlowFromUpdate(this, 242);
        this.audioFocus = StringHelpers.createFlowFromUpdate(this, 243);
        this.navigator = StringHelpers.createFlowFromUpdate(this, 244);
        this.updatePoller = StringHelpers.createFlowFromUpdate(this, 246);
        this.guideRepository = StringHelpers.createFlowFromUpdate(this, 270);
        this.tvReadiness = StringHelpers.createFlowFromUpdate(this, 440);
        this.vodSource = StringHelpers.createFlowFromUpdate(this, 500);
        this.vodInvalidationBus = StringHelpers.createFlowFromUpdate(this, 501);
        this.vodImportGate = StringHelpers.createFlowFromUpdate(this, 1280);
        this.seriesPages = StringHelpers.createFlowFromUpdate(this, 502);
        this.phoneSources = StringHelpers.createFlowFromUpdate(this, 480);
        this.personalSessions = StringHelpers.createFlowFromUpdate(this, 481);
        this.phonePlay = StringHelpers.createFlowFromUpdate(this, 482);
        this.phoneCatalogue = StringHelpers.createFlowFromUpdate(this, 483);
        this.filmPlaybackResolver = StringHelpers.createFlowFromUpdate(this, 560);
        this.playbackResolver = StringHelpers.createFlowFromUpdate(this, 561);
        this.diagnosticsReport = StringHelpers.createFlowFromUpdate(this, 540);
        this.vodRepository = StringHelpers.createFlowFromUpdate(this, 680);
        this.channelStore = StringHelpers.createFlowFromUpdate(this, 681);
        this.trackPicks = StringHelpers.createFlowFromUpdate(this, 970);
        this.rangeSpec = StringHelpers.createFlowFromUpdate(this, 990);
        this.searchIndexerProvider = StringHelpers.createFlowFromUpdate(this, 1190);
        this.sessionStore = StringHelpers.createFlowFromUpdate(this, 991);
        this.networkStateMonitor = StringHelpers.createFlowFromUpdate(this, 1020);
        this.updateStore = StringHelpers.createFlowFromUpdate(this, 1040);
        this.deviceCode = StringHelpers.createFlowFromUpdate(this, 1041);
        this.apkInstaller = StringHelpers.createFlowFromUpdate(this, 1042);
        this.revocationFeed = StringHelpers.createFlowFromUpdate(this, 1043);
        this.updateChecker = StringHelpers.createFlowFromUpdate(this, 1044);
        this.updateCleanup = StringHelpers.createFlowFromUpdate(this, 1045);
        this.guideSettings = StringHelpers.createFlowFromUpdate(this, 1330);
        this.phoneMulti = StringHelpers.createFlowFromUpdate(this, 1010);
        this.tvReadyFlag = StringHelpers.createFlowFromUpdate(this, 992);
        this.phoneVod = StringHelpers.createFlowFromUpdate(this, 950);
    }

    /** The worker factories by the class name of the worker each builds (Hilt's map of assisted worker factories). */
    public Map<String, LazyService> workerFactories() {
        Map<String, LazyService> factories = new LinkedHashMap<>();
        factories.put("app.norverio.epg.load.GuideWorker", guideWorkerFactory);
        factories.put("app.norverio.ingest.importer.RefreshWorker", refreshWorkerFactory);
        factories.put("app.norverio.epg.load.GuideCheckWorker", guideCheckWorkerFactory);
        factories.put("app.norverio.vod.importer.VodImportWorker", vodImportWorkerFactory);
        factories.put("app.norverio.vod.fill.GenreFillWorker", genreFillWorkerFactory);
        factories.put("app.norverio.update.UpdateCheckWorker", updateCheckWorkerFactory);
        return factories;
    }
}

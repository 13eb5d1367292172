/*
 * Builds the objects of the app's dependency graph on demand. Each ServiceFactory holds the shared
 * registry and one binding number, and get() switches on that number, fetches what that binding
 * needs through the registry's other provider fields, and constructs one result. get() keeps no
 * state and caches nothing: every call runs the construction again, so any sharing of one instance
 * comes from how the registry wraps these factories. Several bindings take a provider or a lambda
 * instead of a fetched instance, which puts off building that dependency until it is used. Two
 * bindings also act while building: 152 sets the network service manager on the controller's
 * advertiser, and 241 launches a publisher into the shared playback state.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.nsd.NsdManager;
import android.util.Log;
import androidx.work.WorkManager;
import app.norverio.pairing.CatalogueGateway;
import app.norverio.pairing.DiagnosticsGateway;
import app.norverio.pairing.MultiScreenGateway;
import app.norverio.pairing.PinGateway;
import app.norverio.pairing.SourceGateway;
import app.norverio.pairing.PersonalGateway;
import app.norverio.pairing.VodGateway;
import java.util.Collections;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.room.Room;
import java.security.SecureRandom;
import java.time.Clock;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import androidx.lifecycle.ProcessLifecycleOwner;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.norverio.core.data.db.NorverioDatabase;
import okhttp3.OkHttpClient;

/**
 * The singleton component's switching provider (Dagger's SwitchingProvider): get() builds the
 * binding numbered id from the registry's other providers.
 */
public final class ServiceFactory implements LazyService<Object> {
    /** The build label the start's diagnostics line names: the sideload build (its FlavorExtension is UpdatePresenter). */
    public static final String BUILD_FLAVOUR = "sideload";
    /** The settings store's file name; no first-commit line names it. */
    public static final String SETTINGS_NAME = "settings";
    /** The database file's name; no first-commit line names it. */
    public static final String DATABASE_NAME = "norverio.db";
    /** The Android key store alias of the key that seals the sources' credentials; no first-commit line names it. */
    public static final String SOURCE_KEY_ALIAS = "norverio.source.key";
    /** The licence store's and the billing store's file names; no first-commit line names them. */
    public static final String LICENCE_STORE_NAME = "licence";
    public static final String BILLING_STORE_NAME = "billing";

    /**
     * Dependencies that other bindings own are read through this registry's provider fields.
     * Helpers that only one binding uses, such as InstallerChecker, ContentClient, DatabaseHandle
     * or LockedExecutor, are constructed inline, so a fresh one is made on every get() of that
     * binding.
     */
    public final AppGraphImpl registry;
    /**
     * The binding number get() switches on. It is fixed at construction, so one factory always
     * builds the same kind of object, and a number with no case makes every get() on this factory
     * throw AssertionError.
     */
    public final int id;

    /**
     * Only stores the two values. Nothing is built and no other provider is touched until get() is
     * called, so making a factory costs nothing even when its dependencies do not exist yet.
     */
    public ServiceFactory(AppGraphImpl registry, int id) {
        this.registry = registry;
        this.id = id;
    }

    /**
     * Returns a newly built object on every call; repeated calls for the same id do not return the
     * same instance. The unchecked casts, such as to DataStore<Preferences> or
     * StateFlow<ActivePlaybackState>, check only the raw class at run time because of erasure,
     * which is why the warning is suppressed; a wrong type argument would only fail later, where
     * the value is used.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object get() {
        // The case labels are not in numeric order, which Java's int switch allows. Locals
        // declared directly under a label without braces, such as context in 6 and schedule in 11,
        // stay in scope for every label written after them, so the later cases use other names
        // such as appContext and guideSchedule; braced cases keep their locals to themselves.
        switch (id) {
            // Each get() returns a new Room database object over the same file name, with its own
            // connections and invalidation tracker. Room's build() does not open the file; it is
            // opened on first access.
            case 0:
                // The app's database file, opened with every migration up to version 20.
                return Room.databaseBuilder(registry.appHost.context, NorverioDatabase.class, DATABASE_NAME)
                        .addMigrations(NorverioDatabase.Companion.getMIGRATIONS())
                        .build();
            case 1:
                return new RefreshScheduler(registry.appHost.context);
            // The playback logger gets the build label from BUILD_FLAVOUR and two callback
            // objects, each constructed with the byte argument shown here.
            case 2:
                return new PlaybackLogger(BUILD_FLAVOUR, new LevelLogCallback((byte) 24), new MessageCallback((byte) 26));
            case 3:
                return new FillMemoryController();
            case 40: {
                // The update's scheduling: each scheduling first removes a partial download an interrupted one left.
                UpdateManager manager = (UpdateManager) registry.updateManager.get();
                // manager.apkInstaller::prepare is a bound method reference: the apkInstaller
                // field is read once, here, so the scheduler keeps calling prepare on that same
                // installer even if the field is later reassigned, and a null field throws
                // NullPointerException at this line rather than when the scheduler first prepares.
                UpdateScheduler scheduler = new UpdateScheduler(registry.appHost.context, manager.apkInstaller::prepare,
                        new InstallerChecker(registry.appHost.context), (Clock) registry.clock.get());
                return new UpdatePresenter(scheduler, manager);
            }
            // The update manager takes the update store, a fresh InstallerChecker and launcher
            // wrapper over the app context, the graph's APK installer and the main dispatcher;
            // case 40 fetches an update manager through registry.updateManager and wraps it with
            // its scheduler.
            case 41: {
                Context context = registry.appHost.context;
                return AppModule.createUpdateManager((RemoteConfigFetcher) registry.updateStore.get(), new InstallerChecker(context),
                        (ApkInstaller) registry.apkInstaller.get(), new LauncherContext(context), Dispatchers.getMain());
            }
            // The removal handler gets the maintenance binding paired with a new marker file
            // holder as one kotlin.Pair, a programme pruner over the graph's database, the graph's
            // marker file, and a SourceRows view that combines the sync repository with the job
            // tracker on the IO dispatcher.
            case 42: {
                Context context = registry.appHost.context;
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                SourceRows rows = new SourceRows((SyncRepository) registry.syncRepository.get(),
                        (JobTracker) registry.jobTracker.get(), Dispatchers.getIO());
                return new RemovalHandler(new kotlin.Pair<>((DatabaseMaintenance) registry.databaseMaintenance.get(), new MarkerFileHolder(context)),
                        new ProgrammePruner(database), Dispatchers.getIO(), (MarkerFile) registry.markerFile.get(), rows);
            }
            // The host resolver reads through an ActiveSourceStore built here from the sync
            // repository and the opener's open-source function. The observer takes the job
            // tracker's event stream as getEvents() returns it at build time, and records into a
            // fresh timestamped log store driven by the graph clock.
            case 43: {
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                HostResolver resolver = new HostResolver(new ActiveSourceStore(sources, opener.getOpenSource()));
                return new ImportDiagnosticsObserver(new TimestampedLogStore((Clock) registry.clock.get()),
                        new ConnectivityChecker(registry.appHost.context), resolver,
                        ((JobTracker) registry.jobTracker.get()).getEvents(), Dispatchers.getIO());
            }
            case 44:
                // Published by the player's side (PlaybackPublisher, launched with the playback commands, 241; nothing plays until it does).
                return StateFlowKt.MutableStateFlow(new ActivePlaybackState(null, false, false));
            // Reads the graph's playback state flow as a read-only StateFlow, while 221 and 241
            // take the same binding as MutableStateFlow. The recorder's scope has a SupervisorJob
            // with no parent: a failing child does not cancel its siblings, and nothing outside
            // the recorder cancels the scope.
            case 45: {
                UsageRepository usage = new UsageRepository(Dispatchers.getIO(), (FavouriteStore) registry.eleventhStartupDependencyProvider.get(),
                        (SyncRepository) registry.syncRepository.get());
                UsageTracker tracker = new UsageTracker(usage, (Clock) registry.clock.get(), Dispatchers.getMain());
                return new WatchRecorderBinding((StateFlow<ActivePlaybackState>) registry.playbackState.get(), tracker,
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain())));
            }
            // The importer is passed as a lambda, so registry.offlineImporter is asked only when
            // the coordinator calls it. The lifecycle comes from ProcessLifecycleOwner, which
            // follows the whole process rather than any one screen.
            case 46: {
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                ProcessDepsHolder process = new ProcessDepsHolder(ProcessLifecycleOwner.get().getLifecycle());
                return new VodImportCoordinator(registry.appHost.context, database, (SyncRepository) registry.syncRepository.get(),
                        () -> (OfflineImporter) registry.offlineImporter.get(), process, Dispatchers.getIO());
            }
            // One ContentClient and one clock fetched here go to both the page batcher and the
            // tile guide controller, so the two share them. The short guide updates go in twice:
            // as an instance fetched now for the batcher, and as Source.of over the provider
            // itself for the controller.
            case 47: {
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                ContentClient client = new ContentClient(new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()), (byte) 0);
                SettingsRepository settings = (SettingsRepository) registry.guideSettings.get();
                Clock clock = (Clock) registry.clock.get();
                PageBatcher batcher = new PageBatcher(client, clock, Dispatchers.getIO(), settings, (ShortGuideUpdates) registry.shortGuideUpdates.get());
                return new TileGuideController(batcher, (NorverioDatabase) registry.databaseProvider.get(),
                        new ActiveSourceStore(sources, opener.getOpenSource()), client, settings, Source.of(registry.shortGuideUpdates),
                        clock, Dispatchers.getIO());
            }
            case 48:
                return new ShortGuideUpdates();
            // The trimmer gets the poster loader, the tile guide cast to Clearable and the frame
            // capture. getImmediate() means a launch from code already on the main thread starts
            // at once instead of being posted to the main queue.
            case 49:
                // The stopped frame is UI state: the trim's own launches run on the main thread.
                return new MemoryTrimmer((PosterLoader) registry.imageLoader.get(), (Clearable) registry.tileGuide.get(),
                        (StoppedFrameCapture) registry.frameCapture.get(),
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())));
            case 4:
                return new PosterLoader(registry.appHost.context, (OkHttpClient) registry.okHttpClient.get());
            case 5:
                return new StoppedFrameCapture();
            // DataStore allows only one active instance per file in a process, so a second get()
            // for 6 would open a second store on the settings file, which DataStore rejects while
            // the first is active. The file lambda runs only when the store first needs its file;
            // the null leaves the corruption handler unset and the empty list adds no migrations.
            case 6:
                Context context = registry.appHost.context;
                return PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(),
                        () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, SETTINGS_NAME));
            // The API client is built over the graph's settings DataStore, which it takes whole.
            case 7:
                return new ApiClient((DataStore<Preferences>) registry.dataStore.get());
            // The key provider goes in as registry.catalogueKeyProvider, the provider and not its
            // instance, so building 8 does not build 15, which itself reads this sync repository's
            // keyCache while it is built.
            case 8:
                return new SyncRepository((ApiClient) registry.apiClient.get(), (NorverioDatabase) registry.databaseProvider.get(),
                        registry.catalogueKeyProvider);
            // Builds a new clock on each call, fixed to the default zone at that moment. The other
            // cases that take a Clock read it from registry.clock; 19, 20 and 50 read time through
            // System::currentTimeMillis instead.
            case 9:
                return Clock.systemDefaultZone();
            case 10:
                return new GenreFillScheduler(registry.appHost.context, (Clock) registry.clock.get());
            case 11:
                // The public guide's switch is kept in the app's settings store.
                GuideScheduleRepository schedule = new GuideScheduleRepository(Dispatchers.getIO(),
                        new PublicGuideStore((DataStore<Preferences>) registry.dataStore.get()),
                        (SyncRepository) registry.syncRepository.get(), (NorverioDatabase) registry.databaseProvider.get());
                return new GuideLoadScheduler(registry.appHost.context, schedule);
            // These three hand out DAOs of the graph's database rather than objects of their own,
            // so every DAO user works on that one database's connections.
            case 12:
                return ((NorverioDatabase) registry.databaseProvider.get()).getVodTrackPickDao();
            case 13:
                return ((NorverioDatabase) registry.databaseProvider.get()).getEpgDao();
            case 14:
                return ((NorverioDatabase) registry.databaseProvider.get()).getPlayMemoryDao();
            case 15: {
                KeyStoreAlias alias = new KeyStoreAlias(SOURCE_KEY_ALIAS);
                // The provider's reset before it retries a step whose key is missing (DispatchSuspendLambda kind 21):
                // whatever the alias holds that is no secret key is removed, so a new key can be made under it.
                Function1<Continuation<? super Unit>, Object> removeAlias = continuation -> {
                    alias.remove();
                    return Unit.INSTANCE;
                };
                // The provider reads keyCache from the sync repository at build time, so building
                // 15 fetches 8 first; the alias itself is wrapped in a ProviderHolder constructed
                // with the byte shown.
                return new CatalogueKeyProvider(new ProviderHolder(alias, (byte) 15), Dispatchers.getIO(), removeAlias,
                        ((SyncRepository) registry.syncRepository.get()).keyCache);
            }
            // The opener pairs the key provider with a DaoHolder over the database. Many cases
            // take its getOpenSource() and getCatalogueKey() functions or its provider field
            // rather than the holder itself.
            case 16:
                return new RequestCacheHolder((CatalogueKeyProvider) registry.catalogueKeyProvider.get(),
                        new DaoHolder((NorverioDatabase) registry.databaseProvider.get()));
            // A default OkHttpClient; each new client has its own connection pool and dispatcher.
            // The cases here reach the client through registry.okHttpClient, mostly wrapped in a
            // fresh DatabaseHandle.
            case 17:
                return new OkHttpClient();
            case 18:
                // The tracker runs the source changes' imports through the catalogue refresh's importer (19).
                return new JobTracker((NorverioDatabase) registry.databaseProvider.get(),
                        () -> (ChannelImporter) registry.evictorProvider.get(), Dispatchers.getIO(),
                        () -> (DatabaseMaintenance) registry.databaseMaintenance.get());
            // activeSourceIdStrict is bound to this sync repository as a suspend function seen
            // from Java: a Function1 taking the Continuation and returning the id or the
            // suspension marker. System::currentTimeMillis gives wall-clock milliseconds rather
            // than the graph Clock.
            case 19: {
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                Function1<Continuation<? super Long>, Object> activeSourceId = sources::activeSourceIdStrict;
                return new ChannelImporter((NorverioDatabase) registry.databaseProvider.get(), (OkHttpClient) registry.okHttpClient.get(),
                        activeSourceId, opener.getOpenSource(), opener.getCatalogueKey(), (JobTracker) registry.jobTracker.get(),
                        System::currentTimeMillis);
            }
            // Wired as 19 is, with a ContentClient over the HTTP client in place of the raw client
            // and the VOD import gate added. The log lambda casts each message to String, so a
            // message of any other type throws ClassCastException.
            case 20: {
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                Function1<Continuation<? super Long>, Object> activeSourceId = sources::activeSourceIdStrict;
                return new OfflineImporter((NorverioDatabase) registry.databaseProvider.get(),
                        new ContentClient(new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()), (byte) 0),
                        activeSourceId, opener.getOpenSource(), opener.getCatalogueKey(), (ContentGate) registry.vodImportGate.get(),
                        message -> {
                            Log.i("NorveRio/VodImport", (String) message);
                            return Unit.INSTANCE;
                        }, System::currentTimeMillis);
            }
            // The endpoint lambda calls OutsideHosts.fill on every invocation, so the repository
            // gets the endpoint each time it asks rather than one value fixed at build time.
            case 60:
                return new FillRepository(registry.appHost.context, new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()),
                        (Clock) registry.clock.get(), Dispatchers.getIO(), () -> OutsideHosts.fill(FillEndpoint.INSTANCE));
            // The config lambda forwards its continuation to currentConfig over the fill
            // repository, so each call reads the fill settings anew. The filler gets the strict
            // active source id, as the importers in 19 and 20 do.
            case 61: {
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                FillRepository fill = (FillRepository) registry.fillRepository.get();
                Function1<Continuation<? super Long>, Object> activeSourceId = sources::activeSourceIdStrict;
                Function1<Continuation<? super FillConfig>, Object> config = continuation -> FillSettingsKt.currentConfig(fill, continuation);
                return new GenreFiller((NorverioDatabase) registry.databaseProvider.get(), (OkHttpClient) registry.okHttpClient.get(),
                        activeSourceId, opener.getOpenSource(), config, (Clock) registry.clock.get());
            }
            // Unlike 19, 20 and 61, this sync reads activeSourceId rather than
            // activeSourceIdStrict. new HeaderGuideLinks(...)::of evaluates its receiver once, so
            // every header lookup goes through the one HeaderGuideLinks made here. The whole sync
            // repository also goes in as the last argument.
            case 50: {
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                Function1<Continuation<? super Long>, Object> activeSourceId = sources::activeSourceId;
                Function2<Long, Continuation<? super List<String>>, Object> headerLinks = new HeaderGuideLinks(database, opener.getCatalogueKey())::of;
                return new PublicGuideSync2(database, (OkHttpClient) registry.okHttpClient.get(), activeSourceId,
                        opener.getOpenSource(), headerLinks, System::currentTimeMillis, sources);
            }
            case 51:
                // The workers' downloads and database work block: they run on the IO pool.
                return Dispatchers.getIO();
            // Cases 52 to 56 and 72 build the same factory class, each with this switching
            // provider and its own byte. Through this the factory can reach registry, since the
            // field is public.
            case 52:
                return new AppWorkerFactory(this, (byte) 0);
            case 53:
                return new AppWorkerFactory(this, (byte) 1);
            case 54:
                return new AppWorkerFactory(this, (byte) 2);
            case 55:
                return new AppWorkerFactory(this, (byte) 3);
            case 56:
                return new AppWorkerFactory(this, (byte) 4);
            case 70:
                // The licence is sealed under its own key store alias; a missing alias is removed so a new key can be made.
                return AppModule.createLicenceManager(AppModule.createLicenceService(registry.appHost.context),
                        (SubscriptionFetcher) registry.subscriptionStore.get(), (DeviceCodeGenerator) registry.deviceCode.get(),
                        (Clock) registry.clock.get());
            // A second preferences DataStore on its own file, BILLING_STORE_NAME, kept apart from
            // the settings store of 6. As with 6, a second get() would open a second store on the
            // same file, which DataStore rejects while the first is active.
            case 71: {
                Context appContext = registry.appHost.context;
                return new SubscriptionFetcher(PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(),
                        () -> PreferenceDataStoreFile.preferencesDataStoreFile(appContext, BILLING_STORE_NAME)));
            }
            case 72:
                return new AppWorkerFactory(this, (byte) 5);
            case 130:
                return new UnpaidBillingGateway();
            case 131:
                // The trial server is TrialRegistrar's address. No signing key is in the first commit: with no key
                // the verifier refuses every trial without a request.
                return new TrialVerifier(new TrialApi(Dispatchers.getIO(), (OkHttpClient) registry.okHttpClient.get()),
                        registry.appHost.context, new java.util.ArrayList<>(LicenceKeys.getTRIAL_KEYS()));
            // The subscription manager joins the billing gateway, the billing store of 71, the
            // trial verifier and the clock, with its work on the IO dispatcher.
            case 132:
                return new SubscriptionManager((BillingGateway) registry.billingGateway.get(),
                        (SubscriptionFetcher) registry.subscriptionStore.get(), (TrialVerifier) registry.trialVerifier.get(),
                        (Clock) registry.clock.get(), Dispatchers.getIO());
            case 90:
                return new CacheCleaner();
            case 91:
                // The PIN and its lockout are kept in the app's settings store; the checks run off the main thread.
                return new PinGate((ApiClient) registry.apiClient.get(), new PinHasher(), (CacheCleaner) registry.parentalGuard.get(),
                        (Clock) registry.clock.get(), Dispatchers.getIO());
            case 100:
                return new ChangeNotifier();
            case 101: {
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                // The task sets (Hilt multibindings): no first-commit class contributes a pending task; the cleanup set
                // holds AppModule's ScopedCleanup (the stored update manifest and the downloaded update go).
                return new DatabaseMaintenance(database, new SourceRepository((ApiClient) registry.apiClient.get(), database),
                        WorkManager.getInstance(registry.appHost.context), Dispatchers.getIO(), (ChangeNotifier) registry.changeNotifier.get(),
                        Collections.emptySet(), Collections.singleton(registry.updateCleanup.get()), (SyncRepository) registry.syncRepository.get());
            }
            // The caption styles come from a CaptionWatcher made here over the app context; only
            // its styles value is passed on, and the watcher itself goes nowhere else.
            case 102:
                return new Repository(Dispatchers.getIO(), (ApiClient) registry.apiClient.get(), (SyncRepository) registry.syncRepository.get(),
                        (NorverioDatabase) registry.databaseProvider.get(), new CaptionWatcher(new ProviderHolder(registry.appHost.context)).styles);
            case 103: {
                Context appContext = registry.appHost.context;
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                ApiClient settings = (ApiClient) registry.apiClient.get();
                // Calls CrashLogKt.attach itself, as 240 does, instead of reading a registry
                // provider. The cast to Application throws ClassCastException unless the host
                // context is the Application object.
                CrashReportManager crashes = CrashLogKt.attach((Application) appContext);
                Function1<String, Unit> tidyLog = message -> {
                    Log.i("NorveRio/PhoneTidy", message);
                    return Unit.INSTANCE;
                };
                // Every gateway the route table reads, each the graph's own (the source, personal, play and catalogue ones: 480 to 483;
                // diagnostics, 540; multi-view, 1010; VOD, 950).
                return new PhoneGateways((SourceGateway) registry.phoneSources.get(), (GuideSyncRepository) registry.phoneGuide.get(),
                        (PersonalGateway) registry.personalSessions.get(), (PinGateway) registry.pinGateway.get(), new LanguageResolver(appContext, settings),
                        new ValueHolder4((UpdateManager) registry.updateManager.get()),
                        new ProgramRepository(appContext, database, new CategoryStore(database, sources, Dispatchers.getIO())),
                        new CrashIdFilter(crashes, Dispatchers.getIO()), (DiagnosticsGateway) registry.diagnosticsReport.get(),
                        (ExportRepository) registry.settingsExport.get(),
                        (CatalogueGateway) registry.phoneCatalogue.get(), (VodGateway) registry.phoneVod.get(),
                        (ContentAvailability) registry.phonePlay.get(), (MultiScreenGateway) registry.phoneMulti.get(),
                        new SyncPair(appContext, sources, database, tidyLog, (BatchSource) registry.batchSource.get(), (ContentRepository2) registry.phoneVod.get()),
                        new LicenceChecker2((LicenceManager) registry.licenceManager.get(), (SubscriptionManager) registry.subscriptionManager.get()));
            }
            case 104:
                return new VisibilityState();
            case 105: {
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                // The active stored source takes opener.provider, the opener's key provider field,
                // rather than one of its functions; the visibility state comes from
                // registry.accountVisibility.
                return new DetailsRepository(new ActiveStoredSource((SyncRepository) registry.syncRepository.get(), opener.provider),
                        new ContentClient(new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()), (byte) 0), Dispatchers.getIO(),
                        (Clock) registry.clock.get(), new DaoHolder(database), (VisibilityState) registry.accountVisibility.get());
            }
            case 140: {
                // PIN hashing runs off the main thread, as PinGate's checks do.
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                return new SyncRepository2((ApiClient) registry.apiClient.get(), new PinHasher(), (PinGate) registry.pinGate.get(),
                        (CacheCleaner) registry.parentalGuard.get(),
                        new SourceCredentialList((NorverioDatabase) registry.databaseProvider.get(), opener.getOpenSource()),
                        Dispatchers.getIO());
            }
            // A new SecureRandom on each get(); the pairing store takes its randomness from it and
            // its time from the graph clock.
            case 150:
                return new PairingStore(new SecureRandom(), (Clock) registry.clock.get());
            case 151:
                // The pages follow the phone's languages, then the app's (the language gateway), then English.
                return new PairingRequestData((PairingStore) registry.pairingStore.get(), () -> null,
                        (PhoneGateways) registry.phoneGateways.get(), PairingPages.DEFAULT);
            case 152: {
                Context appContext = registry.appHost.context;
                DataStore<Preferences> settings = (DataStore<Preferences>) registry.dataStore.get();
                // One settings DataStore goes to both the PortStore and the controller. The
                // controller's scope runs on IO with a SupervisorJob that has no parent, so one
                // failing server task does not cancel the others.
                LocalServerController controller = new LocalServerController(new NetworkAddressProvider(appContext),
                        new PortStore(settings), CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                        new PhoneRequestHandler((PairingRequestData) registry.pairingRequestData.get()), settings,
                        (PairingStore) registry.pairingStore.get());
                // Set after construction. getSystemService may return null, and then
                // ServiceAdvertiser.start returns at once without registering anything.
                controller.getAdvertiser().setNsdManager(appContext.getSystemService(NsdManager.class));
                return controller;
            }
            case 160:
                return new ChannelRepository((NorverioDatabase) registry.databaseProvider.get(), (SyncRepository) registry.syncRepository.get(),
                        Dispatchers.getIO(), (Clock) registry.clock.get());
            // The content repository combines the channel repository, the user repository and the
            // cache cleaner with the app context.
            case 161:
                return new ContentRepository((ChannelRepository) registry.channelRepository.get(), (Repository) registry.userRepository.get(),
                        (CacheCleaner) registry.parentalGuard.get(), registry.appHost.context);
            case 162:
                return new Telemetry();
            case 163:
                return new FeatureFlags();
            case 164:
                return new ProgramLoader();
            case 165: {
                // ComponentFactory's appScope and repository are both the user's repository here (one Repository binding).
                Repository repository = (Repository) registry.userRepository.get();
                return new HomeViewModel((ChannelRepository) registry.channelRepository.get(), repository,
                        (ContentRepository) registry.contentRepository.get(), repository, (TileGuideController) registry.tileGuide.get(),
                        (Clock) registry.clock.get(), Dispatchers.getIO(), (Telemetry) registry.telemetry.get(),
                        (FeatureFlags) registry.featureFlags.get(), (CacheCleaner) registry.parentalGuard.get(),
                        (PinGate) registry.pinGate.get(), (ProgramLoader) registry.programLoader.get(),
                        (DetailsRepository) registry.accountChecker.get(), (GuideRepository) registry.guideRepository.get(),
                        (NetworkStateMonitor) registry.networkStateMonitor.get());
            }
            // The SyncScheduler here and the one in 280 are built separately, each with a
            // LockedExecutor of its own, so the export's offset step and the phone guide's do not
            // share an executor.
            case 166: {
                Context appContext = registry.appHost.context;
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                ApiClient settings = (ApiClient) registry.apiClient.get();
                // The manual guide offset step of a restore; the export reads none of it.
                SyncScheduler offsets = new SyncScheduler(database, sources, settings, new LockedExecutor(), (SettingsRepository) registry.guideSettings.get(),
                        database.getInvalidationTracker(), (GuideLoadScheduler) registry.secondStartupDependencyProvider.get());
                // The live track picks the settings still keep are brought into the database before an export or a restore
                // (the graph's PageSync). The VOD move handler is the export's notifier: with it the export carries the VOD
                // moves. The media store is the restore's (the files that name MediaStore read it as the database).
                return new ExportRepository(appContext, database, settings, sources, (PageSync) registry.trackPicks.get(), offsets,
                        registry.vodMoveHandler.get(), database);
            }
            case 340: {
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                ChangeNotifier changes = (ChangeNotifier) registry.changeNotifier.get();
                // A settled move is a change of the user's data, told as the live channels' category moves tell theirs.
                return new VodMoveHandler(database, (SyncRepository) registry.syncRepository.get(), database.getVodGenreTextDao(),
                        continuation -> {
                            changes.notifyChanged();
                            return Unit.INSTANCE;
                        }, (Clock) registry.clock.get(), Dispatchers.getIO(), (ContentGate) registry.vodImportGate.get(), new RequestStore());
            }
            // The VOD import coordinator is reached through a lambda, so building the batch source
            // does not build the coordinator.
            case 200:
                return new BatchSource((JobTracker) registry.jobTracker.get(), Dispatchers.getIO(),
                        (MarkerFile) registry.markerFile.get(), (SyncRepository) registry.syncRepository.get(),
                        () -> (VodImportCoordinator) registry.seventhStartupDependencyProvider.get());
            case 201:
                return new MarkerFile(registry.appHost.context);
            case 202:
                // The first launch controller takes the job tracker, the sync repository, the key
                // provider, the batch source and the removal handler from
                // registry.eighthStartupDependencyProvider.
                return new FirstLaunchController((JobTracker) registry.jobTracker.get(), (SyncRepository) registry.syncRepository.get(),
                        (CatalogueKeyProvider) registry.catalogueKeyProvider.get(), (BatchSource) registry.batchSource.get(),
                        (RemovalHandler) registry.eighthStartupDependencyProvider.get());
            // Gets the local server controller and the pairing store; 152 builds its controller
            // with registry.pairingStore too.
            case 220:
                return new RepositoryInput(registry.appHost.context, (LocalServerController) registry.localServer.get(),
                        (PairingStore) registry.pairingStore.get());
            case 280: {
                // The phone's guide gateway: the active source's guide links (sealed with the source cipher, as the
                // importers' links are), its manual offset and the public guide switch, over the graph's guide runner.
                Context appContext = registry.appHost.context;
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                DataStore<Preferences> store = (DataStore<Preferences>) registry.dataStore.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                CatalogueKeyProvider provider = opener.provider;
                // Each seal call wraps the text in a new SwitchedFunction under
                // CredentialKey.EPG_URL and runs it through executeWithRetry. The continuation is
                // cast raw because the lambda's type fixes byte[] while executeWithRetry takes a
                // Continuation<Object>.
                Function2<String, Continuation<? super byte[]>, Object> seal = (text, continuation) ->
                        provider.executeWithRetry(new SwitchedFunction(false, provider, text, CredentialKey.EPG_URL),
                                (Continuation<Object>) continuation);
                GuideLinkStore links = new GuideLinkStore(database, sources, opener.getOpenSource(), seal);
                GuideLoadScheduler loads = (GuideLoadScheduler) registry.secondStartupDependencyProvider.get();
                // Three PublicGuideStore objects are made over the same DataStore, for the
                // schedule, the sync and its run store; all three read the one store.
                GuideScheduleRepository guideSchedule = new GuideScheduleRepository(Dispatchers.getIO(), new PublicGuideStore(store), sources, database);
                PublicGuideSync publicGuide = new PublicGuideSync(new PublicGuideStore(store), new Ledger(sources), guideSchedule,
                        new PublicGuideRunStore(appContext, guideSchedule, new PublicGuideStore(store)), new PublicGuideLog(appContext),
                        new LockedExecutor(), Dispatchers.getIO());
                SyncScheduler offsets = new SyncScheduler(database, sources, (ApiClient) registry.apiClient.get(), new LockedExecutor(),
                        (SettingsRepository) registry.guideSettings.get(), database.getInvalidationTracker(), loads);
                // What a saved link list signals; nothing in the first commit reads it.
                return new GuideSyncRepository(new GuideLoader(links, StateFlowKt.MutableStateFlow(null)), links, loads, offsets,
                        publicGuide, database, (PublicGuideSync2) registry.guideSyncProvider.get());
            }
            case 260: {
                // As AppModule2.createCatalogueService (pending AppModule2Cases) builds it: the zap runs on
                // the main thread (the player's), the graph's redirect memory (1160) serves the player and the zap, and
                // the arguments whose classes are still pending are null.
                Context appContext = registry.appHost.context;
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                ContentRepository content = (ContentRepository) registry.contentRepository.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                ChannelStreams streams = new ChannelStreams(database, (SyncRepository) registry.syncRepository.get(), opener.getCatalogueKey());
                RedirectMemory redirects = (RedirectMemory) registry.redirectMemory.get();
                // The player is built with nulls for four arguments; captions is assigned after
                // construction from the user repository's durationSeconds field, before the player
                // goes to the zap.
                PlayerController player = new PlayerController(appContext, null, redirects, null, null, null);
                player.captions = ((Repository) registry.userRepository.get()).durationSeconds;
                // The open lambda gets untyped arguments: list is cast to ChannelList, and time
                // arrives boxed and is narrowed with longValue(), so an Integer 1500 becomes
                // 1500L.
                return new ZapController((list, time, continuation) -> content.open((ChannelList) list, ((Number) time).longValue(),
                        (Continuation) continuation), null, null, streams, player, redirects,
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())),
                        null, registry.accountChecker.get(), registry.networkStateMonitor.get(), null, null, (PlaybackLogger) registry.diagnosticsProvider.get(), null, null, null, registry.trackPicks.get(), null, null,
                        null, null, null, null, (Clock) registry.clock.get(), null, null);
            }
            // The batch source fills two constructor parameters. The playback state store wraps
            // the shared flow as MutableStateFlow, which gives it write access to what plays.
            case 221: {
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                BatchSource imports = (BatchSource) registry.batchSource.get();
                PlaybackStateStore playbackStates = new PlaybackStateStore((MutableStateFlow<ActivePlaybackState>) registry.playbackState.get(),
                        new SourceRepository((ApiClient) registry.apiClient.get(), database));
                return new SourceSwitcher(sources, database, imports, imports, (ZapController) registry.zapController.get(), playbackStates,
                        (StoppedFrameCapture) registry.frameCapture.get(), (Clearable) registry.tileGuide.get(),
                        new FirstSwitchTasks((DatabaseMaintenance) registry.databaseMaintenance.get()),
                        (GuideLoadScheduler) registry.secondStartupDependencyProvider.get(), (RefreshScheduler) registry.firstStartupDependencyProvider.get(),
                        new SourceSwitchEvents((ChangeNotifier) registry.changeNotifier.get(),
                                (VodImportCoordinator) registry.seventhStartupDependencyProvider.get()),
                        (Clock) registry.clock.get(), Dispatchers.getIO());
            }
            // The view model reads the sync repository, the source switcher and the clock, and
            // runs on the main dispatcher.
            case 222:
                return new ClockedStateViewModel((SyncRepository) registry.syncRepository.get(), (SourceSwitcher) registry.sourceSwitcher.get(),
                        (Clock) registry.clock.get(), Dispatchers.getMain());
            // Passes registry providers, not instances, for first launch, subscriptions, sync and
            // batch source, so the view model resolves them when it uses them; only the clock is
            // fetched now.
            case 223:
                return new DataSyncViewModel(registry.firstLaunch, registry.subscriptionManager, registry.syncRepository, registry.batchSource,
                        (Clock) registry.clock.get(), Dispatchers.getMain());
            case 224:
                return new SettingsViewModel((RepositoryInput) registry.pairingLifecycle.get(), (BatchSource) registry.batchSource.get());
            case 240:
                return CrashLogKt.attach((Application) registry.appHost.context);
            // Building this binding launches the publisher as a side effect: every get() for 241
            // starts one more collector writing into the shared flow. The flow is taken as a raw
            // MutableStateFlow, without its type argument.
            case 241: {
                ZapController zap = (ZapController) registry.zapController.get();
                MutableStateFlow published = (MutableStateFlow) registry.playbackState.get();
                // From here on the zap publishes what plays (the session's mirror updates the session's player on the main thread).
                PlaybackPublisher.launch(zap, published, CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())));
                return new PlaybackCommands(zap, new FlowSourceAdapter(published, null));
            }
            case 242:
                // The session mirror runs where the session's player is called: on the main thread.
                return new AppServices(registry.appHost.context, (PlaybackCommands) registry.playbackCommands.get(),
                        new AppScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())));
            // The AudioManager is fetched once at build time and wrapped; the controller's scope
            // runs on the immediate main dispatcher, under a SupervisorJob with no parent.
            case 243:
                return new AudioFocusController((PlaybackCommands) registry.playbackCommands.get(),
                        new AudioManagerHolder(registry.appHost.context.getSystemService(AudioManager.class)),
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())));
            case 244:
                return new UnlockDestinationHost();
            case 245:
                return new VodHides((NorverioDatabase) registry.databaseProvider.get(), (SyncRepository) registry.syncRepository.get());
            case 246:
                return new UpdatePoller();
            case 270:
                return new GuideRepository((NorverioDatabase) registry.databaseProvider.get(), (SyncRepository) registry.syncRepository.get(),
                        Dispatchers.getIO());
            case 261: {
                // The tiles' players are called on the main thread; the captions are drawn in the players' caption style
                // (graph 102's); the media session's holder and the caption settings (classes still pending) are null.
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                ChannelStreams streams = new ChannelStreams(database, (SyncRepository) registry.syncRepository.get(), opener.getCatalogueKey());
                return new MultiViewController(streams, (RedirectMemory) registry.redirectMemory.get(),
                        (DetailsRepository) registry.accountChecker.get(),
                        new DurationSettings(((Repository) registry.userRepository.get()).durationSeconds.dispatchers), null, null, new PlayerPool(registry.appHost.context),
                        registry.appHost, new AppScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())),
                        AppModule.createCaptioningLocaleProvider(registry.appHost.context));
            }
            case 1160: {
                // The live player's and the tiles' redirect memory, one (createCatalogueService and the multi-view
                // take it as a dependency): a stream's redirect the zap met opens a tile at its new address. A new
                // redirect goes to the playback log.
                PlaybackLogger log = (PlaybackLogger) registry.diagnosticsProvider.get();
                return new RedirectMemory((Clock) registry.clock.get(),
                        (request, redirectedUrl) -> log.logInfo("redirect " + request + " -> " + UrlSanitizer.replaceUrls(redirectedUrl)));
            }
            case 440:
                return new TvReadinessGate();
            case 500:
                // No import holds the films back (the gate is released), and the sections' sync client and its
                // source session were lost: the repository takes none.
                return new VodRepository((NorverioDatabase) registry.databaseProvider.get(), null,
                        (SyncRepository) registry.syncRepository.get(), Dispatchers.getIO(),
                        (CacheInvalidationBus) registry.vodInvalidationBus.get(), (ContentGate) registry.vodImportGate.get(), null,
                        ((RequestCacheHolder) registry.sourceOpener.get()).getCatalogueKey());
            case 501:
                return new CacheInvalidationBus();
            // Each get() makes a new gate constructed with false; the cases here reach a gate only
            // through registry.vodImportGate.
            case 1280:
                return new ContentGate(false);
            case 502: {
                // No call limiter is built (its body was lost); the series-info enricher is the genre fill.
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                RequestCacheHolder opener = (RequestCacheHolder) registry.sourceOpener.get();
                return new LoaderRequest(database, sources, new ActiveStoredSource(sources, opener.provider), opener.getCatalogueKey(),
                        new ContentClient(new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()), (byte) 0), Dispatchers.getIO(),
                        (Clock) registry.clock.get(), new NetworkOnline(registry.appHost.context), null,
                        (GenreFiller) registry.playbackSessionManager.get());
            }
            // The batch source is fetched once and used both for the Evictor and as its own
            // argument. The history list is a field read from the import diagnostics observer at
            // build time.
            case 480: {
                BatchSource imports = (BatchSource) registry.batchSource.get();
                return new PhoneSourceManager((SyncRepository) registry.syncRepository.get(), (NorverioDatabase) registry.databaseProvider.get(),
                        new Evictor(imports), imports, new ImportStatusResolver((JobTracker) registry.jobTracker.get()),
                        (ZapController) registry.zapController.get(), (SourceSwitcher) registry.sourceSwitcher.get(),
                        // The import runs' log is the import diagnostics' one: the kind and host recorded here name the run's line.
                        ((ImportDiagnosticsObserver) registry.importDiagnosticsObserverProvider.get()).history, Dispatchers.getIO());
            }
            case 481:
                return new PersonalSessionManager(registry.appHost.context, (NorverioDatabase) registry.databaseProvider.get(),
                        (Repository) registry.userRepository.get(), (DatabaseMaintenance) registry.databaseMaintenance.get(),
                        (ZapController) registry.zapController.get(), Dispatchers.getIO());
            // The TV play status combines subscriptions, channels and the multi-view gateway cast
            // to PageStore. The readiness gate goes in twice, as its getRemote() value and as
            // itself.
            case 482: {
                ChannelRepository channels = (ChannelRepository) registry.channelRepository.get();
                Function1<String, Unit> playLog = message -> {
                    Log.i("NorveRio/PhonePlay", message);
                    return Unit.INSTANCE;
                };
                return new ContentAvailability(Dispatchers.getIO(), playLog, ((TvReadinessGate) registry.tvReadiness.get()).getRemote(),
                        new TvPlayStatus((SubscriptionManager) registry.subscriptionManager.get(), channels, (PageStore) registry.phoneMulti.get()), channels,
                        (BatchSource) registry.batchSource.get(), (ZapController) registry.zapController.get(),
                        (TvReadinessGate) registry.tvReadiness.get(), (NorverioDatabase) registry.databaseProvider.get());
            }
            case 483: {
                // The phone's catalogue gateway: favourites, hiding and moving of the active source's live channels.
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                SyncRepository sources = (SyncRepository) registry.syncRepository.get();
                return new LiveAccessResolver(registry.appHost.context, database, database.getChannelDao(), (Repository) registry.userRepository.get(),
                        (BatchSource) registry.batchSource.get(), new ProbeResultSupplier(sources), Dispatchers.getIO());
            }
            case 560:
                return new FilmPlaybackResolver((NorverioDatabase) registry.databaseProvider.get(),
                        (SyncRepository) registry.syncRepository.get(), ((RequestCacheHolder) registry.sourceOpener.get()).getCatalogueKey());
            case 561:
                // Its cache is known only as a type; the VOD info fetch's request sessions were lost, so it fetches on its own.
                return new PlaybackResolver((NorverioDatabase) registry.databaseProvider.get(), (SyncRepository) registry.syncRepository.get(),
                        new ContentClient(new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()), (byte) 0),
                        (Clock) registry.clock.get(), Dispatchers.getIO(), new PlaybackCache() { }, null);
            case 540: {
                // The device is described as the crash log describes this build; the recent events are the phone
                // source manager's log, and the report hides this TV's code.
                Context appContext = registry.appHost.context;
                CrashReportManager crashes = (CrashReportManager) registry.crashReports.get();
                // The version name and build id are read from the crash manager's appInfo fields
                // at build time; the pair keeps those references even if the fields are later
                // reassigned.
                DeviceInfoCollector device = new DeviceInfoCollector(appContext,
                        new Pair3(crashes.appInfo.versionName, crashes.appInfo.buildId), crashes.deviceInfo);
                // Both the IO and the Default dispatchers go in; the canonical provider is built
                // from the device code generator on every get().
                return new DiagnosticsReport((NorverioDatabase) registry.databaseProvider.get(), device,
                        ((PhoneSourceManager) registry.phoneSources.get()).getListener(), (Clock) registry.clock.get(),
                        Dispatchers.getIO(), Dispatchers.getDefault(), AppModule.createCanonicalProvider((DeviceCodeGenerator) registry.deviceCode.get()),
                        (GenreFiller) registry.playbackSessionManager.get());
            }
            case 680:
                // As the film repository (case 500): the gate is released, and the sections' sync client and its
                // source session were lost; the series pages come from the graph's loader.
                return new VodRepository2((NorverioDatabase) registry.databaseProvider.get(), (SyncRepository) registry.syncRepository.get(),
                        null, Dispatchers.getIO(), (ContentGate) registry.vodImportGate.get(), (CacheInvalidationBus) registry.vodInvalidationBus.get(), null,
                        (LoaderRequest) registry.seriesPages.get());
            case 681:
                return new ChannelStore2((NorverioDatabase) registry.databaseProvider.get(), (SyncRepository) registry.syncRepository.get());
            case 970: {
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                // The page sync works on the database's stream DAO together with the API client
                // and the sync repository.
                return new PageSync(database.getStreamDao(), (ApiClient) registry.apiClient.get(), (SyncRepository) registry.syncRepository.get());
            }
            case 990:
                // The saved multi-view layouts, in the app's preferences.
                return new RangeSpec(registry.appHost.context, Dispatchers.getIO(), (ChannelRepository) registry.channelRepository.get());
            case 1190:
                // The root shell's observed multi-view layout, over the saved layouts (990).
                return new SearchIndexer((RangeSpec) registry.rangeSpec.get());
            case 991: {
                // The active source is the one the API client keeps.
                ApiClient apiClient = (ApiClient) registry.apiClient.get();
                // The method reference becomes a SessionStore whose one method calls
                // activeSourceIdOrLastKnown on this ApiClient on each call, so it reports the
                // value current when asked rather than a value taken at build time.
                return (SessionStore) apiClient::activeSourceIdOrLastKnown;
            }
            case 1020:
                // Network changes evict the shared HTTP client's idle connections.
                return new NetworkStateMonitor(registry.appHost.context, new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()),
                        Dispatchers.getIO());
            case 1040:
                // The update check's stored manifest and check time, in their own store.
                return AppModule.createRemoteConfigFetcher(registry.appHost.context);
            // The device code generator is built over a content store made from the app context on
            // each get().
            case 1041: {
                Context appContext = registry.appHost.context;
                return AppModule.createDeviceCodeGenerator(AppModule.createContentStore(appContext));
            }
            // The cache gets the app context, a DatabaseHandle over the shared HTTP client, a file
            // store made here and the IO dispatcher.
            case 1042: {
                Context appContext = registry.appHost.context;
                return AppModule.createCache(appContext, new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()),
                        AppModule.createFileStore(appContext), Dispatchers.getIO());
            }
            case 1043:
                // The workers' background dispatcher (51), as the update check's.
                return AppModule.createFeedUpdater(new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()),
                        (LicenceManager) registry.licenceManager.get(), (kotlinx.coroutines.CoroutineDispatcher) registry.coroutineContextProvider.get());
            case 1044:
                // The update runner takes the update store, a new InstallerChecker, the clock, the
                // licence manager and the workers' dispatcher, cast to CoroutineDispatcher.
                return AppModule.createUpdateRunner(new DatabaseHandle((OkHttpClient) registry.okHttpClient.get()),
                        (RemoteConfigFetcher) registry.updateStore.get(), new InstallerChecker(registry.appHost.context),
                        (Clock) registry.clock.get(), (LicenceManager) registry.licenceManager.get(),
                        (kotlinx.coroutines.CoroutineDispatcher) registry.coroutineContextProvider.get());
            case 1330:
                // The short guide's provider state, with the channels that carry the automatic guide shift: one for the
                // short guide (47) and the manual offset's apply (166, 280).
                return new SettingsRepository((ApiClient) registry.apiClient.get());
            case 1045:
                // The scoped cleanup is built from the update store and the APK installer.
                return AppModule.createScopedCleanup((RemoteConfigFetcher) registry.updateStore.get(), (ApkInstaller) registry.apkInstaller.get());
            case 1010:
                // The phone's multi-view gateway; its TV-ready flag is the one the TV side sets while it answers (992).
                return new PageStore((RangeSpec) registry.rangeSpec.get(), (SyncRepository) registry.syncRepository.get(),
                        (TvReadinessGate) registry.tvReadiness.get(), new LockChecker((SubscriptionManager) registry.subscriptionManager.get()),
                        new ThrottledLoader(), new Evictor((BatchSource) registry.batchSource.get()), (FlagHolder) registry.tvReadyFlag.get(), Dispatchers.getIO());
            // A new holder on each get(); 1010 reads its flag holder through registry.tvReadyFlag.
            case 992:
                return new FlagHolder();
            case 950: {
                // The phone's VOD gateway, over the graph's film and series repositories, hides, moves and move choices.
                NorverioDatabase database = (NorverioDatabase) registry.databaseProvider.get();
                // Every repository and helper comes from the graph except a new Evictor over the
                // batch source; the work runs on the IO dispatcher.
                return new ContentRepository2(registry.appHost.context, database, (VodRepository) registry.vodSource.get(),
                        (VodRepository2) registry.vodRepository.get(), new Evictor((BatchSource) registry.batchSource.get()),
                        (SyncRepository) registry.syncRepository.get(), (Repository) registry.userRepository.get(),
                        (VodHides) registry.vodHides.get(), (VodMoveHandler) registry.vodMoveHandler.get(),
                        (ChannelStore2) registry.channelStore.get(), (Clock) registry.clock.get(), Dispatchers.getIO());
            }
            // Any id with no case, such as 57 or 1000, throws AssertionError carrying the id, so a
            // factory made with a wrong number fails on its first get() instead of returning null.
            default:
                throw new AssertionError(id);
        }
    }
}

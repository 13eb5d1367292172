/*
 * Builds two app-wide services from injected parts. createRepository assembles an image loader: it
 * null-checks its arguments and registers a default-network callback, keeping a supplier that
 * undoes the registration. It then sets four decode extras, installs memory and disk cache
 * sources, one interceptor, three type mappers, one fetcher and one decoder, and wraps the loader
 * in a PosterLoader together with a lock, two flags and a counter it shares with the fetcher and
 * the cache sources. createCatalogueService gathers DAOs, method references and flows from the
 * database and repositories and passes them, with a new main-thread coroutine scope, to a
 * ZapController.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.collections.EmptyList;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import app.norverio.core.data.db.NorverioDatabase;

import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * AppModule2's two service factories, split off from src/main/java/unnamed/AppModule2.java (which
 * keeps the class and its dispatchers) because they don't compile yet: createRepository builds the
 * image loader over renamed copies of the image library's internals (its builder, extras,
 * components and defaults: the served Coil ImageLoader.Builder's) and waits on StreamFetcherFactory,
 * TimedLoader, the request types and PosterLoader's constructor and default set (the factory named
 * the loader StreamRepository; MainActivity's PosterLoader is the same loader); createCatalogueService builds the live
 * player (ZapController) and waits on the merged ChannelRepository3 and CallDispatcher (pending)
 * and on PlaybackTracker, InternalScope, the DAOs it names and about twenty lost holders.
 */
public abstract class AppModule2Cases {
    /**
     * Needs non-null db, redirectDispatcher and failoverPolicy, which are checked first.
     * appContext is dereferenced at getApplicationContext, so a null there fails too. The same
     * failoverPolicy feeds the network callback, the clock, the stream fetcher and the returned
     * PosterLoader.
     */
    public static PosterLoader createRepository(Context appContext, DatabaseHandle db, VodAddressRepository redirectDispatcher, RefusalCache failoverPolicy) {
        // Each getClass() call here serves only as a null check: a null argument throws
        // NullPointerException before anything is registered or built.
        db.getClass();
        redirectDispatcher.getClass();
        failoverPolicy.getClass();
        Set defaults = PosterLoader.i;
        AddressLookup addressLookup = new AddressLookup(redirectDispatcher, (byte) 4);
        NetworkController networkController = Controllers.w;
        Context applicationContext = appContext.getApplicationContext();
        applicationContext.getClass();
        // manager stays null when the lookup throws or returns null, and both cases take the
        // branch that registers no callback.
        ConnectivityManager manager = null;
        try {
            manager = applicationContext.getSystemService(ConnectivityManager.class);
        } catch (Exception e) {
        }
        // Supplier that undoes the network callback registration, or does nothing when none was made.
        Supplier2 unregister;
        // The labeled block lets the failed-registration path leave with its own supplier and skip
        // the DeferredAction, so unregister is assigned exactly once on each of the three paths.
        register: {
            if (manager == null) {
                unregister = new ConstantSupplier((byte) 15);
            } else {
                // The flag starts false and, in this method, is shared only with the callback
                // built next.
                AtomicBoolean available = new AtomicBoolean(false);
                DefaultNetworkCallback callback = new DefaultNetworkCallback(failoverPolicy, available, (byte) 1);
                // If registration throws, the callback is dropped and a ConstantSupplier is used
                // instead of an undo action over it.
                try {
                    manager.registerDefaultNetworkCallback(callback);
                } catch (Exception e) {
                    unregister = new ConstantSupplier((byte) 16);
                    break register;
                }
                // The undo action gets the manager, the very callback that was registered and a
                // released flag starting at false, so it refers to that exact registration.
                AtomicBoolean released = new AtomicBoolean(false);
                unregister = new DeferredAction(released, manager, callback, (byte) 9);
            }
        }
        // settings comes from db.n and is null-checked below before the stream fetcher receives
        // it.
        ClientSettings settings = db.n;
        DeviceInfoProvider deviceInfo = new DeviceInfoProvider(applicationContext, (byte) 18);
        settings.getClass();
        // The same deviceInfo instance also reaches the disk cache source and PosterLoader, while
        // the TimedLoader sees it only through this holder, next to the failoverPolicy clock.
        LazyHolder deviceInfoHolder = new LazyHolder(deviceInfo, (byte) 7);
        Clock clock = failoverPolicy.a;
        TimedLoader loader = new TimedLoader(deviceInfoHolder, clock);
        // Both flags start false. memoryFlag goes to the memory cache source and diskFlag to the
        // disk cache source, and PosterLoader gets the same two objects.
        AtomicBoolean memoryFlag = new AtomicBoolean(false);
        AtomicBoolean diskFlag = new AtomicBoolean(false);
        // The lock, both flags and the counter are also passed to the PosterLoader below, so
        // the repository and the loader parts share this state.
        Object lock = new Object();
        // Starts at 0. The stream fetcher and PosterLoader hold this same counter.
        AtomicLong counter = new AtomicLong(0L);
        Context imageContext = applicationContext.getApplicationContext();
        ContextHolder contextHolder = new ContextHolder(imageContext);
        LoaderBuilder builder = new LoaderBuilder(contextHolder);
        // Options are recorded in extras.a, which is read into the request defaults further down,
        // so every option must be set before that step.
        ExtrasBuilder extras = (ExtrasBuilder) builder.g;
        OptionKey decoderKey = DecoderKeys.d;
        Boolean off = Boolean.FALSE;
        extras.a(decoderKey, off);
        extras.a(RequestKeys.g, off);
        // This config is RGB_565, which stores 2 bytes per pixel against 4 for ARGB_8888. A 1000
        // by 1500 bitmap therefore takes 3,000,000 bytes instead of 6,000,000.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        extras.a(RequestKeys.b, config);
        extras.a(RequestKeys.h, off);
        LazyHolder memoryCacheSource = new LazyHolder(memoryFlag, (byte) 8);
        // Assigning d here and e just below means the null fallbacks further down keep these
        // sources instead of building defaults.
        builder.d = new LazyValue(memoryCacheSource);
        DeferredAction diskCacheSource = new DeferredAction(lock, deviceInfo, diskFlag, (byte) 10);
        builder.e = new LazyValue(diskCacheSource);
        // keyers stays empty. Each list holds one kind of component in insertion order.
        ArrayList interceptors = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList fetchers = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();
        interceptors.add(new RequestInterceptor());
        // Each mapper is paired with the KClass of the data type it is registered for:
        // LogoRequest, ImageBytes and ImageFile.
        TypeMapper logoMapper = new TypeMapper((byte) 4);
        ReflectionHolder reflectionFactory = ReflectionHolder.factory;
        KClass logoClass = reflectionFactory.b(LogoRequest.class);
        mappers.add(new MapperEntry(logoMapper, logoClass));
        TypeMapper bytesMapper = new TypeMapper((byte) 1);
        KClass bytesClass = reflectionFactory.b(ImageBytes.class);
        mappers.add(new MapperEntry(bytesMapper, bytesClass));
        TypeMapper fileMapper = new TypeMapper((byte) 2);
        KClass fileClass = reflectionFactory.b(ImageFile.class);
        mappers.add(new MapperEntry(fileMapper, fileClass));
        // The stream fetcher shares settings, the address lookup, failoverPolicy, the network
        // controller, the counter and the TimedLoader with the rest of this graph. Paired with
        // Object's KClass, it is registered for the widest data type.
        StreamFetcherFactory fetcherFactory = new StreamFetcherFactory(settings, addressLookup, failoverPolicy, networkController, counter, loader);
        KClass anyClass = reflectionFactory.b(Object.class);
        fetchers.add(new FactoryEntry(fetcherFactory, anyClass, (byte) 10));
        int defaultPermits = PermitPools.a;
        // The decoder factory gets a pool constructed with 4 and the orientation policy constant.
        PermitPool permitPool = new PermitPool(4);
        OrientationPolicy orientationPolicy = OrientationPolicy.a;
        BitmapDecoderFactory decoderFactory = new BitmapDecoderFactory(permitPool, orientationPolicy);
        decoders.add(new DecoderEntry(decoderFactory, (byte) 0));
        List interceptorList = CollectionCopies.X(interceptors);
        List keyerList = CollectionCopies.X(keyers);
        List mapperList = CollectionCopies.X(mappers);
        List fetcherList = CollectionCopies.X(fetchers);
        List decoderList = CollectionCopies.X(decoders);
        // Components takes the lists in the order interceptors, keyers, mappers, fetchers,
        // decoders, so swapping arguments would file components under the wrong kind.
        builder.f = new Components(interceptorList, keyerList, mapperList, fetcherList, decoderList);
        // RequestDefaults is rebuilt from the builder's current one. The thirteen values read
        // below pass through unchanged and the extras become the final argument, which is how the
        // four options set above reach the loader's defaults.
        RequestDefaults current = (RequestDefaults) builder.c;
        ExtraValues extraValues = new ExtraValues(CollectionCopies.Y(extras.a));
        FileSystemHandle fileSystem = current.a;
        DispatchContext firstContext = current.b;
        DispatchContext secondContext = current.c;
        DispatchContext thirdContext = current.d;
        CacheMode firstCacheMode = current.e;
        CacheMode secondCacheMode = current.f;
        CacheMode thirdCacheMode = current.g;
        ValueFactory firstFactory = current.h;
        ValueFactory secondFactory = current.i;
        ValueFactory thirdFactory = current.j;
        SizeMode sizeMode = current.k;
        ScaleMode scaleMode = current.l;
        PrecisionMode precisionMode = current.m;
        RequestDefaults requestDefaults = new RequestDefaults(fileSystem, firstContext, secondContext, thirdContext, firstCacheMode, secondCacheMode, thirdCacheMode, firstFactory, secondFactory, thirdFactory, sizeMode, scaleMode, precisionMode, extraValues);
        DefaultSupplier defaultSource = new DefaultSupplier((byte) 8);
        LazyValue defaultLazy = new LazyValue(defaultSource);
        // Each of d, e and f falls back when null: to a supplier over the builder, a default disk
        // source, or five empty component lists. All three were assigned earlier in this method,
        // so the values set above are the ones used.
        LazyValue memoryCache = (LazyValue) builder.d;
        if (memoryCache == null) {
            BuilderSupplier builderSupplier = new BuilderSupplier(builder, (byte) 20);
            memoryCache = new LazyValue(builderSupplier);
        }
        LazyValue diskCache = (LazyValue) builder.e;
        if (diskCache == null) {
            DefaultSupplier diskSource = new DefaultSupplier((byte) 9);
            diskCache = new LazyValue(diskSource);
        }
        Components components = (Components) builder.f;
        if (components == null) {
            EmptyList empty = EmptyList.INSTANCE;
            components = new Components(empty, empty, empty, empty, empty);
        }
        // LoaderOptions ties together the context holder, the rebuilt defaults, both caches and
        // the components, and the StateHolder over them is the image loader handed to
        // PosterLoader.
        LoaderOptions options = new LoaderOptions(contextHolder, requestDefaults, defaultLazy, memoryCache, diskCache, components);
        StateHolder imageLoader = new StateHolder(options);
        // PosterLoader receives the loader, the shared flags, lock and counter, and the unregister
        // supplier. This method keeps no reference to any of them after returning.
        return new PosterLoader(imageLoader, failoverPolicy, deviceInfo, memoryFlag, diskFlag, lock, counter, unregister, loader);
    }

    /**
     * Twelve arguments are null-checked below, while context, dispatchers and favoritesRepository
     * are not. Every call builds a new coroutine scope and hands it only to the returned
     * controller.
     */
    public static ZapController createCatalogueService(Context context, DatabaseHandle db, NorverioDatabase database, SourceRepository sourceRegistry, SyncRepository syncRepository, ContentRepository contentRepository, Clock clock, CoroutineDispatcher dispatchers, DetailsRepository favoritesRepository, PlaybackLogger playLoggerService, NetworkStateMonitor connectivityMonitor, PlaybackTracker playbackTracker, PageSync playbackProgressService, RedirectMemory redirectDispatcher, InternalScope internalScope) {
        db.getClass();
        database.getClass();
        sourceRegistry.getClass();
        syncRepository.getClass();
        contentRepository.getClass();
        clock.getClass();
        playLoggerService.getClass();
        connectivityMonitor.getClass();
        playbackTracker.getClass();
        playbackProgressService.getClass();
        redirectDispatcher.getClass();
        internalScope.getClass();
        CatalogueDao catalogueDao = database.L();
        // fetchList is passed to both channels and callDispatcher, so both use the same object.
        FetchListContinuation fetchList = new FetchListContinuation(syncRepository, catalogueDao, null, (byte) 1);
        SourceStateDao sourceStateDao = database.w();
        // SwitchFunction takes arity, bound receiver, owner class, name and JVM signature, the
        // shape of a Kotlin bound function reference. The signature shows activeSourceId is a
        // suspend function taking a Continuation. Each consumer below gets its own reference
        // object even when the method is the same.
        SwitchFunction activeSourceId = new SwitchFunction(1, syncRepository, SyncRepository.class, "activeSourceId", "activeSourceId(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 16);
        sourceStateDao.getClass();
        // pendingCall and sourceStore share this reference and the source state DAO.
        PendingCall pendingCall = new PendingCall((byte) 4, null, activeSourceId, sourceStateDao);
        AvailableStore sourceStore = new AvailableStore(activeSourceId, sourceStateDao);
        OptionKey contextKey = new OptionKey(context);
        ContextBinding contextBinding = new ContextBinding(contextKey);
        Context applicationContext = context.getApplicationContext();
        DeviceInfoProvider deviceInfo = new DeviceInfoProvider(applicationContext, (byte) 17);
        LazyValue deviceInfoLazy = new LazyValue(deviceInfo);
        long[] intervals = ZapController.g0;
        // open refers to ContentRepository.open(ListKey, long) as a suspend call, hence arity 3
        // once the Continuation is counted.
        DetailsCache open = new DetailsCache(3, contentRepository, ContentRepository.class, "open", "open(Lapp/norverio/core/model/ListKey;JLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 5);
        ContentStore contentStore = contentRepository.a;
        ChangeTracker changeTracker = contentStore.a.h();
        // Observe every table except the channel statistics one.
        ArrayList tables = new ArrayList<>();
        // Reads exactly indexes 0 to 8 of TableNames.b, so that array must hold at least nine
        // names, and a tenth would be ignored. With nine names including channel_stat, eight
        // tables are observed.
        for (int i = 0; i < 9; i++) {
            String table = TableNames.b[i];
            if (!ObjectsUtil.areEqual(table, "channel_stat")) {
                tables.add(table);
            }
        }
        String[] tableNames = (String[]) tables.toArray(new String[0]);
        // Arrays.copyOf gives the varargs call an array of its own.
        ChangeFlow changes = changeTracker.b(Arrays.copyOf(tableNames, tableNames.length));
        FlowCollectorAdapter changeFlow = new FlowCollectorAdapter(changes, (byte) 1);
        DataFlow storeFlow = contentStore.d.s();
        AnOwner storeUpdates = new AnOwner(storeFlow, (byte) 3);
        // The table-change flow and the store's flow are joined through FlowBuilders.a, then
        // passed through CoroutinesKt.i with -1 to form the controller's content flow.
        DataFlow contentFlow = CoroutinesKt.i(FlowBuilders.a(changeFlow, new FlowCollectorDispatch(storeUpdates, (byte) 1)), -1);
        SwitchFunction load = new SwitchFunction(1, syncRepository, SyncRepository.class, "load", "load(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 10);
        SwitchFunction catalogueCipher = new SwitchFunction(1, syncRepository, SyncRepository.class, "catalogueCipher", "catalogueCipher(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 11);
        ChannelRepository3 channels = new ChannelRepository3(fetchList, load, catalogueCipher, internalScope, pendingCall);
        // The player's trace callback is a two-argument reference to PlaybackLogger.trace(int,
        // String).
        PlayerController player = new PlayerController(context, db.m, redirectDispatcher, contextBinding, new HttpClientProvider(db, (byte) 10), new ActionDispatcher6(2, playLoggerService, PlaybackLogger.class, "trace", "trace(ILjava/lang/String;)V", 0, (byte) 11));
        SwitchFunction connectorLoad = new SwitchFunction(1, syncRepository, SyncRepository.class, "load", "load(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 12);
        ClientSettings settings = db.l;
        // connector reads its settings from db.l and gets the injected dispatcher. check below
        // refers back to this instance.
        WebSocketConnector connector = new WebSocketConnector(connectorLoad, settings, dispatchers);
        SwitchFunction check = new SwitchFunction(1, connector, WebSocketConnector.class, "check", "check(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 13);
        Job job = JobFactory.newJob();
        // The scope uses Dispatchers.Main.immediate, which runs work at once when already on the
        // main thread, plus a fresh Job, so cancelling that Job cancels everything started in the
        // scope.
        CoroutineScope scope = CoroutineScopes.create(CoroutineIntrinsics.plus(job, Dispatchers.getMain().getImmediate()));
        HistoryDao historyDao = database.G();
        SwitchFunction historySourceId = new SwitchFunction(1, syncRepository, SyncRepository.class, "activeSourceId", "activeSourceId(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 14);
        TimedHistory history = new TimedHistory(historyDao, clock, historySourceId);
        IOWatchObserver watchObserver = new IOWatchObserver(context);
        // millis is a zero-argument reference to the injected clock's millis(), so progressStore
        // reads time from the same clock that history uses.
        ScheduledTask millis = new ScheduledTask(0, clock, Clock.class, "millis", "millis()J", 0, (byte) 8);
        AvailableStore progressStore = new AvailableStore(playbackProgressService, millis);
        DataFlow sourceFlow = sourceRegistry.p;
        AvailableStore contextStore = new AvailableStore(context, (byte) 3);
        ClockTicker ticker = new ClockTicker(clock, 2);
        // callDispatcher gets the same fetchList and internalScope as channels, with fresh load
        // and catalogueCipher references.
        CallDispatcher callDispatcher = new CallDispatcher(fetchList,
                new SwitchFunction(1, syncRepository, SyncRepository.class, "load", "load(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 15),
                new SwitchFunction(1, syncRepository, SyncRepository.class, "catalogueCipher", "catalogueCipher(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 9),
                internalScope);
        RetryPolicy retryPolicy = RetryPolicy.y;
        PolicyHolder policyHolder = new PolicyHolder(retryPolicy);
        FetchWithRetry fetchWithRetry = new FetchWithRetry(contentRepository, null);
        SyncTask syncTask = new SyncTask(syncRepository, null, (byte) 1);
        LazyHolder deviceInfoHolder = new LazyHolder(deviceInfoLazy, (byte) 6);
        // Both flows are null-checked only here, just before the controller takes them.
        contentFlow.getClass();
        sourceFlow.getClass();
        return new ZapController(open, fetchWithRetry, contentFlow, channels, player, redirectDispatcher, scope, history, favoritesRepository, connectivityMonitor, syncTask, watchObserver, playLoggerService, playbackTracker, sourceStore, contextBinding, progressStore, sourceFlow, contextStore, internalScope, ticker, callDispatcher, check, clock, deviceInfoHolder, policyHolder);
    }
}

/*
 * Each instance pairs a byte kind with three untyped inputs; invoke switches on kind, casts the
 * inputs and performs that case's step. The result is a boolean, an int, a Deferred2, a Pair2, a
 * fetch flow or Unit, depending on the case. Inputs of the wrong type show up only when invoke
 * runs, as ClassCastException from the cast. All four fields are final, so repeated calls see the
 * same inputs. Kinds with no case of their own fall to the navigation branch at the end. Any
 * Throwable, checked or not, leaves through rethrow unchanged.
 */
package unnamed;

import androidx.collection.MutableScatterMap;

import androidx.navigation.NavDestination;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import android.net.ConnectivityManager;
import android.os.StrictMode;
import android.util.Log;

import java.nio.ByteBuffer;
import java.security.Key;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

/**
 * TaskDispatcher4's kinds other than 3, 14, 15 and 16, split off from it with their lines kept: they name classes with no
 * file yet.
 * Runs one of many small actions chosen by kind; first, second and third hold that action's
 * inputs, and each case casts them to the types it expects.
 */
public final class TaskDispatcher4Cases implements Supplier2 {
    /**
     * Any value without a case here, including 3 and 14 to 16, reaches the default navigation
     * branch rather than failing.
     */
    public final byte kind;
    /**
     * The meaning of each input depends entirely on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 4; startRestartGroup is accepted but not kept.
     */
    public TaskDispatcher4Cases(final Composer composerImpl, final Snapshot snapshot, final Cursor2 cursor2, final Marker startRestartGroup) {
        this.kind = 4;
        this.first = composerImpl;
        this.second = snapshot;
        this.third = cursor2;
    }

    /**
     * Kind comes last. The other arguments must be in the order the matching case casts them, e.g.
     * kind 28 expects a Command or null, then a Supplier2, then a MutableState.
     */
    public TaskDispatcher4Cases(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 26; density is not kept, and lazyValue becomes the flag case 26 reads.
     */
    public TaskDispatcher4Cases(final Dispatcher3 dispatcher3, final PlayerSource playerSource, final Density density, final MutableState lazyValue) {
        this.kind = 26;
        this.first = dispatcher3;
        this.second = playerSource;
        this.third = lazyValue;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                // Disposal: the optional effect runs first, then the component callback is
                // unregistered from the registry's context.
                case 0 -> {
                    final DispatchTask4 disposableEffectImpl = (DispatchTask4) first;
                    final NavInflater stateRegistry = (NavInflater) second;
                    final ComponentListener componentCallback = (ComponentListener) third;
                    if (disposableEffectImpl != null) {
                        disposableEffectImpl.invoke();
                    }
                    try {
                        stateRegistry.context.unregisterComponentCallbacks(componentCallback);
                    }
                    catch (final Throwable cause) {}
                    return Unit.INSTANCE;
                }
                case 1 -> {
                    // Passes the list held in state, the query and the counter's current int to
                    // findMatchingIndex and returns whatever it returns.
                    final String query = (String) first;
                    final MutableState state = (MutableState) second;
                    final Counter keyboardFocusRequester = (Counter) third;
                    final ByteKeyHolder EMPTY_QUERY = StripHeroContent.smallStyle;
                    return StripHeroContent.findMatchingIndex((ItemList) state.getValue(), query, keyboardFocusRequester.getIntValue());
                }
                // Drains the pending requests from the top. Each entry whose bounds are unknown or
                // already settled is popped and its continuation resumed with Unit. The loop stops
                // at the first unsettled entry or when the list is empty. A launched animation
                // whose own bounds have settled is then marked not launched. Last, the animatable
                // gets a fresh offset for spec.
                case 2 -> {
                    final SwipeAnimator swipeAnimator = (SwipeAnimator) first;
                    final ZeroAnimator animatable = (ZeroAnimator) second;
                    final OffsetSpec spec = (OffsetSpec) third;
                    final Unit unit = Unit.INSTANCE;
                    final StateBox skipIfLowRefreshRate = swipeAnimator.stateBox;
                    while (true) {
                        final MutableNodeList list = skipIfLowRefreshRate.items;
                        int t = list.size;
                        if (t == 0) {
                            break;
                        }
                        if (t == 0) {
                            Errors2.throwNoSuchElement("MutableVector is empty.");
                            return null;
                        }
                        // t becomes the index of the top entry, e.g. size 3 reads content[2].
                        t--;
                        final Rect2 rect2 = (Rect2) ((ItemEntry) list.content[t]).boundsProvider.get();
                        // stop at the last pending request whose bounds are known but not yet settled
                        if (rect2 == null ? false : !SwipeAnimator.isSettled(swipeAnimator, rect2, 0L, 0L, 3)) {
                            break;
                        }
                        final MutableNodeList list2 = skipIfLowRefreshRate.items;
                        ((ItemEntry) list2.removeAt(list2.size - 1)).continuation.resume(unit);
                    }
                    // launched stays true while itemSource has no bounds or they are not settled.
                    if (swipeAnimator.launched) {
                        final Rect2 rect2 = (Rect2) swipeAnimator.itemSource.get();
                        if (rect2 != null && SwipeAnimator.isSettled(swipeAnimator, rect2, 0L, 0L, 3)) {
                            swipeAnimator.launched = false;
                        }
                    }
                    animatable.value = swipeAnimator.computeOffset(spec, 0L);
                    return unit;
                }
                // Composes into another cursor under a temporary snapshot. The snapshot, cursor,
                // node counts and event flags are swapped in, and enabled is cleared while compose
                // runs. The nested finally blocks restore each of them in reverse order, even when
                // compose throws.
                case 4 -> {
                    final Composer composer = (Composer) first;
                    final Snapshot snapshot = (Snapshot) second;
                    final Cursor2 cursor2 = (Cursor2) third;
                    final ComposerState composerState = composer.composerState;
                    final Snapshot b3 = composerState.snapshot;
                    try {
                        final ComposerState composerState2 = composerState;
                        composerState2.snapshot = snapshot;
                        final Cursor2 g = composer.cursor;
                        final int[] o = composer.nodeCounts;
                        final EventFlags v = composer.eventFlags;
                        // The outer arrays were saved just above, so nulling them for the nested
                        // pass loses nothing.
                        composer.nodeCounts = null;
                        composer.eventFlags = null;
                        try {
                            composer.cursor = cursor2;
                            final boolean e = composerState.enabled;
                            try {
                                composerState.enabled = false;
                                composer.compose(null, null);
                            }
                            finally {
                                composerState.enabled = e;
                            }
                        }
                        finally {
                            composer.cursor = g;
                            composer.nodeCounts = o;
                            composer.eventFlags = v;
                        }
                    }
                    finally {
                        composerState.snapshot = b3;
                    }
                    return Unit.INSTANCE;
                }
                // Builds a fetch flow for the job's source handle. It passes the shared source
                // value, the handle's player API URL, a FetchSpec and FetchOptions, the handle's
                // label and the cancel token to FlowBuilder.build, and returns the result.
                case 5 -> {
                    final GenreFiller genreFiller = (GenreFiller) first;
                    final Job3 job = (Job3) second;
                    final CancelToken cancelToken = (CancelToken) third;
                    final SharedResourceHolder resources = genreFiller.resources;
                    final SourceHandle tv = job.handle;
                    // The getClass calls are null checks: a null resources or handle throws
                    // NullPointerException before any work.
                    resources.getClass();
                    tv.getClass();
                    // Reported only when the StrictMode thread policy detects custom slow calls.
                    StrictMode.noteSlowCall("FillCalls");
                    return FlowBuilder.build((ValueHolder) resources.source.getValue(), UrlUtils.buildPlayerApiUrl(tv), new FetchSpec(tv, (byte) 2), 3, tv.label, cancelToken, new FetchOptions((byte) 4), 80);
                }
                case 6 -> {
                    final Supplier2 vpnStateProvider = (Supplier2) first;
                    final CancelToken connectionStateProvider = (CancelToken) second;
                    final Supplier2 vpnEndpointResolver = (Supplier2) third;
                    // True when the first supplier says true, or when the token is cancelled and
                    // the third says false. For example, first false, cancelled, third false gives
                    // true; with third true it gives false.
                    return (boolean) vpnStateProvider.get() || (connectionStateProvider.isCancelled() && !(boolean) vpnEndpointResolver.get());
                }
                case 7 -> {
                    final TaggedSupplier vpnLabelCallback = (TaggedSupplier) first;
                    final CancelToken vpnServerIpCallback = (CancelToken) second;
                    final BooleanSource2 vpnServerResolver = (BooleanSource2) third;
                    // True if any of the three is true; evaluation stops at the first true, so
                    // later suppliers may not be called.
                    return (boolean) vpnLabelCallback.compute() || vpnServerIpCallback.isCancelled() || (boolean) vpnServerResolver.get();
                }
                case 8 -> {
                    final TaggedSupplier vpnLabelCallback2 = (TaggedSupplier) first;
                    final CancelToken vpnStateProvider2 = (CancelToken) second;
                    final AtomicBoolean dohCancellation = (AtomicBoolean) third;
                    // Same shape as kind 6, with an AtomicBoolean in place of the third supplier.
                    return (boolean) vpnLabelCallback2.compute() || (vpnStateProvider2.isCancelled() && !dohCancellation.get());
                }
                case 9 -> {
                    final BoolRef atomicBoolean = (BoolRef) first;
                    final ConnectivityManager connectivityManager = (ConnectivityManager) second;
                    final ConstraintNetworkCallback networkCallback = (ConstraintNetworkCallback) third;
                    // With the flag off nothing is unregistered and no log line is written.
                    if (atomicBoolean.enabled) {
                        Logger2.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback");
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    }
                    return Unit.INSTANCE;
                }
                case 10 -> {
                    final SuspendFunction2 function2 = (SuspendFunction2) first;
                    final NodeHolder iframe2 = (NodeHolder) second;
                    final NodeKey defaultRequestExecutor = (NodeKey) third;
                    // Gets or creates the tracker for this key on the node, also creating the
                    // node's map the first time. It clears the tracker's dirty flag and then hands
                    // the tracker and key to function2.
                    final ComposerNode nodeCoordinator = (ComposerNode) iframe2.node;
                    MutableScatterMap anchoredGraphicsNode;
                    if ((anchoredGraphicsNode = nodeCoordinator.trackers) == null) {
                        final long[] emptyGroup = MapDefaults.emptyGroup;
                        anchoredGraphicsNode = new MutableScatterMap();
                        nodeCoordinator.trackers = anchoredGraphicsNode;
                    }
                    Object p;
                    if ((p = anchoredGraphicsNode.get(defaultRequestExecutor)) == null) {
                        p = new MaskedStateTracker(nodeCoordinator);
                        anchoredGraphicsNode.set(defaultRequestExecutor, p);
                    }
                    final MaskedStateTracker obj10 = (MaskedStateTracker) p;
                    // Reset on every call, whether the tracker is new or reused.
                    obj10.dirty = false;
                    function2.invoke(obj10, defaultRequestExecutor);
                    return Unit.INSTANCE;
                }
                case 11 -> {
                    final PlaybackViewModel playbackViewModel = (PlaybackViewModel) first;
                    final HomeViewModel homeViewModel = (HomeViewModel) second;
                    final Counter mutableStateHolder = (Counter) third;
                    // Resets playback, sets the counter to 1 and switches the home view to
                    // LIVE_TV, in that order.
                    playbackViewModel.reset();
                    CaseUtils.assign(mutableStateHolder, 1);
                    homeViewModel.setMode(Mode.LIVE_TV);
                    return Unit.INSTANCE;
                }
                case 12 -> {
                    final ModeKind category = ModeKind.CATEGORY;
                    final ModeKind localMode = (ModeKind) first;
                    final Supplier2 onFilterBack = (Supplier2) second;
                    final MutableState searchModeState = (MutableState) third;
                    // Back handling by the current mode's ordinal. For 0, onFilterBack is called.
                    // For 1, onFilterBack is called when localMode is CATEGORY, otherwise the mode
                    // drops to ROOT. For 2, the mode moves to CATEGORY. Any other ordinal throws
                    // through throwUnsupported.
                    switch (((ModeKind) searchModeState.getValue()).ordinal()) {
                        case 1 -> {
                            if (localMode == category) {
                                onFilterBack.get();
                            }
                            else {
                                searchModeState.setValue(ModeKind.ROOT);
                            }
                        }
                        case 2 -> {
                            searchModeState.setValue(category);
                        }
                        case 0 -> {
                            onFilterBack.get();
                        }
                        default -> {
                            Errors.throwUnsupported();
                            return null;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 13 -> {
                    final Unit unit2 = Unit.INSTANCE;
                    final MoviesViewModel moviesViewModel = (MoviesViewModel) first;
                    final Supplier2 onCloseFilm = (Supplier2) second;
                    // A missing film page gives a null version key, which takes the immediate path
                    // below.
                    final FilmPageData filmData = ((SourceA) ((MutableState) third).getValue()).filmPage;
                    String versionKey;
                    if (filmData != null) {
                        versionKey = filmData.versionKey;
                    }
                    else {
                        versionKey = null;
                    }
                    // Wraps closeFilm as a callable bound to this view model.
                    final TvSourceProvider closeFnWithAnalytics = new TvSourceProvider(0, moviesViewModel, MoviesViewModel.class, "closeFilm", "closeFilm()V", 0, (byte) 25);
                    // Null check: a null onCloseFilm throws here, before anything is closed.
                    onCloseFilm.getClass();
                    if (versionKey != null) {
                        final CallbackWrapper callback = new CallbackWrapper(closeFnWithAnalytics, onCloseFilm, (byte) 8);
                        final VodBrowseModel viewModelCore = moviesViewModel.viewModelCore;
                        // With a version key, closing and onCloseFilm run inside a coroutine
                        // started UNDISPATCHED. It runs on the current thread until its first
                        // suspension.
                        AsyncBuilder.launch(viewModelCore.scope, null, CoroutineStart.UNDISPATCHED, new SuspendBlockLambda(callback, viewModelCore, versionKey, null, (byte) 0), 1);
                    }
                    else {
                        // Without a key both run at once, the close first.
                        closeFnWithAnalytics.invokeSuspend();
                        onCloseFilm.get();
                    }
                    return unit2;
                }
                case 17 -> {
                    final EnabledFlag enabledFlag = (EnabledFlag) first;
                    final LifecycleOwner holder = (LifecycleOwner) second;
                    final DataStore navController3 = (DataStore) third;
                    // isActive is not evaluated when the flag is off.
                    return enabledFlag.enabled && Composables.isActive(holder, navController3);
                }
                case 18 -> {
                    final Composition composition = (Composition) first;
                    final NodeSource lineupBridge = (NodeSource) second;
                    final ProgrammeLookup programmeRepository = (ProgrammeLookup) third;
                    // With a composition, lineupBridge moves by the gap between its position and
                    // the current one, e.g. positionOf 7 from position 4 advances 3.
                    if (composition != null) {
                        lineupBridge.advance(lineupBridge.positionOf(composition) - lineupBridge.position);
                    }
                    // Takes the entries up to the current position. An empty slice, or a last
                    // entry without a group, leaves b5 null.
                    final List list = AnnotationUtils.slice(lineupBridge, null, lineupBridge.position, null);
                    final IndexEntry ca = (IndexEntry) ListUtils.lastOrNull(list);
                    Integer b5;
                    if (ca != null) {
                        b5 = ca.groupId;
                    }
                    else {
                        b5 = null;
                    }
                    // b5 may be null here; the result is used either way.
                    List b6 = programmeRepository.getProgrammes(b5);
                    // With a group id and at least one programme, the first programme is replaced
                    // by a new IndexEntry built from its index, null and that group id. The rest
                    // are kept in order.
                    if (b5 != null && !b6.isEmpty()) {
                        final IndexEntry ca2 = (IndexEntry) ListUtils.first(b6);
                        final List rest = ListUtils.drop(b6, 1);
                        b6 = ListUtils.plus(ListFactory.listOfSingle(new IndexEntry(ca2.index, null, b5)), rest);
                    }
                    // The result pairs the slice followed by the programmes with the repository's
                    // hasMore flag.
                    return new Pair2(ListUtils.plus(list, b6), programmeRepository.hasMore());
                }
                case 19 -> {
                    final PairingJob peerSession = (PairingJob) first;
                    final MutableState isIconQueueActive2 = (MutableState) second;
                    final MutableState maxCount2 = (MutableState) third;
                    final Supplier2 snapshotProvider = (Supplier2) isIconQueueActive2.getValue();
                    // In BACKGROUND nothing is released. In any other state this job gives up its
                    // hold on the monitor.
                    if (snapshotProvider.get() != AppState.BACKGROUND) {
                        // Read before taking the lock, so the lock is not held while calling the
                        // supplier.
                        final boolean b7 = (boolean) ((Supplier2) maxCount2.getValue()).get();
                        final ConnectivityMonitor pairingLifecycleController2 = peerSession.monitor;
                        boolean changed = false;
                        PairingChange pairingChange = null;
                        synchronized (pairingLifecycleController2.lock) {
                            // Only an active job counts down, so a second call for the same job
                            // changes nothing.
                            if (peerSession.active) {
                                peerSession.active = false;
                                int n3;
                                // The count is floored at 0: from 0 it stays 0 rather than going
                                // to -1.
                                if ((n3 = pairingLifecycleController2.activeCount - 1) < 0) {
                                    n3 = 0;
                                }
                                pairingLifecycleController2.activeCount = n3;
                                // A change is built when the count has reached 0, there is no
                                // failure and the monitor is not adopted. One more of three must
                                // hold: the flag is false, the phases differ, or there is no peer.
                                // For example, count 1 to 0 with the flag false qualifies.
                                if (n3 <= 0 && pairingLifecycleController2.failure == null && !pairingLifecycleController2.adopted && (!b7 || pairingLifecycleController2.phase != peerSession.phase || pairingLifecycleController2.peer == null)) {
                                    pairingChange = pairingLifecycleController2.buildChange();
                                    changed = true;
                                }
                            }
                        }
                        // The change is applied after the lock is released.
                        if (changed) {
                            peerSession.monitor.apply(pairingChange);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 20 -> {
                    final PairingJob peerSession2 = (PairingJob) first;
                    final MutableState isIconQueueActive3 = (MutableState) second;
                    final MutableState maxCount3 = (MutableState) third;
                    final Supplier2 atDefaultRate = (Supplier2) isIconQueueActive3.getValue();
                    // By ordinal, 2 refreshes with false, 1 with true, and 0 with the flag from
                    // maxCount3; any other ordinal throws.
                    switch (((AppState) atDefaultRate.get()).ordinal()) {
                        case 2 -> {
                            peerSession2.refresh(false);
                        }
                        case 1 -> {
                            peerSession2.refresh(true);
                        }
                        case 0 -> {
                            peerSession2.refresh((boolean) ((Supplier2) maxCount3.getValue()).get());
                        }
                        default -> {
                            Errors.throwUnsupported();
                            return null;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 21 -> {
                    final Config primaryServer = (Config) first;
                    final Transactional configStore = (Transactional) second;
                    final String errorMessage = (String) third;
                    if (primaryServer != null) {
                        // With a config, the message is appended inside a pushed style carrying
                        // it, and pop in finally restores the previous style even if append
                        // throws.
                        final int e2 = configStore.pushStyle(new TickerConfig(0L, 0L, null, null, null, null, null, 0L, null, null, primaryServer, 0L, null, null, 64511));
                        try {
                            configStore.append(errorMessage);
                        }
                        finally {
                            configStore.pop(e2);
                        }
                    }
                    else {
                        configStore.append(errorMessage);
                    }
                    return Unit.INSTANCE;
                }
                case 22 -> {
                    final FilterContext currentAccountId = (FilterContext) first;
                    final ArrayList episodes = (ArrayList) second;
                    final List progressUpdaters = (List) third;
                    ((SettingsStore) currentAccountId.primary).select(((EpisodeRow) ListUtils.first(episodes)).episodeId);
                    ((SettingsStore) currentAccountId.primary).execute(TraceStage.SQL, new BatchDatabaseTask(progressUpdaters, currentAccountId, (byte) 0));
                    return Unit.INSTANCE;
                }
                case 23 -> {
                    final BorderTable border2 = (BorderTable) first;
                    final Config2 lazyGridState2 = (Config2) second;
                    final MutableState requestFocusOnClose = (MutableState) third;
                    final int n4 = ((Number) requestFocusOnClose.getValue()).intValue();
                    // A count of 0 yields Deferred2.NONE without reading lazyGridState2.
                    if (n4 != 0) {
                        // count is clamped into 0 to n4-1, e.g. n4 = 5 and count 9 looks up index
                        // 4. A missing border becomes FALLBACK.
                        final int m = Coroutines.clamp(lazyGridState2.count, 0, ((Number) requestFocusOnClose.getValue()).intValue() - 1);
                        if (m != -1) {
                            Deferred2 border = (Deferred2) border2.borders.get(m);
                            if (border == null) {
                                border = Deferred2.FALLBACK;
                            }
                            return border;
                        }
                    }
                    return Deferred2.NONE;
                }
                case 24 -> {
                    final Unit unit3 = Unit.INSTANCE;
                    final SeriesViewModel seriesViewModel = (SeriesViewModel) first;
                    final Supplier2 onClearEpisodeFocus = (Supplier2) second;
                    // A missing summary gives a null id, which takes the immediate path below.
                    final CacheKey summary = ((SeriesState) ((MutableState) third).getValue()).summary;
                    String id;
                    if (summary != null) {
                        id = summary.id;
                    }
                    else {
                        id = null;
                    }
                    final StateAction2 closeFn = new StateAction2(0, seriesViewModel, SeriesViewModel.class, "closeSeries", "closeSeries()V", 0, (byte) 0);
                    // Null check on onClearEpisodeFocus before any close happens.
                    onClearEpisodeFocus.getClass();
                    if (id != null) {
                        final CallbackWrapper callback2 = new CallbackWrapper(closeFn, onClearEpisodeFocus, (byte) 8);
                        final VodBrowseModel obj51 = seriesViewModel.viewModel;
                        // With an id, closeSeries and onClearEpisodeFocus run in a coroutine
                        // started UNDISPATCHED on the model's scope.
                        AsyncBuilder.launch(obj51.scope, null, CoroutineStart.UNDISPATCHED, new SuspendBlockLambda(callback2, obj51, id, null, (byte) 0), 1);
                    }
                    else {
                        // Without an id both run at once, the close first.
                        closeFn.run();
                        onClearEpisodeFocus.get();
                    }
                    return unit3;
                }
                case 25 -> {
                    final EpisodePlayerViewModel episodePlayerViewModel = (EpisodePlayerViewModel) first;
                    final DataStore navController4 = (DataStore) second;
                    final Supplier2 onBackToList = (Supplier2) third;
                    final SeriesUiState value = (SeriesUiState) ((MutableStateFlow) episodePlayerViewModel.uiState.flow).getValue();
                    // The season, episode number and whether playback ended (finished, or any end
                    // reason) are written into the current entry's saved state. Nothing is written
                    // when there is no entry or no saved state, but onBackToList runs in either
                    // case.
                    final PlaybackSession currentBackStackEntry2 = navController4.getCurrentBackStackEntry();
                    if (currentBackStackEntry2 != null) {
                        final Trace c = currentBackStackEntry2.savedState();
                        if (c != null) {
                            final Trace trace = c;
                            final int h = value.season;
                            trace.put(h, "norverio.series.return_season");
                            final int i = value.episodeNumber;
                            trace.put(i, "norverio.series.return_number");
                            final boolean b8 = value.finished || value.endReason != null;
                            trace.put(b8, "norverio.series.return_ended");
                        }
                    }
                    onBackToList.get();
                    return Unit.INSTANCE;
                }
                case 26 -> {
                    final Dispatcher3 vodViewModel = (Dispatcher3) first;
                    final PlayerSource vodPlayerCoordinator = (PlayerSource) second;
                    final MutableState tunnelHealthMonitor = (MutableState) third;
                    // The current track index is returned only when the dispatcher is enabled and
                    // the flag is true. Otherwise the result is -1.
                    if (vodViewModel.isEnabled()) {
                        final DispatcherHolder schedulerProvider = Dispatchers2.main;
                        if ((boolean) tunnelHealthMonitor.getValue()) {
                            return vodPlayerCoordinator.current().trackIndex;
                        }
                    }
                    return -1;
                }
                case 27 -> {
                    final ModeSwitcher controller = (ModeSwitcher) first;
                    final BorderTable bringIntoViewRequester = (BorderTable) second;
                    final StateOwner tabAwareFocusHelper = (StateOwner) third;
                    Deferred2 border4;
                    // Tab mode wins over paged mode, which wins over index lookup. In tab mode a
                    // TabsData focus kind forces NONE.
                    if (controller.isTabMode) {
                        final FocusInfo focusState = controller.focusState;
                        if (focusState != null && focusState.kind instanceof TabsData) {
                            border4 = Deferred2.NONE;
                        }
                        else {
                            border4 = controller.tabFocus;
                        }
                    }
                    else if (controller.isPaged) {
                        // In paged mode a non-null selection label returns FALLBACK and a missing
                        // key returns NONE. Otherwise the border cached for that key is used, with
                        // FALLBACK when none is cached.
                        if (tabAwareFocusHelper.selection.getLabel() != null) {
                            return Deferred2.FALLBACK;
                        }
                        final Pair3 a = tabAwareFocusHelper.selectedKey();
                        if (a == null) {
                            return Deferred2.NONE;
                        }
                        Deferred2 border = (Deferred2) tabAwareFocusHelper.selection.cache.get(a);
                        if (border == null) {
                            border = Deferred2.FALLBACK;
                        }
                        return border;
                    }
                    else {
                        // In index mode, -1 from findSelectedIndex means nothing is selected and
                        // gives NONE.
                        final int findSelectedIndex = controller.findSelectedIndex();
                        if (findSelectedIndex == -1) {
                            return Deferred2.NONE;
                        }
                        border4 = (Deferred2) bringIntoViewRequester.borders.get(findSelectedIndex);
                        if (border4 == null) {
                            border4 = Deferred2.FALLBACK;
                        }
                    }
                    return border4;
                }
                case 28 -> {
                    final Command command = (Command) first;
                    final Supplier2 continueHandler = (Supplier2) second;
                    final MutableState removeHandler = (MutableState) third;
                    // With a command, only the removal state is set; without one, only
                    // continueHandler runs.
                    if (command != null) {
                        removeHandler.setValue(CommandResult.REMOVE_CONTINUE);
                    }
                    else {
                        continueHandler.get();
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    // Any other kind lands here and is treated as a navigation step. If the
                    // current destination matches sourceRoute, it pops back to timeoutRoute. With
                    // no destination or no match nothing happens.
                    final DataStore navController6 = (DataStore) first;
                    final KClassRef sourceRoute = (KClassRef) second;
                    final KClassRef timeoutRoute = (KClassRef) third;
                    // Null checks on both routes, made before the stack is read.
                    sourceRoute.getClass();
                    timeoutRoute.getClass();
                    final NavDestination k = navController6.navigator.currentDestination();
                    if (k == null) {
                        return Unit.INSTANCE;
                    }
                    final NavDestination.Companion v2 = NavDestination.Companion;
                    if (!Coroutines.matches(k, sourceRoute)) {
                        return Unit.INSTANCE;
                    }
                    // When popBackStackTo returns false, a single entry is popped instead.
                    if (!navController6.popBackStackTo(timeoutRoute, true, false)) {
                        navController6.popBackStack();
                    }
                    return Unit.INSTANCE;
                }
            }
        }
        catch (final Throwable t2) {
            throw rethrow(t2);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown without a throws clause. At
        // run time the same object is thrown. The RuntimeException return type lets callers write
        // throw.
        throw (T) thrown;
    }
}

package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The live-TV zap controller: the watching screen's channel, its line-up state
 * ({@link LineUpConfig} in a state flow), the loader, tuner and watcher of the current zap, the
 * quiet retries and the timers and jobs around them. It owns the {@link ZapEngine} that runs the
 * stream steps (playbackController). MainActivity holds it as zap; AppModule2.createCatalogueService
 * builds it.
 *
 * Written from its callers (MainActivity, AppModule2, CatchupController, VodPlayer,
 * PlayerActionFunction, PlayerActionTask, PlayerStateCheck, ResetTask, TaggedInvoker4, ErrorReporter,
 * DeferredAction3, TabLabelAdapter, DispatchSuspendLambda, and the sites that call it PlayerHost:
 * ScheduledTask, SwitchTask, ZapReopenTask, ReportAction, FrameReporter, StateAction2). Not compiled
 * yet: most of its constructor's and fields' types are still missing. The callers name one field
 * several ways: mutableState and playbackState are the state flow; state, publicState and
 * playbackStateFlow its read-only view; clockSource is read as read(), compute(), get() and current().
 * The engine's callers name this class PlaybackScope (zapEngine.playbackScope) and call the state flow
 * its store.
 *
 * The constructor stores what AppModule2 passes; its own wiring (the engine, the state flows, loader,
 * tuner, watcher and controllers) was in the lost file, so those fields are not set here.
 *
 * Left out because their bodies were in the lost file and no frame holds them: onForeground,
 * restoreLastChannel, lockPlayback, reconnect, seekTo, stopAll, stopPlayback, pausePlayback,
 * resumePlayback, pauseByViewer, resumeAfterStop, resetWatching, setSurface, applyCaptions,
 * playbackPositionOrNull, currentPosition (uptimeMillis), timeFor, openVod, launchLogin and the static
 * bridges resetSelection, resetPlayer, resetSession, resetFlags, tune, tuneChannel, launchStream,
 * openStream; the constants g0, FATAL_HTTP_CODES, BACKOFF_LONG_MS, GRACE_DELAYS_MS, RETRY_DELAYS_MS
 * and NO_NETWORK_STATE (no caller shows their values); and the fields whose type no caller names:
 * timers, stallWatchdog, outputLinkMonitor, preloader, errorReporter, recovery, audioFocus,
 * lineupStore and stepDirection.
 */
public final class ZapController {
    public final DetailsCache open;
    public final FetchWithRetry fetchWithRetry;
    public final DataFlow contentFlow;
    public final ChannelRepository3 channels;
    public final PlayerController player;
    public final RedirectMemory redirects;
    public final CoroutineScope scope;
    public final TimedHistory history;
    public final DetailsRepository favoritesRepository;
    public final NetworkStateMonitor networkMonitor;
    public final SyncTask syncTask;
    public final IOWatchObserver watchObserver;
    public final PlaybackLogger logs;
    public final PlaybackTracker playbackTracker;
    public final AvailableStore sourceStore;
    public final ContextBinding contextBinding;
    public final AvailableStore progressStore;
    public final DataFlow sourceFlow;
    public final AvailableStore contextStore;
    public final InternalScope internalScope;
    public final ClockTicker ticker;
    public final CallDispatcher callDispatcher;
    public final SwitchFunction check;
    public final Clock clock;
    public final LazyHolder deviceInfo;
    public final PolicyHolder policy;

    /** Runs the stream steps of the current zap. */
    public ZapEngine playbackController;
    /** The line-up state (a LineUpConfig); callers also call it mutableState. */
    public MutableStateFlow playbackState;
    /** The read-only view of playbackState; callers also call it publicState and playbackStateFlow. */
    public he7 state;
    /** The current channel's stream list (a LiveStreamList). */
    public MutableStateFlow outputState;
    /** Uptime milliseconds. */
    public Function0 clockSource;

    public ZapLoader loader;
    public ZapTuner tuner;
    public ZapWatcher watcher;
    public QuietRetryHandler pressController;
    public RequestStateHolder outputLinkController;
    public CaptionsController captionsController;
    public ReadAheadPageCache lineupController;
    public SuppressionStore epochStore;
    public SurfaceBinding surfaceBinding;

    /** Bumped at every stop, so work started before it can tell that it is stale. */
    public final AtomicLong generation = new AtomicLong();
    /** The pending load, taken at most once. */
    public final AtomicReference pendingLoad = new AtomicReference();
    public final AtomicReference loginJob = new AtomicReference();
    public TaskHandle pendingJob;
    public Job pressTimer;
    public Job reconnectJob;
    public Job retryJob;
    public Job epgJob;
    public Job overlayJob;
    public Job infoJob;
    public Job previewJob;
    public Job watchdogJob;

    public boolean started;
    public boolean resumed;
    public boolean loading;
    public boolean watching;
    public boolean stoppedWhileActive;
    public boolean restartOnResume;
    public boolean resumeOnForeground;
    public boolean stoppedByViewer;
    public boolean hasSurface;

    public ZapController(DetailsCache open, FetchWithRetry fetchWithRetry, DataFlow contentFlow, ChannelRepository3 channels,
            PlayerController player, RedirectMemory redirects, CoroutineScope scope, TimedHistory history,
            DetailsRepository favoritesRepository, NetworkStateMonitor networkMonitor, SyncTask syncTask,
            IOWatchObserver watchObserver, PlaybackLogger logs, PlaybackTracker playbackTracker, AvailableStore sourceStore,
            ContextBinding contextBinding, AvailableStore progressStore, DataFlow sourceFlow, AvailableStore contextStore,
            InternalScope internalScope, ClockTicker ticker, CallDispatcher callDispatcher, SwitchFunction check, Clock clock,
            LazyHolder deviceInfo, PolicyHolder policy) {
        this.open = open;
        this.fetchWithRetry = fetchWithRetry;
        this.contentFlow = contentFlow;
        this.channels = channels;
        this.player = player;
        this.redirects = redirects;
        this.scope = scope;
        this.history = history;
        this.favoritesRepository = favoritesRepository;
        this.networkMonitor = networkMonitor;
        this.syncTask = syncTask;
        this.watchObserver = watchObserver;
        this.logs = logs;
        this.playbackTracker = playbackTracker;
        this.sourceStore = sourceStore;
        this.contextBinding = contextBinding;
        this.progressStore = progressStore;
        this.sourceFlow = sourceFlow;
        this.contextStore = contextStore;
        this.internalScope = internalScope;
        this.ticker = ticker;
        this.callDispatcher = callDispatcher;
        this.check = check;
        this.clock = clock;
        this.deviceInfo = deviceInfo;
        this.policy = policy;
    }

    /** The current line-up state. */
    public final LineUpConfig current() {
        return (LineUpConfig) this.playbackState.getValue();
    }

    /** Publishes a new line-up state; callers also call it setPlaybackState. */
    public final void setState(LineUpConfig value) {
        value.getClass();
        this.playbackState.setValue(value);
    }
}

package unnamed;

import android.util.Log;
import android.view.Surface;
import androidx.media3.exoplayer.ExoPlayer;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The live-TV zap controller: the watching screen's channel, its line-up state
 * ({@link LineUpConfig} in a state flow), the player ({@link PlayerController}, the served Media3
 * ExoPlayer), the quiet retries and the timers and jobs around them. It owns the {@link ZapEngine}
 * that runs the stream steps (playbackController). MainActivity holds it as zap;
 * AppModule2.createCatalogueService (pending AppModule2Cases) builds it; the graph (ServiceFactory
 * 260) builds it the same way with the arguments whose classes are built.
 *
 * Written from its callers (MainActivity, AppModule2, CatchupController, VodPlayer,
 * PlayerActionFunction, PlayerActionTask, PlayerStateCheck, ResetTask, TaggedInvoker4, ErrorReporter,
 * DeferredAction3, TabLabelAdapter, DispatchSuspendLambda, and the sites that call it PlayerHost:
 * ScheduledTask, SwitchTask, ZapReopenTask, ReportAction, FrameReporter, StateAction2). The callers
 * name one field several ways: mutableState and playbackState are the state flow; state,
 * publicState and playbackStateFlow its read-only view; clockSource is read as read(), compute(),
 * get() and current() (a Supplier2). The engine's callers name this class PlaybackScope
 * (zapEngine.playbackScope) and its static launch PlaybackScope/ScopeLauncher/Launcher.launch.
 *
 * Constructor arguments whose classes are still pending or missing are kept as Object (the javadoc
 * of each names the class); the members that need them (launchStream, openStream, openVod,
 * launchLogin's other uses) and the fields of missing types (pressController,
 * outputLinkController, captionsController, surfaceBinding, stallWatchdog, outputLinkMonitor,
 * preloader, errorReporter, recovery, audioFocus) come with those classes. A tune (tune,
 * tuneChannel, the zap step's onKeyPress) runs through the loader (the line-up), the tuner
 * (ZapChannelCoroutine: the channel's stream versions from {@link ChannelStreams}, their chain to
 * the engine) and the watcher (the chain that plays); MainActivity tears them down at onStop and
 * restores the channel at onStart (restoreLastChannel) and onResume (reconnect).
 */
public final class ZapController implements TaskScheduler, ConfigSource, PageListener {
    private static final String TAG = "NorveRio/Zap";

    /** HTTP statuses that end a stream step at once instead of being retried. */
    public static final Set FATAL_HTTP_CODES = Collections.unmodifiableSet(new HashSet(Arrays.asList(401, 403, 404, 410)));

    /** A bound reference to ContentRepository.open(key, time) (a DetailsCache). */
    public final Function3 open;
    /** The content repository's fetch with retries (a FetchWithRetry). */
    public final Object fetchWithRetry;
    public final Flow contentFlow;
    /** The channels' stream versions (a {@link ChannelStreams}; the first commit's ChannelRepository3). */
    public final Object channels;
    public final PlayerController player;
    /** The redirect memory (a RedirectMemory). */
    public final Object redirects;
    public final CoroutineScope scope;
    /** The watch history (a TimedHistory). */
    public final Object history;
    /** The favourites (a DetailsRepository). */
    public final Object favoritesRepository;
    /** The network monitor (a NetworkStateMonitor). */
    public final Object networkMonitor;
    /** The sync task (a SyncTask). */
    public final Object syncTask;
    /** An IOWatchObserver. */
    public final Object watchObserver;
    /** The playback log. */
    public final PlaybackLogger logs;
    /** A PlaybackTracker. */
    public final Object playbackTracker;
    /** The AvailableStore of the active source. */
    public final Object sourceStore;
    /** A ContextBinding. */
    public final Object contextBinding;
    /** The live channels' remembered audio and subtitle picks (PageSync). */
    public final Object progressStore;
    public final Flow sourceFlow;
    /** The AvailableStore of the context. */
    public final Object contextStore;
    /** An InternalScope. */
    public final Object internalScope;
    /** A ClockTicker. */
    public final Object ticker;
    /** A CallDispatcher. */
    public final Object callDispatcher;
    /** A bound reference to WebSocketConnector.check (a SwitchFunction). */
    public final Function1 check;
    public final Clock clock;
    /** The lazily read device info (a LazyHolder). */
    public final Object deviceInfo;
    /** A PolicyHolder. */
    public final Object policy;

    /** Runs the stream steps of the current zap. */
    public final ZapEngine playbackController;
    /**
     * The line-up: the channels of the list being watched (and the lists beside it), read ahead
     * around the current channel; zap steps move through it.
     */
    public final ReadAheadPageCache lineupController;
    /** The line-up store: the entry being opened and the one before it. */
    public final LineupState lineupStore = new LineupState();
    /** Channels whose catch-up the server refused, marked for a day (CatchupController.onStartFailed). */
    public final SuppressionStore epochStore;
    /** The line-up state; callers also call it mutableState. */
    public final MutableStateFlow playbackState = StateFlowKt.MutableStateFlow(LineUpConfig.initial());
    /** The read-only view of playbackState; callers also call it publicState and playbackStateFlow. */
    public final StateFlow state = FlowKt.asStateFlow(this.playbackState);
    /** The current channel's stream list (a LiveStreamList), or null. */
    public final MutableStateFlow outputState = StateFlowKt.MutableStateFlow(null);
    /** Uptime milliseconds. */
    public final Supplier2 clockSource = UptimeClock.INSTANCE;
    /** The line-up load of the latest tune. */
    public final ZapLoader loader = new ZapLoader();
    /** The zap of the latest tune or step. */
    public final ZapTuner tuner = new ZapTuner(this);
    /** The chain that plays. */
    public final ZapWatcher watcher = new ZapWatcher();
    /** The engine's timers. */
    public final ZapTimers timers;
    /** The player session of the latest tune (LineUpConfig.sessionId); 0 before the first. */
    public long lastSessionId;

    /** The watching screen's listener (WatchingViewModel's PlayerCallback): the live zap's chains tell it what befalls them. */
    public PlaybackListener listener;
    /** Which player owns the system's now-playing, and what it shows. */
    public final OutputLinkController outputLinkController = new OutputLinkController();
    public final ZapRecovery recovery = new ZapRecovery();
    public final StallWatchdog stallWatchdog = new StallWatchdog();
    public final FailureReport errorReporter = new FailureReport();
    /** The live player's settings the watching screen reads (its hold hints). */
    public final ZapSettings settings = new ZapSettings();
    /** Set when the player must be built anew before the next tune (WatchingViewModel.retry restarts it). */
    public final MutableStateFlow<Boolean> needsRestart = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** Bumped at every stop, so work started before it can tell that it is stale. */
    public final AtomicLong generation = new AtomicLong();
    /** The pending load, taken at most once. */
    public final AtomicReference pendingLoad = new AtomicReference();
    public Job loginJob;
    public Job pendingJob;
    public Job pressTimer;
    public Job reconnectJob;
    public Job retryJob;
    public Job epgJob;
    public Job overlayJob;
    public Job infoJob;
    public Job previewJob;
    public Job watchdogJob;
    /** The direction of the last channel step: 1 up, -1 down. */
    public int stepDirection = 1;

    public boolean started;
    public boolean resumed;
    public boolean loading;
    public boolean watching;
    public boolean stoppedWhileActive;
    public boolean restartOnResume;
    public boolean resumeOnForeground;
    public boolean stoppedByViewer;
    /** Playback was paused by the app (not the viewer) and resumes when the screen comes back. */
    public boolean hasSurface;

    public ZapController(Function3 open, Object fetchWithRetry, Flow contentFlow, Object channels,
            PlayerController player, Object redirects, CoroutineScope scope, Object history,
            Object favoritesRepository, Object networkMonitor, Object syncTask,
            Object watchObserver, PlaybackLogger logs, Object playbackTracker, Object sourceStore,
            Object contextBinding, Object progressStore, Flow sourceFlow, Object contextStore,
            Object internalScope, Object ticker, Object callDispatcher, Function1 check, Clock clock,
            Object deviceInfo, Object policy) {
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
        this.epochStore = new SuppressionStore(clock);
        this.playbackController = new ZapEngine(this, scope, this.clockSource, networkMonitor);
        this.timers = new ZapTimers(this.playbackController);
        MutableStateFlow lineUpState = this.playbackState;
        this.lineupController = new ReadAheadPageCache((list, time, continuation) -> this.open.invoke(list, time, continuation),
                logs, lineUpState::getValue, this, this, this);
    }

    /** The engine, under the name the Kotlin zap frames give it. */
    public final ZapEngine getZapEngine() {
        return this.playbackController;
    }

    /**
     * Tunes channel of list (the list as it was ranked at time): the state shows the channel at
     * once under a new player session, the line-up of list loads around it, and the zap resolves the
     * channel's streams and opens them on the player.
     */
    public final void tune(ChannelList list, long time, ChannelInfo2 channel) {
        list.getClass();
        channel.getClass();
        this.watching = true;
        long now = currentPosition();
        long session = ++this.lastSessionId;
        setPlaybackState(LineUpConfig.copy(current(), list, 0, 0, channel, timeFor(now), false, false, 0, false, 0)
                .withActive(true).withSession(session).withPosition(time));
        loadLineUp(list, time, channel);
        this.tuner.current = channel;
        zap(PlaybackTrigger.WATCH, now, continuation -> channel);
    }

    /** tune's static form (CatchupController's call). */
    public static void tune(ZapController zap, ChannelList list, long time, ChannelInfo2 channel) {
        zap.tune(list, time, channel);
    }

    /** tune's static form (the watch action, PlayerActionFunction case 19). */
    public static void tuneChannel(ZapController zap, ChannelList list, long time, ChannelInfo2 channel) {
        zap.tune(list, time, channel);
    }

    /**
     * A zap step was pressed (PlayerActionFunction case 18): the state already shows the step's row;
     * lineUp gives the channel at that row, and the zap opens it.
     */
    public final void onKeyPress(PlaybackTrigger trigger, long elapsed, String channelKey, int offset, Function1 lineUp) {
        Log.i(TAG, "Zap " + trigger + " to row " + offset + (channelKey != null ? " (" + channelKey + ")" : ""));
        this.tuner.current = null;
        zap(trigger, elapsed, lineUp);
    }

    /**
     * Starts a zap: the one before it and the engine's chain stop, and a new zap (ZapChannelCoroutine)
     * runs under the engine's next open id: lineUp gives the channel, its stream versions are read
     * and their chain goes to the engine. A zap that throws is aborted (DeferredAction3 kind 2).
     */
    public final void zap(PlaybackTrigger trigger, long startTime, Function1 lineUp) {
        ZapTuner tuner = this.tuner;
        cancel(tuner.tuneJob);
        ZapEngine engine = this.playbackController;
        engine.stop(null);
        long zapId = engine.openCounter;
        tuner.tuneJob = ZapTimers.schedule(this.scope, "zap", "zap", new DeferredAction3(this, zapId, trigger, startTime),
                new ZapChannelCoroutine(this, zapId, trigger, startTime, null, lineUp), 12);
    }

    /** Loads the line-up of list (ranked at time) and finds channel in it; the state then takes its row. */
    private void loadLineUp(ChannelList list, long time, ChannelInfo2 channel) {
        ZapLoader loader = this.loader;
        cancel(loader.job);
        ReadAheadPageCache lineup = this.lineupController;
        int generation = lineup.startQuery(list);
        loader.pending = list;
        loader.active = true;
        loader.handle = () -> {
            cancel(lineup.getReadAheadJob());
            return Unit.INSTANCE;
        };
        Job job = launchNamed("line-up", "line_up",
                continuation -> lineup.updateCurrentPage(list, time, list, channel, generation, false, (kotlin.coroutines.Continuation) continuation));
        loader.job = job;
        job.invokeOnCompletion(cause -> {
            if (loader.job == job) {
                loader.active = false;
                loader.pending = null;
            }
            return Unit.INSTANCE;
        });
    }

    /** On start: the channel the watching screen showed before the stop is tuned again, in its list. */
    public final void restoreLastChannel() {
        if (this.watching) {
            retune();
        }
    }

    /**
     * On resume: a playback marked to restart (restartOnResume), or any when force, is tuned
     * again; the mark is cleared.
     */
    public final void reconnect(boolean force) {
        if (!force && !this.restartOnResume) {
            return;
        }
        this.restartOnResume = false;
        retune();
    }

    /** Tunes the state's channel again in its list, when the state has both. */
    private void retune() {
        LineUpConfig state = current();
        if (state.channel != null && state.channelRef != null) {
            tune(state.channelRef, state.position, state.channel);
        }
    }

    /** Whether the network monitor sees no default network (the zap then opens nothing). */
    public final boolean hasNoNetwork() {
        return ((NetworkStateMonitor) this.networkMonitor).getValidationState().getValue() == ValidationState.NONE;
    }

    /** The line-up state flow as WatchingViewModel.kt reads it (playback.value). */
    public final StateFlow<LineUpConfig> getPlayback() {
        return (StateFlow<LineUpConfig>) this.state;
    }

    /** The line-up state flow under the name the watching screen reads it (playerStatus). */
    public final StateFlow<LineUpConfig> getStatus() {
        return (StateFlow<LineUpConfig>) this.state;
    }

    /** Whether there is a player to restart (one was built and not released). */
    public final boolean getRestartable() {
        return this.player.exoPlayer != null;
    }

    /**
     * Restarts the player: playback stops and the player is released, so the next open builds a new
     * one; clearRetries also drops the pending retries. The restart mark is cleared.
     */
    public final void restart(boolean clearRetries) {
        this.needsRestart.setValue(Boolean.FALSE);
        stopPlayback(true, clearRetries, true);
    }

    /**
     * Opens an on-demand item on the player in place of what plays (a catch-up programme for
     * CatchupController, a film or an episode for VodPlayer): source, a suspend function, gives the
     * item's stream (a StreamRequest, or null when it has none), which the engine opens from positionMs as the
     * one step of a chain keyed key; listener hears what befalls the playback. False when nothing could
     * be opened (no network).
     */
    public final boolean openVod(String key, long positionMs, Function1 source, PlaybackListener listener, Object callback,
            String title, MediaType mode, boolean replacesLive) {
        if (hasNoNetwork()) {
            return false;
        }
        cancel(this.tuner.tuneJob);
        this.tuner.tuneJob = null;
        StreamVersion version = new StreamVersion(0L, Collections.singletonList(mode.name()), null, UhdMode.NONE, "", true,
                VodStreams.startingAt(source, positionMs));
        ArrayList steps = new ArrayList();
        steps.add(new Position2(0, 0, EngineType.EXO));
        PlaybackItem2 item = new PlaybackItem2(key, Collections.singletonList(version), steps, null, null, PlaybackTrigger.WATCH, false, 0L,
                listener, title != null ? title : key, mode, 0, 0L, null, 64);
        this.playbackController.openStep(item, null);
        return true;
    }

    /** Publishes owner's output on the output link, with the actions that play, pause and stop owner's player. */
    public final void publishState(Object owner, PlayState output, Function0 onPlay, Function0 onPause, Function0 onPlayPause,
            Function0 onStop) {
        this.outputLinkController.publish(owner, output, onPlay, onPause, onPlayPause, onStop);
    }

    /** The current line-up state. */
    public final LineUpConfig current() {
        return (LineUpConfig) this.playbackState.getValue();
    }

    /** Publishes a new line-up state; MainActivity calls it setState. */
    public final void setPlaybackState(LineUpConfig value) {
        value.getClass();
        this.playbackState.setValue(value);
    }

    /** Uptime milliseconds (bound as uptimeMillis). */
    public final long currentPosition() {
        return ((Number) this.clockSource.invoke()).longValue();
    }

    /** The phase of a zap step that started at this uptime. */
    public final ConnectionState timeFor(long uptimeMs) {
        return new ChangingState(uptimeMs);
    }

    /** The player's position in milliseconds, or null when no player is open. */
    public final Long playbackPositionOrNull() {
        return this.player.positionOrNull();
    }

    public final void seekTo(long positionMs) {
        ExoPlayer exoPlayer = this.player.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.seekTo(positionMs);
        }
    }

    /** Pauses the player; returns whether a stream is still held open (so resuming needs no reopen). */
    public final boolean pausePlayback() {
        ExoPlayer exoPlayer = this.player.exoPlayer;
        if (exoPlayer == null) {
            return false;
        }
        exoPlayer.pause();
        LineUpConfig state = current();
        if (!state.paused) {
            setPlaybackState(LineUpConfig.copy(state, null, 0, 0, null, null, true, false, 0, false, 1983));
        }
        return this.player.active;
    }

    /** Resumes the player; false when no player is open (an on-demand item is then opened again). */
    public final boolean resumePlayback() {
        ExoPlayer exoPlayer = this.player.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.play();
        }
        this.stoppedByViewer = false;
        this.hasSurface = false;
        LineUpConfig state = current();
        if (state.paused) {
            setPlaybackState(LineUpConfig.copy(state, null, 0, 0, null, null, false, false, 0, false, 1983));
        }
        return exoPlayer != null;
    }

    /**
     * The device's caption and accessibility settings (VodPlayer.setCallback's snapshot) become the
     * ones the player selects tracks by; the audio and subtitle choice in force stays.
     */
    public final void applyCaptions(Snapshot captions) {
        captions.getClass();
        PlayerController player = this.player;
        player.applyTrackPreferences(new TrackPreferences(player.trackPreferences.overrides, captions));
    }

    /**
     * The channel's remembered pick (pick; null: none) becomes the audio and subtitle choice the player selects by: its
     * audio language, and subtitles off or in its language; the device's caption settings stay.
     */
    public final void applyTrackPick(ChannelTrackPick pick) {
        AudioOverride audio = pick != null ? pick.audio : null;
        SubtitlePick subtitles = pick != null ? pick.subtitles : null;
        SubtitleOverride text = null;
        if (subtitles == SubtitlesOff.INSTANCE) {
            text = NoneOption.INSTANCE;
        } else if (subtitles instanceof SubtitleLanguage2) {
            text = new LanguageSelection(((SubtitleLanguage2) subtitles).tag);
        }
        applyTrackChoice(new TrackPick(audio, text));
    }

    /** choice becomes the audio and subtitle choice in force; the device's caption settings stay. */
    public final void applyTrackChoice(TrackPick choice) {
        PlayerController player = this.player;
        player.applyTrackPreferences(new TrackPreferences(choice, player.trackPreferences.config));
    }

    /** Pauses playback; byViewer tells whether the viewer asked for it (a pause by the app resumes by itself). */
    public final void pauseByViewer(boolean byViewer) {
        this.stoppedByViewer = byViewer;
        if (this.player.isPlaying()) {
            pausePlayback();
        }
    }

    /** Resumes a playback the app paused when the screen went away; a viewer's pause stays. */
    public final void resumeAfterStop() {
        if (this.hasSurface && !this.stoppedByViewer) {
            resumePlayback();
        }
        this.hasSurface = false;
    }

    public final void setSurface(Surface surface) {
        this.player.setSurface(surface);
    }

    public final void resetWatching() {
        this.watching = false;
    }

    /**
     * Stops the current zap: the engine and the player stop and the state leaves the active,
     * buffering and stalled flags and its session ends (sessionId 0). releasePlayer also releases the
     * player (once no surface holds it); keepState leaves the published state to the caller.
     */
    public final void stopPlayback(boolean releasePlayer, boolean clearRetries, boolean keepState) {
        this.generation.incrementAndGet();
        this.playbackController.stop(null);
        if (clearRetries) {
            cancel(this.retryJob);
            this.retryJob = null;
            cancel(this.reconnectJob);
            this.reconnectJob = null;
        }
        PlayerController player = this.player;
        player.stop();
        if (releasePlayer) {
            if (player.surface == null) {
                player.release();
            } else {
                player.pendingRelease = true;
            }
        }
        if (!keepState) {
            LineUpConfig state = current();
            setPlaybackState(LineUpConfig.copy(state, null, 0, 0, null, null, false, false, 0, false, 317).withActive(false)
                    .withSession(0L));
        }
    }

    public final void stopPlayback() {
        stopPlayback(false, true, false);
    }

    /**
     * stopPlayback's default-argument bridge (mask 7: every flag at its default). Callers also call
     * it resetSelection, resetSession and resetFlags.
     */
    public static void resetPlayer(ZapController controller, int mask) {
        controller.stopPlayback(false, true, false);
    }

    /**
     * A screen that recorded the player session with this id is done with it: when it is still the
     * session on the player, playback stops and the player is released. A newer session (another
     * screen tuned since) is left playing.
     */
    public final void releaseSession(long sessionId) {
        if (current().sessionId == sessionId) {
            stopPlayback(true, true, false);
        }
    }

    /** Whichever session is on the player, playback stops and the player is released. */
    public final void releaseAll() {
        stopPlayback(true, true, false);
    }

    /** Stops everything the controller runs: its jobs, the engine and the player. */
    public final void stopAll() {
        cancel(this.pressTimer);
        this.pressTimer = null;
        cancel(this.loginJob);
        this.loginJob = null;
        cancel(this.watchdogJob);
        this.watchdogJob = null;
        cancel(this.pendingJob);
        this.pendingJob = null;
        stopPlayback(false, true, false);
    }

    /** The app came to the foreground: zaps may run again. */
    public final void onForeground() {
        this.started = true;
    }

    /** Playback is not allowed (the gate refused it): stop and release the player. */
    public final void lockPlayback() {
        this.restartOnResume = false;
        this.resumeOnForeground = false;
        stopAll();
        stopPlayback(true, true, false);
    }

    /**
     * Launches block in the controller's scope as a named job; a failure is logged with the name and
     * tag. Callers call it PlaybackScope.launch, ScopeLauncher.launch and Launcher.launch; mask 12
     * leaves the start mode at its default.
     */
    public static Job launch(ZapController owner, final String name, final String tag, CoroutineStart start, Function2 block, int mask) {
        return launch(owner.scope, name, tag, start, block, mask);
    }

    /** launch in scope (ZapTimers.schedule's call): the scope the owner's launch hands on. */
    public static Job launch(CoroutineScope scope, final String name, final String tag, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 8) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, start, block);
        job.invokeOnCompletion(cause -> {
            if (cause != null && !(cause instanceof CancellationException)) {
                Log.w(TAG, "Job " + name + " (" + tag + ") failed", cause);
            }
            return Unit.INSTANCE;
        });
        return job;
    }

    /**
     * The lists beside list in the line-up, in zap order: the list of the channel a step down from
     * its first row reaches, then the list a step up from its last row reaches (the line-up wraps
     * round, as the step does). list itself is left out, and a list reached both ways is named
     * once; an empty list yields no channel, so it is passed over. Empty when the line-up is not
     * loaded or does not hold list.
     */
    public final List<ChannelList> adjacentLists(ChannelList list) {
        SegmentedSource pages = this.lineupController.currentPages;
        if (pages == null) {
            return Collections.emptyList();
        }
        int segment = pages.indexOfKey(list);
        int total = pages.count();
        if (segment < 0 || total == 0) {
            return Collections.emptyList();
        }
        int start = pages.getOffset(segment);
        int size = pages.getSegments().get(segment).getPageIndex();
        LinkedHashSet<ChannelList> lists = new LinkedHashSet<>();
        lists.add(pages.getSegments().get(pages.findSegment(Math.floorMod(start - 1, total))).getRepository());
        lists.add(pages.getSegments().get(pages.findSegment(Math.floorMod(start + size, total))).getRepository());
        lists.remove(list);
        return new ArrayList<>(lists);
    }

    /** Launches a named job in the controller's scope (the line-up's read-ahead and rebuilds). */
    @Override
    public final Job launchNamed(String name, String tag, Function1 block) {
        return launch(this, name, tag, null, (scope, continuation) -> block.invoke(continuation), 8);
    }

    /** Runs one labelled zap stage: its value, or null when it failed. */
    @Override
    public final Object runLabeled(String label, Function1 block, kotlin.coroutines.Continuation continuation) {
        return LineUpCallsKt.runStage(label, block, continuation);
    }

    /**
     * The line-up found the channel on screen in its new pages: the state takes the list (segment)
     * that holds it, its row there and the list's size, as a zap step sets them.
     */
    @Override
    public final void onPagesChanged(LineUpPages change) {
        if (change.getSegmentIndex() < 0 || change.getIndexInSegment() < 0) {
            return;
        }
        LazyResolver segment = change.getPages().getSegments().get(change.getSegmentIndex());
        setPlaybackState(LineUpConfig.copy(current(), segment.getRepository(), change.getIndexInSegment(), segment.getPageIndex(),
                null, null, false, false, 0, false, 4082));
    }

    private static void cancel(Job job) {
        if (job != null) {
            job.cancel(null);
        }
    }
}

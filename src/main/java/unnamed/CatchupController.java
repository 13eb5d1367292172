/*
 * Keeps one CatchupState in stateFlow and moves it through loading, playing and paused phases as
 * archive starts, pauses, resumes and stops are requested. tryStartArchive and resumeCatchup lead
 * to startCatchup, which opens the stream through playerController.openVod with two handler
 * objects. pauseLive instead stops live playback and publishes a paused state. Starts, pauses,
 * resets and fallbacks bump generation and cancel both jobs, and startCatchup compares generation
 * before and after openVod. Failures go through onStartFailed, which may park the channel in
 * epochStore, and then through fallBackToLive, which empties the state and retunes the live
 * channel.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import android.util.Log;

import java.time.Clock;
import java.time.Instant;
import java.util.Set;

/**
 * Owns the orchestration of on-demand (catch-up) playback and pause-live for the Watching screen.
 */
public final class CatchupController {

    public final ZapController playerController;
    public final CoroutineScope catchupRepository;
    public final Clock clock;
    public final Supplier2 uptimeSource;
    public final ScheduleLookup sessionHolder;

    /**
     * Starts with no channel key, so pauseCatchup, resumeCatchup and stopAndReleasePlayback return
     * at once until a state with a key is published.
     */
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new CatchupState(null, null, null, null, null, null, null, 0L, 0L, null, 4095));
    /**
     * Read-only view of stateFlow for observers.
     */
    public final StateFlow sharedState = FlowKt.asStateFlow(stateFlow);
    /**
     * Passed as the first argument to every outputLinkController.release and
     * playerController.publishState call in this class.
     */
    public final Object lock = new Object();

    /**
     * Incremented by pauseCatchup, startCatchup, reset, fallBackToLive and pauseLive; startCatchup
     * takes a snapshot to tell whether openVod was overtaken.
     */
    public long generation;
    /**
     * computePosition maps a player position p to originMillis + max(0, p - offsetMillis);
     * startCatchup sets originMillis to the start time and offsetMillis to 0.
     */
    public long originMillis;
    public long offsetMillis;
    public Job primaryJob;
    public Job secondaryJob;
    /**
     * startCatchup overwrites it with the rounded-up duration in whole seconds times 1000.
     */
    public long defaultDurationMillis = 60 * 60_000L;

    /** Programme of the open or paused catch-up; null otherwise. */
    public CatchupInfo pausedProgramme;

    public CatchupController(ZapController zap,CoroutineScope scope,Clock clk,ScheduleLookup sessionHolder) {

        this.playerController = zap;
        this.catchupRepository = scope;
        this.clock = clk;
        // The bound reference zap::uptimeMillis (DispatchSuspendLambda 1: ZapController.currentPosition) reads the zap's
        // uptime clock, which is this supplier.
        this.uptimeSource = zap.clockSource;
        this.sessionHolder = sessionHolder;
    }

    /**
     * Null jobs are skipped; both fields end up null either way.
     */
    public void cancelJobs() {

        if (primaryJob != null) primaryJob.cancel(null);
        primaryJob = null;
        if (secondaryJob != null) secondaryJob.cancel(null);
        secondaryJob = null;
    }

    /**
     * HTTP 404 and 410 count as a refusal by the server, as does an unavailable stream (UnavailableInfo).
     */
    public static final Set NON_RETRY_HTTP_CODES = SetsKt.setOf(new Integer[]{404, 410});

    /**
     * Checked in order: a play-on failure goes live with no recovery state, and a resume failure
     * goes live with PAUSE_RESUME_FAILED. Anything else goes live with START_FAILED after the
     * optional marking below.
     */
    public void onStartFailed(String channelKey, long startMillis, Renderer ex, boolean isResume, boolean isPlayon, boolean markOnFailure) {

        if (isPlayon) {
            StatusLabels labels = PlaybackLogger.COMPANION;
            Log.i("TvBox/Catchup", "playon-failed ch=" + StatusLabels.sha256Prefix(channelKey) + " -> live (no mark)");
            fallBackToLive(channelKey, null);
            return;
        }

        if (isResume) {
            StatusLabels labels2 = PlaybackLogger.COMPANION;
            Log.i("TvBox/Catchup", "pause-resume-failed ch=" + StatusLabels.sha256Prefix(channelKey) + " -> live (E-P2, no mark)");
            RecoveryState recovery = RecoveryState.PAUSE_RESUME_FAILED;
            fallBackToLive(channelKey, recovery);
            return;
        }

        boolean serverRefused = ex instanceof UnavailableInfo
                || (ex instanceof HttpStatus && NON_RETRY_HTTP_CODES.contains(Integer.valueOf(((HttpStatus) ex).code)));
        // Starts true so the log reports true when the channel was parked; the ten-minute rule
        // below sets it to false.
        boolean wasMarked = true;

        if (markOnFailure && serverRefused) {

            // Park the channel for 24h, unless the programme started less than ten minutes ago.
            SuppressionStore store = playerController.epochStore;
            synchronized (store) {
                // Uses the store's own clock, not this.clock. Example: startMillis five minutes
                // before nowMillis gives 300000 < 600000, so nothing is stored and the log shows
                // marked24h=false.
                long nowMillis = store.clock.millis();
                if (nowMillis - startMillis < 600000L) {
                    wasMarked = false;
                } else {
                    store.suppressedUntil.put(channelKey, nowMillis + 86400000L);
                }
            }
            StatusLabels labels3 = PlaybackLogger.COMPANION;
            StringBuilder sb = new StringBuilder();
            sb.append("start-failed ch=");
            sb.append(StatusLabels.sha256Prefix(channelKey));
            sb.append(" marked24h=");
            sb.append(wasMarked);
            Log.i("TvBox/Catchup", sb.toString());
        }

        fallBackToLive(channelKey, RecoveryState.START_FAILED);
    }

    /**
     * Acts only on a state with a key whose phase is PlayingState or CatchupLoading; paused or
     * idle states are left alone.
     */
    public void pauseCatchup() {

        CatchupState value = (CatchupState) stateFlow.getValue();
        String key = value.channelKey;
        if (key == null) {
            return;
        } else {
            CatchupPhase ct = value.phase;
            if (!(ct instanceof PlayingState ? true : ct instanceof CatchupLoading)) {
                return;
            }
        }
        cancelJobs();
        generation ++;
        // computePosition reads playerController's position, so the position is taken before
        // stopAll.
        long currentPositionMillis = computePosition(value);
        playerController.stopAll();
        publishState(CatchupState.copy(value,new PausedState(currentPositionMillis),currentPositionMillis,currentPositionMillis,false, false, 2171));
        StatusLabels labels = PlaybackLogger.COMPANION;
        Log.i("TvBox/Catchup", "pause-catchup ch=" + StatusLabels.sha256Prefix(key) + " at=" + currentPositionMillis);
        return;
    }

    /**
     * Needs a state with a key, a PausedState phase and a non-null pausedProgramme; if any is
     * missing it returns without change.
     */
    public void resumeCatchup() {

        CatchupState value = (CatchupState) stateFlow.getValue();
        String key = value.channelKey;
        if (key == null) {
            return;
        }
        PausedState st = value.phase instanceof PausedState ? (PausedState) value.phase : null;
        if (st == null) {
            return;
        }

        CatchupInfo programme = pausedProgramme;
        if (programme == null) {
            return;
        }

        long now = clock.millis();
        CatchupOrigin origin = value.origin;
        long resumeMillis = 0L;
        // A paused live stream resumes a few seconds before the paused position.
        long rewindMillis = origin == CatchupOrigin.PAUSED_LIVE ? 5000L : 0L;
        // Clamped at zero. Example: pausedAtUtcMs 1,000,000 from PAUSED_LIVE resumes at 995,000,
        // while 3,000 resumes at 0.
        long paused = st.pausedAtUtcMs - rewindMillis;
        if (paused >= 0L) {
            resumeMillis = paused;
        }

        Instant epoch = TimeshiftUrlBuilder.startInstant;
        if (!TimeshiftUrlBuilder.isWithinWindow(programme.catchupHours(), resumeMillis, now)) {
            StatusLabels labels = PlaybackLogger.COMPANION;
            Log.i("TvBox/Catchup", "resume-past-window ch=" + StatusLabels.sha256Prefix(key) + " -> live (E-P1)");
            fallBackToLive(key, RecoveryState.PAUSED_TOO_LONG);
            return;
        }

        // A point within ten seconds of now plays live instead. Example: with now at 1,000,000, a
        // resume point of 995,000 goes live with no recovery state.
        if (resumeMillis >= now - 10000L) {
            fallBackToLive(key, null);
            return;
        }

        // isResume is true only for PAUSED_LIVE, and markOnFailure is false, so a failed resume
        // never parks the channel.
        startCatchup(
                key,
                value.channelName,
                programme,
                resumeMillis,
                value.programmeTitle,
                value.programmeStartUtcMs,
                value.programmeStopUtcMs,
                value.origin,
                value.origin == CatchupOrigin.PAUSED_LIVE,
                false,
                false
        );
    }

    /**
     * Derives a duration, sets the position mapping, and opens the stream; if openVod refuses, it
     * reports failure through onStartFailed.
     */
    public void startCatchup(String channelKey, String channelName, CatchupInfo programme, long startMillis, String eventTitle, Long eventStartMillis, Long eventStopMillis, CatchupOrigin origin, boolean isResume, boolean isPlayon, boolean markOnFailure) {

        cancelJobs();
        generation ++;
        long currentGen = generation;

        long nowMillis = clock.millis();
        // The duration is the shorter of two values. One is the programme length, or an hour when
        // the stop is unknown or not after the start. The other is the time since the start, kept
        // between one minute and three hours.
        long provideEndMillis = eventStopMillis != null && (long) eventStopMillis > startMillis ? ((long) eventStopMillis - startMillis) : 3600000L;
        long eventDurationRaw = nowMillis - startMillis;
        long eventDurationAtLeastOne = eventDurationRaw < 60000L ? 60000L : eventDurationRaw;

        // Capped at three hours.
        long fup = Math.min(eventDurationAtLeastOne, 10800000L);
        long cappedDuration = Math.min(provideEndMillis, fup);

        // Rounded up to whole seconds, with a minimum of 60. Example: a start two hours ago with a
        // 90-minute programme gives min(5,400,000, 7,200,000), so 5400 s. A start 30 s ago with no
        // stop gives 60,000 ms, so 60 s.
        long durationSeconds = (cappedDuration + 999L) / 1000L;
        if (durationSeconds < 60L) durationSeconds = 60L;

        this.originMillis = startMillis;
        defaultDurationMillis = 1_000L * durationSeconds;
        offsetMillis = 0L;

        LivePositionFetch onRenderingHandler = new LivePositionFetch(this,startMillis,durationSeconds,channelKey,programme,origin, null);

        // The programme start, when known, is handed to CatchupPlayback instead of the playback
        // start.
        long markerMillis = startMillis;
        if (eventStartMillis != null) {
            markerMillis = eventStartMillis.longValue();
        }
        CatchupPlayback onOpenSuccessHandler = new CatchupPlayback(this,currentGen,channelKey,channelName,programme,markerMillis,origin,isResume,isPlayon,markOnFailure);

        String name = eventTitle == null ? channelName : eventTitle;
        ZapController controller = playerController;

        boolean opened = controller.openVod(channelKey,0L,onRenderingHandler,onOpenSuccessHandler, null, name, MediaType.CATCHUP, true);
        // Read after openVod returns, so a pause, start, reset or fallback triggered during the
        // call makes it differ from currentGen.
        long latestGen = generation;

        // A refused open reports failure only if nothing superseded it during openVod.
        // UnavailableInfo.INSTANCE counts as a server refusal, so a start with markOnFailure can mark
        // the channel here.
        if (!opened) {

            if (currentGen == latestGen) {

                // The programme start, when known, is the time onStartFailed measures against its
                // ten-minute rule.
                long failedStartMillis = eventStartMillis != null ? eventStartMillis.longValue() : startMillis;
                onStartFailed(channelKey,failedStartMillis, UnavailableInfo.INSTANCE, isResume, isPlayon, markOnFailure);
            }
            return;
        }

        // Loading is published only while this open is still current and onOpenSuccessHandler has
        // not set started.
        if (currentGen == latestGen && !onOpenSuccessHandler.started) {

            // CatchupLoading records the uptime at which this open returned.
            long nowUptimeMillis = ((Number) uptimeSource.invoke()).longValue();

            publishState(new CatchupState(channelKey,channelName,new CatchupLoading(nowUptimeMillis,isResume),origin,eventTitle,eventStartMillis,eventStopMillis,startMillis,startMillis,null,1024));
        }

        StatusLabels labels = PlaybackLogger.COMPANION;
        StringBuilder startCatchup = HashUtils.newBuilder(startMillis,"open ch=",StatusLabels.sha256Prefix(channelKey)," start=");
        HashUtils.appendLong(startCatchup, " durS=", durationSeconds, " origin=");
        Log.i("TvBox/Catchup", startCatchup.append(origin).toString());
    }

    /**
     * Does nothing unless the state has a key and is catching up. Otherwise it resets everything
     * and, if the state was paused, pauses the live stream afterwards.
     */
    public void stopAndReleasePlayback() {

        CatchupState prev = (CatchupState) stateFlow.getValue();

        String key = prev.channelKey;
        if (key == null || !prev.isCatchingUp()) return;

        // Closing a paused catch-up also pauses the live stream.
        boolean fromPause = prev.phase instanceof PausedState ? true : false;

        // fromPause has to be read before reset replaces the state with an empty one.
        reset();

        if (fromPause) {
            WatchingViewModel vm = (WatchingViewModel) sessionHolder.source;
            if (!vm.ended) {
                vm.playerHost.pauseByViewer(true);
            }
        }
    }

    /** Maps the player position onto wall-clock time, never past now. */
    public long computePosition(CatchupState state) {

        Long absolute = playerController.playbackPositionOrNull();
        if (absolute == null) return state.playheadUtcMs;
        long relative = absolute - offsetMillis;
        long relative0 = Math.max(0L, relative);
        long candidate = originMillis + relative0;
        long now = clock.millis();
        return (candidate > now ? now : candidate);
    }

    /**
     * Writes the empty state straight to stateFlow, bypassing publishState, so release(lock) is
     * called here directly.
     */
    public void reset() {

        cancelJobs();
        generation++;
        pausedProgramme = null;
        playerController.stopAll();
        playerController.outputLinkController.release(lock);
        stateFlow.setValue(new CatchupState(null, null, null, null, null, null, null, 0L, 0L, null, 4095));
    }

    /**
     * Tears down like reset, but the empty state carries etatRecup. Then, unless the screen has
     * ended or is stopped, it tunes the live channel matching channelKey.
     */
    public void fallBackToLive(String channelKey, RecoveryState etatRecup){

        cancelJobs();
        generation += 1L;
        ChannelInfo2 settings = null;
        pausedProgramme = null;
        playerController.stopAll();
        playerController.outputLinkController.release(lock);
        CatchupState newState = new CatchupState(null, null, null, null, null, null, null, 0L, 0L, etatRecup, 2047);
        stateFlow.setValue(newState);

        WatchingViewModel viewModel = (WatchingViewModel) sessionHolder.source;

        ZapController zap = viewModel.playerHost;
        // An ended or stopped screen stays stopped.
        if (viewModel.ended || viewModel.getState().getValue().stopped) {
            return;
        }

        // The zap's current channel is reused only when its key equals channelKey; otherwise the
        // view model switches channel by key.
        ChannelInfo2 current = ((LineUpConfig) zap.state.getValue()).channel;
        if (current != null && Intrinsics.areEqual(current.key, channelKey)) {
            settings = current;
        }

        if (settings == null) {
            viewModel.switchChannel(channelKey);
            return;
        }

        // The assignment always stores whether the channel is adult. An adult channel is tuned
        // again only while adult content is unlocked; otherwise watching stops (as in retry).
        if (viewModel.locked = settings.isAdult) {
            CacheCleaner ctl = viewModel.cacheCleaner;
            if (ctl == null || !ctl.unlocked.getValue()) {
                viewModel.stop();
                return;
            }
        }

        // The playlist comes from the zap state, else from the view model's listRef; with neither,
        // nothing is tuned.
        ChannelList activePlaylistOrNull = ((LineUpConfig) zap.state.getValue()).channelRef;
        if (activePlaylistOrNull == null) {
            activePlaylistOrNull = viewModel.listRef;
            if (activePlaylistOrNull == null) return;
        }

        ZapController.tune(zap,activePlaylistOrNull,viewModel.rankedAt,settings);
        // Read after tune returns, so the view model stores the session id the zap state holds at
        // that point.
        viewModel.sessionId = ((LineUpConfig) zap.state.getValue()).sessionId;
    }

    /**
     * Returns false and changes nothing when catchupInfo is null or unavailable or the channel is
     * suppressed. Otherwise it stops live playback and publishes a paused state at the current
     * wall-clock time.
     */
    public static boolean pauseLive(CatchupController controller,String channelKey,String channelName,CatchupInfo catchupInfo,String eventTitle,Long eventStartMillis,Long eventStopMillis) {

        ZapController zap = controller.playerController;

        if (catchupInfo == null || !catchupInfo.isAvailable()) return false;

        if (zap.epochStore.isSuppressed(channelKey)) return false;

        controller.cancelJobs();
        controller.generation++;
        // Stored so that resumeCatchup can later restart this programme from the pause point.
        controller.pausedProgramme = catchupInfo;

        long nowMillis = controller.clock.millis();
        Job reconnect = zap.reconnectJob;
        if (reconnect != null) {
            reconnect.cancel(null);
        }
        zap.recovery.pendingTarget = null;
        zap.stallWatchdog.cancel();
        zap.stopPlayback(false, false, true);
        zap.errorReporter.report(null);
        LineUpConfig ws = (LineUpConfig) zap.playbackState.getValue();
        ConnectionState currentSnapshot = ws.phase;
        IdlePhase idle = IdlePhase.INSTANCE;
        // A new playback state is written only when the current one is not IdlePhase or has
        // buffering or stalled set.
        if (!Intrinsics.areEqual(currentSnapshot, idle) || ws.buffering || ws.stalled) {
            zap.setPlaybackState(LineUpConfig.copy(ws,null,0,0,null,idle,false,false,0,false,1887));
        }

        controller.publishState(new CatchupState(channelKey,channelName,new PausedState(nowMillis),CatchupOrigin.PAUSED_LIVE,eventTitle,eventStartMillis,eventStopMillis,nowMillis,nowMillis, null, 1024));
        StatusLabels labels;
        labels = PlaybackLogger.COMPANION;
        Log.i("TvBox/Catchup", "pause-live ch=" + StatusLabels.sha256Prefix(channelKey) + " at=" + nowMillis);
        return true;
    }

    /**
     * Returns false for an unavailable, suppressed or out-of-window archive, and true in every
     * other case, including a near-live start that only goes live.
     */
    public static boolean tryStartArchive(CatchupController controller, String channelKey, String channelName,CatchupInfo catchupInfo,long startMillis,String eventTitle,Long eventStartMillis,Long eventStopMillis) {

        long nowMillis = controller.clock.millis();

        if (!catchupInfo.isAvailable()) return false;

        if (controller.playerController.epochStore.isSuppressed(channelKey)) return false;

        Instant epoch = TimeshiftUrlBuilder.startInstant;
        if (!TimeshiftUrlBuilder.isWithinWindow(catchupInfo.catchupHours(),startMillis,nowMillis)) {
            return false;
        }

        // Example: now 1,000,000 and start 995,000 count as near live, so an open catch-up falls
        // back to live. With no key in the state nothing happens, but true is still returned.
        if (startMillis >= nowMillis - 10_000L) {
            String currentKeyFallback = ((CatchupState) controller.stateFlow.getValue()).channelKey;
            if (currentKeyFallback != null) {
                controller.fallBackToLive(currentKeyFallback, null);
            }
            return true;
        }

        controller.cancelJobs();
        // Set before startCatchup so that a later pause and resume can find this programme.
        controller.pausedProgramme = catchupInfo;
        controller.startCatchup(channelKey, channelName, catchupInfo, startMillis, eventTitle, eventStartMillis, eventStopMillis, CatchupOrigin.ARCHIVE_PROGRAMME, false, false, true);
        return true;
    }

    /**
     * Sets the state first. Then it either releases the output link, when there is no key or no
     * catch-up, or pushes a PlayState to playerController.
     */
    public void publishState(CatchupState state) {

        stateFlow.setValue(state);

        String key = state.channelKey;
        CatchupPhase ct = state.phase;
        boolean onDemand = state.isCatchingUp();
        Object intent = lock;
        if (!onDemand || key == null) {
            playerController.outputLinkController.release(intent);
            return;
        }

        PlaybackState2 phase;
        // PlayingState maps to PLAYING, CatchupLoading to BUFFERING, PausedState to PAUSED and
        // PhaseIdle to IDLE; any other phase ends in Unreachable.fail().
        if (Intrinsics.areEqual(ct,PlayingState.INSTANCE)) {
            phase = PlaybackState2.PLAYING;
        } else if (ct instanceof CatchupLoading) {
            phase = PlaybackState2.BUFFERING;
        } else if (ct instanceof PausedState) {
            phase = PlaybackState2.PAUSED;
        } else {
            if (!Intrinsics.areEqual(ct,PhaseIdle.INSTANCE)) {
                Unreachable.fail();
                return;
            }
            phase = PlaybackState2.IDLE;
        }

        Object companion = PlayState.Companion;
        String title = state.programmeTitle;
        // The programme title is shown when present, otherwise the channel name; skipping is
        // offered only while playing.
        String effectiveTitle = (title != null) ? title : state.channelName;
        boolean playing = ct instanceof PlayingState;
        boolean rewind = state.rewindEnabled;
        boolean canSkip = state.skipEnabled && playing;

        MediaType hx = MediaType.CATCHUP;
        PlayState output = new PlayState(hx, key, effectiveTitle, phase, false, playing, null, 0L, rewind, canSkip, 192);

        StateEffect ft = new StateEffect(this,(byte)0);
        StateEffect ft2 = new StateEffect(this,(byte)1);
        StateEffect ft3 = new StateEffect(this,(byte)2);
        StateEffect ft4 = new StateEffect(this,(byte)3);
        playerController.publishState(intent,output,ft,ft2,ft3,ft4);
    }
}

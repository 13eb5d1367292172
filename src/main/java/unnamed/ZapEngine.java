package unnamed;

import android.util.Log;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import java.util.HashSet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The zap engine: it runs the current channel's chain of stream steps (a {@link PlaybackItem2}),
 * moves to the next step when one fails, waits out refusals and drops with grace reopens
 * ({@link ReopenState}) and gives up after the give-up timer. {@link ZapController} owns one, as its
 * playbackController, and builds it in its constructor.
 *
 * Written from its callers (DeferredAction3, ErrorReporter, TaggedInvoker4, DispatchingFunction,
 * DispatchAdapter, FallbackStepTask, ModeDispatcher, ZapReopenTask, SwitchTask, CaseDispatcher,
 * TaskRunner4, ForwardingFunctionReference, FunctionHandler, PlayerActionFunction and the Kotlin
 * frames). The step loop is runSteps (its frame is DeferredResumeFrame): each step of the chain is
 * a {@link Position2} (version, format, engine) whose stream the version resolves; the stream is
 * opened on the controller's player under a new open id with the open deadline armed, and the
 * player's answer ends the step (onStepReady, onStepFailed). The methods whose arguments are still
 * pending classes (finishWithFailure, abort) come with those classes. The
 * Kotlin frames call updateSession setCurrent.
 */
public final class ZapEngine {
    private static final String TAG = "NorveRio/Zap";
    /** How long an open may take before it fails (armTimeout; the quiet open arms the same). */
    public static final long OPEN_TIMEOUT_MS = 20000L;

    /**
     * The controller that owns this engine: the steps, timers and reopens are launched in its scope
     * and the line-up state is its state. Callers call its type PlaybackScope, and its static named
     * launch PlaybackScope.launch, ScopeLauncher.launch, Launcher.launch and AnalyticsHelper.report.
     */
    public final ZapController playbackScope;
    /** The scope of the quiet (heal) opens and the timers. */
    public final CoroutineScope scope;
    /** Monotonic milliseconds. */
    public final Function0 clock;
    /** The network monitor (a NetworkStateMonitor). */
    public final Object networkMonitor;
    /** When the server last refused or dropped the stream, and the grace reopens used since. */
    public final ReopenState ownCloseGuard;
    /** Display names of the hosts found unreachable during this zap. */
    public final HashSet unreachableHosts = new HashSet();
    /** The chain being played, or null. */
    public PlaybackItem2 currentChain;
    /** A chain waiting to start, or null. */
    public PlaybackItem2 pendingSession;
    /** Bumped for every open, so an open can tell whether it is still the current one. */
    public long openCounter;
    /** Ties the give-up timer to the zap it was started for. */
    public long generation;
    /** The pending quiet open, or null. */
    public Job pendingJob;
    /** The open deadline of the current open, or null. */
    public Job timeoutJob;
    /** The give-up timer, or null. */
    public Job giveUpJob;
    /** The scheduled next step, retry or reopen, or null. */
    public Job stepTimer;
    /** The next read of the playhead of the chain that plays (followPlayhead), or null. */
    public Job playheadJob;
    /** Which feed the latest streams were served: the same-feed tracker. */
    public final FeedCache feedTracker;
    /** The stream the player was last given, or null. */
    public StreamRequest activeStream;
    /** Runs once the current chain's first step is ready (the open report), or null. */
    public Function0 openReport;
    /** Hears the player's answer to the current open, or null. */
    public Player.Listener openListener;

    public ZapEngine(ZapController playbackScope, CoroutineScope scope, Function0 clock, Object networkMonitor) {
        this.playbackScope = playbackScope;
        this.scope = scope;
        this.clock = clock;
        this.networkMonitor = networkMonitor;
        this.ownCloseGuard = new ReopenState(clock);
        this.feedTracker = new FeedCache(clock::invoke);
    }

    /** The line-up the zap steps through (the controller's); the preload reads the next channel from it. */
    public final ReadAheadPageCache getStallMonitor() {
        return this.playbackScope.lineupController;
    }

    /** Whether the open with this id is still the latest one. */
    public final boolean isCurrent(long openId) {
        return openId == this.openCounter;
    }

    /** Cancels the pending quiet open, if any. */
    public final void cancelPending() {
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = null;
    }

    /** Fails the open with this id unless it ends (or is replaced) within timeoutMs: a chain's step as showing no first frame, else with DEADLINE. */
    public final void armTimeout(final long openId, long timeoutMs) {
        Job old = this.timeoutJob;
        if (old != null) {
            old.cancel(null);
        }
        this.timeoutJob = ZapDelays.launchAfter(this.scope, timeoutMs, () -> {
            this.timeoutJob = null;
            if (this.openListener instanceof StepListener && ((StepListener) this.openListener).openId == openId) {
                StepListener step = (StepListener) this.openListener;
                onStepFailed(step.item, openId, step.position, new NoFirstFrameInfo(step.request.getHostName()), step.request, false);
                return;
            }
            fail(openId, FailureReason.DEADLINE);
        });
    }

    /**
     * Gives up the open with this id when it is still the current one: its timers and pending work
     * are cancelled, the chain is dropped, the player stopped and the line-up state leaves the
     * buffering and stalled flags.
     */
    public final void fail(long openId, FailureReason reason) {
        if (!isCurrent(openId)) {
            return;
        }
        Log.w(TAG, "Open " + openId + " failed: " + reason);
        Job timeout = this.timeoutJob;
        if (timeout != null) {
            timeout.cancel(null);
        }
        this.timeoutJob = null;
        cancelPending();
        cancelStep();
        updateSession(null);
        ZapController owner = this.playbackScope;
        owner.player.stop();
        LineUpConfig state = owner.current();
        owner.setPlaybackState(LineUpConfig.copy(state, null, 0, 0, null, null, state.paused, false, 0, false, 381)
                .withActive(false));
    }

    /** fail(openId, UNREADABLE): the default-argument bridge the callers use. */
    public static void failUnreadable(ZapEngine engine, long openId) {
        engine.fail(openId, FailureReason.UNREADABLE);
    }

    /** Starts the give-up timer of the zap with this generation: if the zap is still running then, its chain fails as timed out (finishWithFailure). */
    public final void startGiveUpTimer(final long zapGeneration, long delayMs) {
        Job old = this.giveUpJob;
        if (old != null) {
            old.cancel(null);
        }
        this.giveUpJob = ZapDelays.launchAfter(this.scope, delayMs, () -> {
            this.giveUpJob = null;
            if (this.generation == zapGeneration && this.currentChain != null) {
                Log.i(TAG, "Giving up the zap (generation " + zapGeneration + ")");
                finishWithFailure(this.currentChain, this.currentChain.playerState, PlaybackEnd.TIMED_OUT, StreamError.CHANNEL, RecoveryAction.NONE);
            }
        });
    }

    /** Forgets the server's last refusal, so the next refusal starts a new grace window. */
    public final void clearBlockWindow() {
        this.ownCloseGuard.refusedAt = null;
        this.ownCloseGuard.nextSlot = 0;
    }

    /** The feed changed (network, route): the drop back-off and the unreachable hosts no longer hold. */
    public final void onFeedChange(NetworkChangeReason reason) {
        Log.i(TAG, "Feed changed: " + reason.getLabel());
        ReopenState guard = this.ownCloseGuard;
        guard.dropTime = null;
        guard.backoffStep = 0;
        this.unreachableHosts.clear();
        this.feedTracker.reset(reason);
    }

    /** Makes item the chain being played (null: none); the chain it replaces is cancelled. */
    public final void updateSession(PlaybackItem2 item) {
        PlaybackItem2 old = this.currentChain;
        if (old != null && old != item) {
            old.cancelled = true;
        }
        this.currentChain = item;
        this.pendingSession = null;
        this.generation++;
        if (item == null) {
            Job giveUp = this.giveUpJob;
            if (giveUp != null) {
                giveUp.cancel(null);
            }
            this.giveUpJob = null;
        }
    }

    /**
     * Stops the engine: in-flight opens become stale and every timer and the chain are dropped. The
     * listener of a chain that had not ended hears it is let go (onStopped), once the chain is dropped:
     * the owners bump their generation before they stop the player themselves (CatchupController,
     * VodPlayer), so only a stop from elsewhere (another screen, the phone) reaches them.
     */
    public final void stop(Object reason) {
        PlaybackItem2 stopped = this.currentChain;
        this.openCounter++;
        cancelPending();
        cancelStep();
        Job timeout = this.timeoutJob;
        if (timeout != null) {
            timeout.cancel(null);
        }
        this.timeoutJob = null;
        updateSession(null);
        clearBlockWindow();
        this.ownCloseGuard.dropTime = null;
        this.ownCloseGuard.backoffStep = 0;
        if (stopped != null && !stopped.ended && stopped.listener != null) {
            stopped.listener.onStopped();
        }
    }

    /**
     * Starts item's chain: it becomes the current chain, the give-up timer starts (60 s for a live
     * item, 20 s otherwise) and the first step runs; report runs once a step is ready.
     */
    public final void openStep(PlaybackItem2 item, Function0 report) {
        item.getClass();
        cancelPending();
        cancelStep();
        updateSession(item);
        this.openReport = report;
        item.loading = true;
        item.activeIndex = -1;
        startGiveUpTimer(this.generation, item.live ? 60000L : 20000L);
        this.stepTimer = ZapController.launch(this.playbackScope, "next step", "next_step", null, new ResumableLambda(this, item, null, (byte) 0), 12);
    }

    /**
     * The step loop, a suspend function (its frame is {@link DeferredResumeFrame}): takes the next
     * step of item's chain, resolves the step's stream (StreamVersion.resolve may suspend) and opens
     * it. A step whose version gives no stream is passed over; when no step is left the chain
     * fails. A chain that is no longer the current one stops here.
     */
    public final Object runSteps(PlaybackItem2 item, Continuation continuation) {
        DeferredResumeFrame frame;
        if (continuation instanceof DeferredResumeFrame && (((DeferredResumeFrame) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (DeferredResumeFrame) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new DeferredResumeFrame(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                break;
            case 1: {
                Object result = frame.result;
                ResultChecks.throwOnFailure(result);
                item = frame.item;
                frame.item = null;
                frame.label = 0;
                if (openResolved(item, (StreamRequest) result)) {
                    return Unit.INSTANCE;
                }
                break;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            if (item != this.currentChain || item.cancelled) {
                return Unit.INSTANCE;
            }
            int next = item.activeIndex + 1;
            if (next >= item.segments.size()) {
                finishChain(item, item.playerState);
                return Unit.INSTANCE;
            }
            item.activeIndex = next;
            item.stepIndex = next;
            Position2 position = (Position2) item.segments.get(next);
            item.currentPosition = position;
            StreamVersion version = (StreamVersion) item.tracks.get(position.groupIndex);
            frame.item = item;
            frame.label = 1;
            Object resolved = version.resolve(position.formatIndex, frame);
            if (resolved == suspended) {
                return suspended;
            }
            frame.item = null;
            frame.label = 0;
            if (openResolved(item, (StreamRequest) resolved)) {
                return Unit.INSTANCE;
            }
        }
    }

    /** The step loop under the name the "next step" lambda ({@link ResumableLambda}) calls: runSteps. */
    public final Object runWith(PlaybackItem2 item, ResultSink continuation) {
        return runSteps(item, continuation);
    }

    /** Opens the resolved stream of item's current step; false when the step has none and the loop goes on. */
    private boolean openResolved(PlaybackItem2 item, StreamRequest request) {
        if (item != this.currentChain || item.cancelled) {
            return true;
        }
        if (request == null) {
            Log.i(TAG, "No stream for step " + item.describePosition(item.currentPosition) + ": next step");
            return false;
        }
        openRequest(item, item.currentPosition, request);
        return true;
    }

    /**
     * Opens request, the stream of item's step at position, on the controller's player under a new
     * open id, with the open deadline armed; the player's answer ends the step.
     */
    public final void openRequest(PlaybackItem2 item, Position2 position, StreamRequest request) {
        cancelPending();
        long openId = this.openCounter + 1;
        this.openCounter = openId;
        item.loading = true;
        item.ready = false;
        item.startTime = ((Number) this.clock.invoke()).longValue();
        item.visitedUrls.add(request.host);
        this.activeStream = request;
        Log.i(TAG, "Step " + item.describePosition(position) + ": opening " + request);
        ZapController owner = this.playbackScope;
        PlayerController player = owner.player;
        long startMs = request.vod ? request.startMs : C.TIME_UNSET;
        // The stream is requested with its own headers (its user agent and referrer).
        java.util.Map<String, String> headers = request.headerProvider != null ? request.headerProvider.asMap()
                : java.util.Collections.emptyMap();
        if (owner.redirects instanceof RedirectMemory) {
            // The stream's transfers feed the redirect memory and the request's same-feed probe.
            player.open(request.host, startMs, new VideoCacheListener(request, (RedirectMemory) owner.redirects, null, null), headers);
        } else {
            player.open(request.host, startMs, null, headers);
        }
        ExoPlayer exoPlayer = player.exoPlayer;
        Player.Listener old = this.openListener;
        if (old != null) {
            exoPlayer.removeListener(old);
        }
        StepListener listener = new StepListener(this, item, openId, position, request);
        this.openListener = listener;
        exoPlayer.addListener(listener);
        owner.tuner.handle = () -> {
            exoPlayer.removeListener(listener);
            return Unit.INSTANCE;
        };
        LineUpConfig state = owner.current();
        owner.setPlaybackState(LineUpConfig.copy(state, null, 0, 0, null, null, state.paused, true, 0, false, 381)
                .withActive(true));
        armTimeout(openId, OPEN_TIMEOUT_MS);
    }

    /**
     * The player is ready with the stream of the open with this id: the step and the chain have
     * succeeded, and the line-up is live.
     */
    public final void onStepReady(PlaybackItem2 item, long openId) {
        if (!isCurrent(openId) || item != this.currentChain) {
            return;
        }
        Job timeout = this.timeoutJob;
        if (timeout != null) {
            timeout.cancel(null);
        }
        this.timeoutJob = null;
        Job giveUp = this.giveUpJob;
        if (giveUp != null) {
            giveUp.cancel(null);
        }
        this.giveUpJob = null;
        item.loading = false;
        item.ready = true;
        item.hasError = false;
        long elapsed = ((Number) this.clock.invoke()).longValue() - item.startTime;
        Log.i(TAG, "Step " + item.describePosition(item.currentPosition) + " ready after " + elapsed + " ms");
        this.playbackScope.watcher.current = item;
        Function0 report = this.openReport;
        this.openReport = null;
        if (report != null) {
            report.invoke();
        }
        ZapController owner = this.playbackScope;
        LineUpConfig state = owner.current();
        owner.setPlaybackState(LineUpConfig.copy(state, null, 0, 0, null, LiveState.INSTANCE, state.paused, false, 0, false, 349));
        // The chain's listener (an on-demand item's: CatchupPlayback) starts following the playhead.
        PlaybackListener listener = item.listener;
        if (listener != null) {
            Long position = owner.playbackPositionOrNull();
            listener.startTicking(position != null ? position : 0L, null);
            followPlayhead(item, listener);
        }
    }

    /**
     * Once a second while item is the chain that plays, its listener hears where the player stands and, once known, how
     * long the stream is (updatePlayhead: a film's or a catch-up's playhead, and so the position it stores).
     */
    private void followPlayhead(PlaybackItem2 item, PlaybackListener listener) {
        Job old = this.playheadJob;
        if (old != null) {
            old.cancel(null);
        }
        this.playheadJob = ZapDelays.launchAfter(this.scope, 1000L, () -> {
            this.playheadJob = null;
            ExoPlayer exoPlayer = this.playbackScope.player.exoPlayer;
            if (item != this.currentChain || item.cancelled || !item.ready || exoPlayer == null) {
                return;
            }
            long durationMs = exoPlayer.getDuration();
            listener.updatePlayhead(exoPlayer.getCurrentPosition(), durationMs > 0L ? durationMs : null);
            followPlayhead(item, listener);
        });
    }

    /**
     * The stream of the open with this id played to its end (the player's STATE_ENDED) after it was ready: the chain
     * has ended, its playhead is no longer followed, and its listener hears it (resume: a film or an episode ends, a
     * catch-up programme plays on).
     */
    public final void onStepEnded(PlaybackItem2 item, long openId) {
        if (!isCurrent(openId) || item != this.currentChain || item.cancelled || !item.ready) {
            return;
        }
        item.ended = true;
        Job playhead = this.playheadJob;
        if (playhead != null) {
            playhead.cancel(null);
        }
        this.playheadJob = null;
        PlaybackListener listener = item.listener;
        if (listener != null) {
            listener.resume();
        }
    }

    /**
     * The player stalled on the stream of the open with this id after it was ready: the line-up
     * shows it buffering until the player is ready again (onStepReady).
     */
    public final void onStepBuffering(PlaybackItem2 item, long openId) {
        if (!isCurrent(openId) || item != this.currentChain || !item.ready) {
            return;
        }
        ZapController owner = this.playbackScope;
        owner.setPlaybackState(LineUpConfig.copy(owner.current(), null, 0, 0, null, StreamBuffering.INSTANCE, false, false, 0, false, 4063));
    }

    /**
     * The open with this id failed with failure: unless a newer open replaced it, the failure is
     * logged and the chain moves on (handleFailure).
     */
    public final void onStepFailed(PlaybackItem2 item, long openId, Position2 position, Renderer failure, StreamRequest request, boolean force) {
        if (!isCurrent(openId) || item != this.currentChain || item.cancelled) {
            return;
        }
        Job timeout = this.timeoutJob;
        if (timeout != null) {
            timeout.cancel(null);
        }
        this.timeoutJob = null;
        long elapsed = ((Number) this.clock.invoke()).longValue() - item.startTime;
        logStepFailure(this, failure, request, item, item.activeIndex + 1, item.segments.size(), position, force, elapsed, "failed");
        handleFailure(item, failure, PlayerState2.FAILED);
    }

    /**
     * The picture of item's step at position was lost: the step's host proved unreachable (the
     * callers record it in unreachableHosts first). Unless item is no longer the current chain, the
     * step's open becomes stale, the failure is logged and the chain moves on (handleFailure).
     */
    public final void onPictureLost(PlaybackItem2 item, Position2 position, Renderer failure, boolean force) {
        if (item != this.currentChain || item.cancelled) {
            return;
        }
        this.openCounter++;
        Job timeout = this.timeoutJob;
        if (timeout != null) {
            timeout.cancel(null);
        }
        this.timeoutJob = null;
        long elapsed = ((Number) this.clock.invoke()).longValue() - item.startTime;
        this.playbackScope.logs.logWarn("picture-lost " + (item.activeIndex + 1) + "/" + item.segments.size() + " "
                + item.describePosition(position) + " cause=" + failure.describe() + (force ? " forced" : "")
                + " after=" + elapsed + "ms");
        handleFailure(item, failure, PlayerState2.FAILED);
    }

    /**
     * The current step of item ended with failure (state says how): the failure is recorded on the
     * item, and the next step runs; with no step left the chain fails.
     */
    public final void handleFailure(PlaybackItem2 item, Renderer failure, PlayerState2 state) {
        if (item != this.currentChain || item.cancelled) {
            return;
        }
        item.playerState = failure;
        item.hasError = true;
        item.errorCount++;
        item.loading = false;
        item.failedKeys.add(failure.getHost());
        if (failure instanceof UnreachableInfo) {
            this.unreachableHosts.add(failure.getHost());
        }
        if (item.activeIndex + 1 >= item.segments.size()) {
            finishChain(item, failure);
            return;
        }
        Log.i(TAG, "Step " + (item.activeIndex + 1) + " of " + item.segments.size() + " " + state + " (" + failure.describe() + "): next step");
        cancelStep();
        this.stepTimer = ZapController.launch(this.playbackScope, "next step", "next_step", null, new ResumableLambda(this, item, null, (byte) 0), 12);
    }

    /**
     * No step of item is left: the chain fails with its last failure (null when it had no step to
     * try), and its listener hears why.
     */
    private void finishChain(PlaybackItem2 item, Renderer failure) {
        Log.w(TAG, "No step left for " + item.itemId + " after " + item.segments.size() + " steps: "
                + (failure != null ? failure.describe() : "no stream"));
        StreamError error = failure instanceof UnreachableInfo ? StreamError.PROVIDER_UNREACHABLE : StreamError.CHANNEL;
        PlaybackListener listener = item.listener;
        fail(this.openCounter, FailureReason.UNREADABLE);
        publishFailed(error);
        if (listener != null) {
            listener.attach(failure, error, RecoveryAction.NONE);
        }
    }

    /**
     * item fails now, without trying its remaining steps: end says how the attempt ended, error is the
     * kind the listener shows and action what follows. A chain that is no longer current is left alone.
     */
    public final void finishWithFailure(PlaybackItem2 item, Renderer failure, PlaybackEnd end, StreamError error, RecoveryAction action) {
        if (item != this.currentChain || item.cancelled) {
            return;
        }
        Log.w(TAG, "Chain of " + item.itemId + " ends " + StatusLabels.describeFailure(end) + " as " + error
                + (failure != null ? ": " + failure.describe() : ""));
        PlaybackListener listener = item.listener;
        fail(this.openCounter, FailureReason.UNREADABLE);
        publishFailed(error);
        if (listener != null) {
            listener.attach(failure, error, action);
        }
    }

    /** The line-up's phase becomes the failure of the chain (StreamFailed with error); the rest of the state stays. */
    private void publishFailed(StreamError error) {
        ZapController owner = this.playbackScope;
        owner.setPlaybackState(LineUpConfig.copy(owner.current(), null, 0, 0, null, new StreamFailed(error), false, false, 0, false, 4063));
    }

    /** Logs a failed step: which step of how many, where, why, after how long, and what follows (label). */
    public static void logStepFailure(ZapEngine engine, Renderer failure, StreamRequest request, PlaybackItem2 item, int step, int steps, Position2 position, boolean force, long elapsedMs, String label) {
        String line = "step-fail " + step + "/" + steps + " " + item.describePosition(position) + " host=" + request.getHostName()
                + " fmt=" + request.format.label + " cause=" + failure.describe() + (force ? " forced" : "")
                + " after=" + elapsedMs + "ms status=" + label;
        engine.playbackScope.logs.logWarn(line);
    }

    /** How many times a chain's steps are tried in all before it fails: once each. */
    public static int retryLimit(PlaybackItem2 item) {
        return item.segments.size();
    }

    /** Makes request the stream the player is given next. */
    public final void setActiveStream(StreamRequest request) {
        this.activeStream = request;
    }

    /** The failure a player error stands for, on request's host. */
    static Renderer failureOf(PlaybackException error, StreamRequest request) {
        String host = request.getHostName();
        Throwable cause = error.getCause();
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            return new HttpStatus(((HttpDataSource.InvalidResponseCodeException) cause).responseCode, host);
        }
        switch (error.errorCode) {
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                return new NetworkInfo(host);
            default:
                return new OtherInfo(host);
        }
    }

    /** Hears the player's answer to one open and hands it to the engine. */
    static final class StepListener implements Player.Listener {
        final ZapEngine engine;
        final PlaybackItem2 item;
        final long openId;
        final Position2 position;
        final StreamRequest request;

        StepListener(ZapEngine engine, PlaybackItem2 item, long openId, Position2 position, StreamRequest request) {
            this.engine = engine;
            this.item = item;
            this.openId = openId;
            this.position = position;
            this.request = request;
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_READY) {
                this.engine.onStepReady(this.item, this.openId);
            } else if (playbackState == Player.STATE_BUFFERING) {
                this.engine.onStepBuffering(this.item, this.openId);
            } else if (playbackState == Player.STATE_ENDED) {
                this.engine.onStepEnded(this.item, this.openId);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            this.engine.onStepFailed(this.item, this.openId, this.position, failureOf(error, this.request), this.request, false);
        }
    }

    /** Cancels the open deadline, the give-up timer and the scheduled next step. */
    public final void cancelTimers() {
        Job timeout = this.timeoutJob;
        if (timeout != null) {
            timeout.cancel(null);
        }
        this.timeoutJob = null;
        Job giveUp = this.giveUpJob;
        if (giveUp != null) {
            giveUp.cancel(null);
        }
        this.giveUpJob = null;
        cancelStep();
    }

    private void cancelStep() {
        Job step = this.stepTimer;
        if (step != null) {
            step.cancel(null);
        }
        this.stepTimer = null;
    }
}

package unnamed;

import android.util.Log;
import java.util.HashSet;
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
 * frames). The step methods whose arguments are still pending classes (runSteps, onStepFailed,
 * finishWithFailure, onPictureLost, handleFailure, logStepFailure, retryLimit, abort) come with
 * those classes. The Kotlin frames call updateSession setCurrent.
 */
public final class ZapEngine {
    private static final String TAG = "NorveRio/Zap";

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

    public ZapEngine(ZapController playbackScope, CoroutineScope scope, Function0 clock, Object networkMonitor) {
        this.playbackScope = playbackScope;
        this.scope = scope;
        this.clock = clock;
        this.networkMonitor = networkMonitor;
        this.ownCloseGuard = new ReopenState(clock);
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

    /** Fails the open with this id with DEADLINE unless it ends (or is replaced) within timeoutMs. */
    public final void armTimeout(final long openId, long timeoutMs) {
        Job old = this.timeoutJob;
        if (old != null) {
            old.cancel(null);
        }
        this.timeoutJob = ZapDelays.launchAfter(this.scope, timeoutMs, () -> {
            this.timeoutJob = null;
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
        if (timeout != null && reason != FailureReason.DEADLINE) {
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

    /** Starts the give-up timer of the zap with this generation: it fails the current open if the zap is still running then. */
    public final void startGiveUpTimer(final long zapGeneration, long delayMs) {
        Job old = this.giveUpJob;
        if (old != null) {
            old.cancel(null);
        }
        this.giveUpJob = ZapDelays.launchAfter(this.scope, delayMs, () -> {
            this.giveUpJob = null;
            if (this.generation == zapGeneration && this.currentChain != null) {
                Log.i(TAG, "Giving up the zap (generation " + zapGeneration + ")");
                fail(this.openCounter, FailureReason.DEADLINE);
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

    /** Stops the engine: in-flight opens become stale and every timer and the chain are dropped. */
    public final void stop(Object reason) {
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
    }

    private void cancelStep() {
        Job step = this.stepTimer;
        if (step != null) {
            step.cancel(null);
        }
        this.stepTimer = null;
    }
}

package unnamed;

import java.util.HashSet;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The zap engine: it runs the current channel's chain of stream steps (a {@link PlaybackItem2}),
 * moves to the next step when one fails, waits out refusals and drops with grace reopens
 * ({@link ReopenState}) and gives up after the give-up timer. {@link ZapController} owns one, as its
 * playbackController.
 *
 * Written from its callers (DeferredAction3, ErrorReporter, TaggedInvoker4, DispatchingFunction,
 * DispatchAdapter, FallbackStepTask, ModeDispatcher, ZapReopenTask, SwitchTask, CaseDispatcher,
 * TaskRunner4, ForwardingFunctionReference, FunctionHandler, PlayerActionFunction and the Kotlin
 * frames). Not compiled yet: ZapController and NetworkStateMonitor are not compiled either. No caller
 * builds it: ZapController's lost constructor did, so this constructor takes what the fields need.
 *
 * Left out because their bodies were in the lost file and no frame holds them (the frames only
 * re-enter them): runSteps(item, continuation) (DeferredResumeFrame is its frame, ResumableLambda
 * runs it as the "next step"), onStepFailed, finishWithFailure(item, failure, cause, kind, action),
 * onPictureLost, handleFailure(item, failure, PlayerState2), fail(id, FailureReason) with its
 * failUnreadable bridge, armTimeout, startGiveUpTimer, clearBlockWindow, onFeedChange,
 * updateSession, stop, and the statics logStepFailure, retryLimit and abort.
 */
public final class ZapEngine {
    /**
     * The controller that owns this engine: the steps, timers and reopens are launched in its scope
     * and the line-up state is its state. Callers call its type PlaybackScope, and its static named
     * launch PlaybackScope.launch, ScopeLauncher.launch, Launcher.launch and AnalyticsHelper.report.
     */
    public final ZapController playbackScope;
    /** The scope of the quiet (heal) opens. */
    public final CoroutineScope scope;
    /** Monotonic milliseconds. */
    public final Function0 clock;
    public final NetworkStateMonitor networkMonitor;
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
    /** The scheduled next step, retry or reopen, or null. */
    public Job stepTimer;

    public ZapEngine(ZapController playbackScope, CoroutineScope scope, Function0 clock, NetworkStateMonitor networkMonitor) {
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
}

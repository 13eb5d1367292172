/*
 * Reconnects a dropped stream without user action, as long as it stays the selected one.
 * startQuietHeal cancels any earlier job, checks eligibility and launches a PollLoopJob that is
 * given this handler. retryQuiet is the step run for each attempt: it checks the network,
 * refreshes the account through sourceRunner, checks again, and then stops, continues or
 * relaunches playback through recorder. healJob is shared by start, cancel and reset, and reset
 * also zeroes healAttempts. In the code here the pending fields are only cleared, by takePending.
 */
package unnamed

import kotlinx.coroutines.Job
import android.util.Log

// Silent reconnect after a stream drop: schedules up to two background retries while the same stream stays selected.
class QuietRetryHandler(
    val sessionRepo: SessionRepo,
    val errorReporter: ErrorReporter,
    val healDelayFlow: Supplier2,
    val quietHealSetting: FlagSupplier,
    val stateHolder: StateProvider,
    val loginState: BooleanState,
    val sourceRunner: DetailsRepository,
    val recorder: Codec3,
    val scheduler: TaskScheduler,
) {
    var healJob: Job? = null
    var healAttempts: Int = 0
    var lastAttemptMillis: Long = 0L
    var pendingCode: Int = 0
    var pendingKey: String? = null
    var pendingItem: PendingZap? = null

    // Cancels any running attempt and, if the stream is still eligible, starts the quiet retry job.
    fun startQuietHeal(streamUrl: String, context: ZapContext) {
        cancelHeal()
        if (!canQuietRetry(streamUrl, context)) return
        val backoff = PlayerHost.RETRY_DELAYS_MS
        // At most two quiet attempts; with one left only the first delay is used.
        val remaining = 2 - healAttempts
        if (remaining <= 0) return

        // The job receives the chosen delays, the heal delay read now from healDelayFlow, this
        // handler, the stream URL and the context.
        healJob = scheduler.launchNamed(
            "quiet heal",
            "quiet_heal",
            PollLoopJob(
                if (remaining >= 2) backoff else longArrayOf(backoff[0]),
                (healDelayFlow.get() as Number).toLong(),
                this,
                streamUrl,
                context,
                null,
            ),
        ) as Job
    }

    // Quiet retry needs the setting on, a context not coming from the same feed, and the same stream still selected.
    fun canQuietRetry(streamUrl: String, context: ZapContext): Boolean {
        if (!(quietHealSetting.get() as Boolean)) return false
        if (context.source == ZapSource.SAME_FEED) return false
        val itemSelectionState = stateHolder.get() as ItemSelectionState
        if (!itemSelectionState.playing) return false
        val streamContext = itemSelectionState.stream
        // The context is compared by reference, so a new context from a later zap makes the retry
        // ineligible even for the same URL.
        return ObjectsUtil.areEqual(streamContext?.key, streamUrl) &&
            itemSelectionState.zapContext === context
    }

    fun cancelHeal() {
        // Safe to call with no job running; the field is cleared so a later start sees no stale
        // job.
        healJob?.cancelInternal(null)
        healJob = null
    }

    // Returns the pending item and clears the pending state.
    fun takePending(): PendingZap? {
        // The item is read before the fields are cleared, so a caller gets it once and a second
        // call returns null.
        val item = pendingItem
        pendingCode = 0
        pendingKey = null
        pendingItem = null
        return item
    }

    fun reset() {
        cancelHeal()
        healAttempts = 0
    }

    // Runs one quiet reconnect attempt; returns the retry decision or the result of the relaunched playback.
    suspend fun retryQuiet(
        delayMs: Int,
        streamUrl: String,
        context: ZapContext,
    ): Any? {
        // Without a validated network the attempt is logged as NO_NETWORK and the loop stops
        // before any refresh.
        if (sessionRepo.networkState().value != ValidationState.VALIDATED) {
            errorReporter.logHeal(
                delayMs,
                streamUrl,
                ErrorKind.NO_NETWORK,
                NetworkInfo("[url]"),
            )
            return RetryDecision.STOP
        }
        val result = sourceRunner.refresh()
        // Eligibility and network are checked again after refresh, so a stream switched away, or a
        // network lost meanwhile, stops the loop.
        if (!canQuietRetry(streamUrl, context)) return RetryDecision.STOP
        if (sessionRepo.networkState().value != ValidationState.VALIDATED) {
            errorReporter.logHeal(
                delayMs,
                streamUrl,
                ErrorKind.NO_NETWORK,
                NetworkInfo("[url]"),
            )
            return RetryDecision.STOP
        }
        // Subscription in use, refused login and a blocked provider each stop retrying; only a
        // failed account check lets the loop go on to its next delay.
        if (ObjectsUtil.areEqual(result, SubscriptionInUse)) {
            errorReporter.logHealCheck(delayMs, streamUrl, SubscriptionInUse)
            Log.i("NorveRio/Zap", "Quiet retry $delayMs cancelled: subscription in use (D-143)")
            return RetryDecision.STOP
        }
        if (ObjectsUtil.areEqual(result, LoginRefused)) {
            // A refused login sets loginState to true; an active account clears it again further
            // down.
            loginState.set(true)
            errorReporter.logHealCheck(delayMs, streamUrl, LoginRefused)
            Log.i("NorveRio/Zap", "Quiet retry $delayMs cancelled: login refused (Q-P6-3)")
            return RetryDecision.STOP
        }
        if (ObjectsUtil.areEqual(result, ProviderBlocked)) {
            errorReporter.logHealCheck(delayMs, streamUrl, ProviderBlocked)
            Log.i("NorveRio/Zap", "Quiet retry $delayMs cancelled: provider blocked (D-953 Q2.5)")
            return RetryDecision.STOP
        }
        if (ObjectsUtil.areEqual(result, AccountCheckFailed)) {
            errorReporter.logHealCheck(delayMs, streamUrl, AccountCheckFailed)
            Log.i("NorveRio/Zap", "Quiet retry $delayMs skipped: account check failed")
            return RetryDecision.CONTINUE
        }
        if (result is AccountActive) {
            loginState.set(false)
        } else if (!ObjectsUtil.areEqual(result, AccountUnchecked)) {
            // Any result outside the known outcomes ends here with null.
            Preconditions.unreachable()
            return null
        }

        val selection = stateHolder.get() as ItemSelectionState
        // Playback is relaunched only if the selected stream still has the same key; otherwise the
        // loop stops.
        val current = selection.stream?.takeIf { ObjectsUtil.areEqual(it.key, streamUrl) }
        return if (current != null) {
            // The session is passed to recorder.launch, and what it completes with becomes this
            // attempt's result.
            val session = ComposeUtils.createDefaultSession()
            recorder.launch(delayMs, current, context, session)
            session.await()
        } else {
            RetryDecision.STOP
        }
    }
}

/*
 * Drives a watching screen. It reads its opening channel, list, ranking time and catch-up window
 * from saved arguments, installs a player listener, and starts its background coroutines as soon
 * as it is built. Each player update goes through onPlaybackState, which joins the playback
 * snapshot with the lineup cache, per-channel schedules, catch-up state, held frame, watchdog and
 * tuning timer into one WatchingState published on state. Viewer actions are handed to the zap
 * controller, the catch-up controller or coroutines in viewModelScope. Once stop runs, ended and
 * the stopped state make most entry points return at once, and the recorded session is released.
 */
package unnamed

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.time.Clock
import java.time.Instant
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class WatchingViewModel(
    @JvmField val playerHost: ZapController,
    val repository: GuideRepository,
    val channelRepository: ChannelRepository,
    val appScope: Repository,
    val contentRepository: ContentRepository,
    @JvmField val clock: Clock,
    val contextHolder: CoroutineContextHolder,
    args: SavedStateHandle,
    val stoppedFrameCapture: StoppedFrameCapture,
    @JvmField val cacheCleaner: CacheCleaner,
) : ViewModel() {

    /**
     * The list, rank and offset last synced. onPlaybackState launches a new rank sync only when
     * this triple changes, so repeated updates with the same rank leave the running job alone.
     */
    var rankKey: Triple<ChannelList?, Int, Int>? = null
    /**
     * Third part of rankKey, so a change in it alone counts as a new key.
     */
    var rankOffset: Int = 0
    var rankJob: Job? = null
    /**
     * Loads the lineup row named by lineupKey. It is relaunched only when the key changes or the
     * job is no longer active, and it is dropped when the playing list has no lineup, or on stop.
     */
    var lineupJob: Job? = null
    var lineupKey: Pair<PageLoader4, Int>? = null
    /**
     * Holds at most one schedule fetch; launching a new one cancels the previous one.
     */
    var scheduleJob: Job? = null
    /**
     * While false, onPlaybackState publishes nothing; stop clears it.
     */
    var active: Boolean = false
    /**
     * Zero means no session has been recorded. It is set from ready playback and after retry;
     * onCleared and stop release it, and stop falls back to releaseAll while it is zero.
     */
    @JvmField var sessionId: Long = 0L
    /**
     * Set by stop. Once true, commands, steps, retry, switching and opening a programme return at
     * once, and player updates are ignored.
     */
    @JvmField var ended: Boolean = false
    /**
     * Together with an adult channel, it makes retry need cacheCleaner.unlocked; without that,
     * retry stops the view model instead of tuning.
     */
    @JvmField var locked: Boolean = false
    /**
     * Player updates are ignored until this is non-null; it is then copied into every published
     * state.
     */
    @JvmField var profile: LoadState3? = null
    var overlayShown: Boolean = false
    /**
     * Cancelled by both stop and onCleared.
     */
    var watchJob: Job? = null
    /**
     * One programme open at a time: openProgramme cancels the previous job before launching.
     */
    var programmeJob: Job? = null
    /**
     * Launched when live TV is paused while a frame surface exists; a new pause cancels the
     * earlier job.
     */
    var timeshiftJob: Job? = null

    /**
     * A missing channel argument throws IllegalStateException at construction.
     */
    val initialChannel: String = args.get<Any>("channel") as String?
        ?: error("Watching opens on a channel")

    /**
     * Null when no list argument was passed.
     */
    val initialList: ChannelList? =
        (args.get<Any>("list") as String?)?.let(CommonUtils3::parseEntry)

    /**
     * Fallback list for retry when the current playback carries no channelRef.
     */
    @JvmField var listRef: ChannelList? = initialList

    /**
     * Read as Number, so an Int or a Long stored under the key both work. A missing value throws
     * IllegalStateException. The value is passed to every tune that retry makes.
     */
    @JvmField val rankedAt: Long = (args.get<Any>("rankedAt") as Number?)?.toLong()
        ?: error("Watching opens on a ranked list")

    val fromPreview: Boolean = args.get<Any>("fromPreview") as Boolean? ?: false
    val stoppedAtStart: Boolean = args.get<Any>("stopped") as Boolean? ?: false

    /**
     * -1 when the argument is absent; likewise for the stop time.
     */
    val catchupStartMs: Long = args.get<Any>("catchupStartMs") as Long? ?: -1L
    val catchupStopMs: Long = args.get<Any>("catchupStopMs") as Long? ?: -1L
    val catchupTitle: String? = args.get<Any>("catchupTitle") as String?
    val mutableState = MutableStateFlow(WatchingState())

    /**
     * Read-only view of mutableState; only this class writes the value.
     */
    val state = mutableState.asStateFlow()

    /**
     * Keyed by channel key. The list for the playing channel is published as variants, and an
     * empty list is published when there is no entry.
     */
    val watchingPlaceholderCache = HashMap<String, List<*>>()

    /**
     * Runs in viewModelScope, so its coroutines end when the view model is cleared. Its
     * sharedState is read as CatchupState throughout this class.
     */
    @JvmField val catchupController = CatchupController(playerHost, viewModelScope, clock, ScheduleLookup(this))

    /**
     * Keyed by ChannelList. It gives the lineup for the playing list and, through adjacentLists,
     * for the previous and next lists.
     */
    var lineupByChannel: Map<ChannelList, PageLoader4> = emptyMap()

    /**
     * Keyed by channel key. Any entry, even an empty list, counts as loaded, so no further
     * ScheduleTask is launched for that channel.
     */
    val schedulesByChannel = HashMap<String, List<ProgrammeEntry>>()

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. The scope is not tied to
     * viewModelScope, so onCleared does not cancel it.
     */
    val appScopeHolder = CoroutineScope(SupervisorJob() + contextHolder)

    val playerListener = PlayerCallback(this, null, 4)

    val watchdog = PlaybackWatchdog(viewModelScope, PlayerStateCheck(this, 1))

    /**
     * Receives the player's current position at construction, plus two checks that call back into
     * this view model.
     */
    val tuningTimer = TuningTimer(
        viewModelScope,
        playerHost.currentPosition(),
        PlayerStateCheck(this, 2),
        PlayerStateCheck(this, 3)
    )

    /**
     * The listener is installed before the coroutines start. onCleared removes it only if it is
     * still this instance, so a listener set later by another owner survives.
     */
    init {
        playerHost.listener = playerListener
        viewModelScope.launch(block = WatchingTask(this, null))
        viewModelScope.launch(block = WatchingCollector(this, null, 0))
        viewModelScope.launch(block = WatchingCollector(this, null, 1))
        viewModelScope.launch(block = WatchingCollector(this, null, 2))
        viewModelScope.launch(block = WatchingCollector(this, null, 3))
        viewModelScope.launch(block = WatchingCollector(this, null, 4))
        viewModelScope.launch(block = WatchingCollector(this, null, 5))
        viewModelScope.launch(block = WatchingCollector(this, null, 6))
        viewModelScope.launch(block = WatchingCollector(this, null, 7))
    }

    val serializer: Flow<Any?> = appScope.codec()

    val playerStatus
        get() = playerHost.status

    val trackOptions
        get() = playerHost.player.trackPreferences

    /**
     * Jobs and catch-up are stopped before the listener is detached, and the session is released
     * last.
     */
    override fun onCleared() {
        programmeJob?.cancel()
        timeshiftJob?.cancel()
        catchupController.reset()
        watchJob?.cancel()
        if (playerHost.listener === playerListener) {
            playerHost.listener = null
        }
        stoppedFrameCapture.clearFrame()
        val id = sessionId
        // A zero id means no session was recorded, so there is nothing to release.
        if (id != 0L) {
            playerHost.releaseSession(id)
        }
    }

    /**
     * active and ended are set first, so player updates that arrive during teardown are dropped.
     * The stopped state is published last.
     */
    fun stop() {
        active = false
        ended = true
        programmeJob?.cancel()
        programmeJob = null
        timeshiftJob?.cancel()
        timeshiftJob = null
        watchJob?.cancel()
        watchJob = null
        catchupController.reset()
        val id = sessionId
        if (id != 0L) {
            playerHost.releaseSession(id)
        } else {
            // Without a recorded session, every session is released.
            playerHost.releaseAll()
        }
        watchdog.tuningJob?.cancel()
        tuningTimer.timeoutJob?.cancel()
        tuningTimer.followUpJob?.cancel()
        lineupJob?.cancel()
        lineupJob = null
        lineupKey = null
        // Cleared so that a later waiting phase can arm a new timeout.
        tuningTimer.expired = false
        watchdog.reset()
        stoppedFrameCapture.clearFrame()
        // A stopped state makes onPlaybackState, onPlaybackCommand and openProgramme return early.
        mutableState.value = WatchingState(stopped = true)
    }

    /**
     * The result starts as NO_OP and LookupTask may overwrite it; if the task leaves it unchanged,
     * NO_OP is returned.
     */
    suspend fun resolveAction(channelId: String, programmeId: String, title: String): Any? {
        val result = Ref.ObjectRef<Any?>()
        result.element = ActionResult.NO_OP
        supervisorScope(LookupTask(result, this, channelId, programmeId, title, null, 3))
        return result.element
    }

    /**
     * Returns whatever the holder contains once the task has run inside the supervisor scope.
     */
    suspend fun fetchContent(id: String): Any? {
        val result = Holder2()
        supervisorScope { TaskLambda(result, contentRepository, id, 4.toByte()).run() }
        return result.value
    }

    /**
     * Command order: a running catch-up takes every command; otherwise a pause of live TV may turn
     * into catch-up; only then does the command reach the player directly.
     */
    fun onPlaybackCommand(command: PlaybackAction) {
        if (ended || mutableState.value.stopped) return
        val catchup = catchupController.sharedState.value as CatchupState
        // During catch-up, PLAY_PAUSE toggles between resume and pause, PLAY only resumes from
        // PausedState, and PAUSE always asks to pause. The method then returns without touching
        // live playback.
        if (catchup.isCatchingUp()) {
            when (command) {
                PlaybackAction.PLAY_PAUSE ->
                    if (catchup.phase is PausedState) {
                        catchupController.resumeCatchup()
                    } else {
                        pauseCatchup(catchup.channelKey)
                    }
                PlaybackAction.PLAY ->
                    if (catchup.phase is PausedState) {
                        catchupController.resumeCatchup()
                    }
                PlaybackAction.PAUSE -> pauseCatchup(catchup.channelKey)
            }
            return
        }
        val playback = playerHost.current()
        val channel = playback.channel as ChannelInfo2?
        // Pausing live TV switches to catch-up of the running programme where possible.
        if ((command == PlaybackAction.PAUSE || command == PlaybackAction.PLAY_PAUSE && !playback.paused) &&
            channel != null
        ) {
            val window = channel.catchup
            // Catch-up needs an available window, and the channel must not be suppressed in the
            // epoch store.
            if (window != null && window.isAvailable() && !playerHost.epochStore.isSuppressed(channel.key)) {
                val now = Instant.ofEpochMilli(clock.millis())
                val programmes = mutableState.value.programme?.programmes ?: emptyList<Any?>()
                // With no programme on now, programme is null and catch-up starts without a title
                // or times.
                val match = ProgrammeStatusResolver.resolveState(programmes, now)
                val programme = (match as? OnNowProgress)?.programme
                // With a frame surface present, a timeshift task runs instead of pauseLive, and
                // the method returns.
                if (stoppedFrameCapture.surface != null) {
                    timeshiftJob?.cancel()
                    timeshiftJob = viewModelScope.launch(block = WatchingTask(this, channel, programme, null, 6))
                    return
                }
                // If pauseLive returns false, control falls through to the plain player commands
                // below.
                if (CatchupController.pauseLive(catchupController,
                        channel.key,
                        channel.name,
                        window,
                        programme?.title,
                        programme?.start?.toEpochMilli(),
                        programme?.end?.toEpochMilli()
                    )
                ) {
                    return
                }
            }
        }
        when (command) {
            PlaybackAction.PLAY_PAUSE -> {
                val current = playerHost.current()
                // PLAY_PAUSE is ignored until playback is ready; PLAY and PAUSE are sent
                // regardless.
                if (current.ready) {
                    if (current.paused) {
                        playerHost.resumePlayback()
                    } else {
                        playerHost.pauseByViewer(true)
                    }
                }
            }
            PlaybackAction.PLAY -> playerHost.resumePlayback()
            PlaybackAction.PAUSE -> playerHost.pauseByViewer(true)
        }
    }

    // Pauses the catch-up that plays channelId; the controller pauses only one that is playing or
    // still loading.
    fun pauseCatchup(channelId: String?) {
        val catchup = catchupController.sharedState.value as CatchupState
        if (catchup.channelKey == channelId) {
            catchupController.pauseCatchup()
        }
    }

    /**
     * Rebuilds and publishes the whole WatchingState from one playback snapshot. On the way it
     * keeps the rank sync, schedule fetch, lineup load, tuning grace, frame hold and waiting
     * timeout in step with that snapshot.
     */
    fun onPlaybackState(playback: LineUpConfig) {
        val status = playback.phase
        val list = playback.channelRef
        val mutableState = this.mutableState
        // Updates are dropped once stopped or ended, while inactive, or before a profile exists.
        if (mutableState.value.stopped) return
        val ended = this.ended
        if (ended) return
        val profile = this.profile
        if (!active || profile == null) return
        if (!ended && playback.ready) {
            // Only a ready snapshot with a non-zero id replaces sessionId, so a zero never erases
            // a known session.
            val id = playback.sessionId
            if (id != 0L) {
                sessionId = id
            }
        }

        val rank = playback.rank
        // Ranks of zero or below start no sync.
        if (rank > 0) {
            val offset = rankOffset
            val key = Triple(list, rank, offset)
            if (key != rankKey) {
                val previous = rankKey
                // True when only the list changed while rank and offset stayed the same.
                val sameRank = previous != null && previous.second == rank && previous.third == offset
                rankKey = key
                rankJob?.cancel()
                rankJob = viewModelScope.launch { SyncCoroutine(playback, this@WatchingViewModel, key, sameRank)() }
            }
        }

        val channel = playback.channel as ChannelInfo2?
        val index = playback.index
        // The index must fall within the lineup's itemCount; otherwise there is no programme.
        val lineup = if (list != null) lineupByChannel[list] else null
        // The lineup entry only counts if it belongs to the channel that is playing.
        val programme = if (lineup != null && index >= 0 && index < lineup.itemCount) {
            (lineup.get(index) as Config?)?.takeIf { it.channel.key == channel?.key }
        } else {
            null
        }
        val schedules = schedulesByChannel
        // A matching lineup entry wins. Otherwise a Config is built from the cached schedule, or
        // from an empty list while none is cached.
        val current = when {
            channel == null -> null
            programme == null -> Config(channel, schedules[channel.key] ?: emptyList<ProgrammeEntry>())
            else -> programme
        }
        // Fetches the schedule only when neither the lineup nor the cache has one, cancelling any
        // earlier fetch.
        if (channel != null && programme == null && !schedules.containsKey(channel.key)) {
            scheduleJob?.cancel()
            scheduleJob = viewModelScope.launch(block = ScheduleTask(this, channel, null, 1))
        }
        // A negative index or a missing lineup cancels the load and forgets its key.
        if (lineup != null && index >= 0) {
            val key = Pair(lineup, index)
            val job = lineupJob
            if (lineupKey != key || job == null || !job.isActive) {
                lineupJob?.cancel()
                lineupKey = key
                lineupJob = viewModelScope.launch(block = LineupTask(lineup, index, null, 1))
            }
        } else {
            lineupJob?.cancel()
            lineupJob = null
            lineupKey = null
        }

        val playerHost = this.playerHost
        val now = playerHost.currentPosition()
        val watchdog = this.watchdog
        val scope = watchdog.scope
        val tuning = status as? ChangingState
        // Tuning gets a 3 s grace period before it counts as slow.
        if (tuning != null && !tuning.afterRetries && tuning.enteredAtUptimeMs + 3000L > now) {
            val deadline = tuning.enteredAtUptimeMs + 3000L
            val job = watchdog.tuningJob
            // The job is relaunched only for a new tuning start or when the old job has ended.
            if (watchdog.tuningStartedAt != tuning.enteredAtUptimeMs || job == null || !job.isActive) {
                watchdog.tuningJob?.cancel()
                watchdog.tuningStartedAt = tuning.enteredAtUptimeMs
                watchdog.tuningJob = scope.launch(block = DelayTask(deadline, now, watchdog, null, 21))
            }
        } else {
            watchdog.tuningJob?.cancel()
            watchdog.tuningStartedAt = null
        }

        val watchStatus: WatchStatus = when (status) {
            LiveState -> if (playback.paused) WatchPaused else WatchPlaying
            is ChangingState -> WatchTuning(
                status.enteredAtUptimeMs,
                status.afterRetries,
                status.afterRetries || now >= status.enteredAtUptimeMs + 3000L
            )
            StreamBuffering -> WatchBuffering
            is ReconnectingState -> WatchRecovering
            is StreamFailed -> WatchFailed(
                when (status.error) {
                    StreamError.CHANNEL -> ErrorReason.CHANNEL
                    StreamError.PROVIDER_UNREACHABLE -> ErrorReason.PROVIDER_UNREACHABLE
                    StreamError.IN_USE -> ErrorReason.IN_USE
                    StreamError.LOGIN -> ErrorReason.LOGIN
                    StreamError.BLOCKED -> ErrorReason.BLOCKED
                    StreamError.NO_INTERNET -> ErrorReason.NO_INTERNET
                    StreamError.SAME_FEED -> ErrorReason.SAME_FEED
                }
            )
            // Idle (stopped, or paused for catch-up) and no phase yet show as paused: nothing is awaited.
            else -> WatchPaused
        }

        val catchup = catchupController.sharedState.value as CatchupState
        // A stopped frame is only kept while playback is paused.
        val keepFrame = watchStatus == WatchPaused || catchup.phase is PausedState
        val frameCapture = stoppedFrameCapture
        val frame = frameCapture.frameFlow.value
        // A held frame is dropped when nothing is paused or when it belongs to another channel.
        if (frame != null && (!keepFrame || frame.name != channel?.key)) {
            frameCapture.clearFrame()
        }

        val retrying = playback.retrying
        val channelId = channel?.key
        val timer = tuningTimer
        // Moving to a different channel discards time carried from failed attempts on the previous
        // one.
        if (channelId != null) {
            val previousId = timer.channelId
            if (previousId != null && channelId != previousId) {
                timer.carriedSince = null
            }
        }
        if (channelId != null) {
            timer.channelId = channelId
        }
        // Tuning, buffering and recovering count as waiting for the timeout.
        val waiting = watchStatus is WatchTuning || watchStatus == WatchBuffering || watchStatus == WatchRecovering
        if (!waiting) {
            // A CHANNEL failure keeps its waiting start in carriedSince, so a retry continues the
            // same count. Any other non-waiting status discards it.
            if (watchStatus == WatchFailed(ErrorReason.CHANNEL)) {
                val since = timer.waitingSince
                if (since != null && timer.carriedSince == null) {
                    timer.carriedSince = since
                }
            } else {
                timer.carriedSince = null
            }
            // Leaving the waiting state clears every timeout field, including expired.
            timer.waitingSince = null
            timer.timeoutJob?.cancel()
            timer.timeoutAt = null
            timer.followUpJob?.cancel()
            timer.expired = false
        } else {
            var since = timer.waitingSince
            // The waiting start is fixed on the first waiting update and kept through later ones.
            if (since == null) {
                // A retry carries over the waiting time of the failed attempt.
                since = if (retrying) timer.carriedSince else null
                if (since == null) {
                    timer.carriedSince = null
                    since = now
                }
                timer.waitingSince = since
            }
            // Waiting never counts from before the timer existed. For example, with createdAt 5
            // 000 and a carried start of 2 000, the value is 5 000.
            val deadline = Math.max(timer.createdAt, since)
            // Once expired, no new timeout is armed until a non-waiting status resets expired.
            if (!timer.expired) {
                val job = timer.timeoutJob
                if (timer.timeoutAt != deadline || job == null || !job.isActive) {
                    timer.timeoutJob?.cancel()
                    timer.timeoutAt = deadline
                    timer.timeoutJob = timer.scope.launch(block = DeadlineTask(5, deadline, now, null, timer))
                }
            }
        }

        // The first entry supplies previousLineup and the last supplies nextLineup.
        val adjacent = (if (list != null) playerHost.adjacentLists(list) else null) ?: emptyList()

        val keepAwake: Boolean
        // Outside catch-up, the hold mode decides keepAwake; an expired timeout forces OFF.
        if (!catchup.isCatchingUp()) {
            val mode = if (timer.expired) {
                HoldMode.OFF
            } else {
                when (watchStatus) {
                    is WatchTuning, WatchBuffering, WatchRecovering -> HoldMode.ON
                    is WatchFailed -> HoldMode.ERROR_HOLD
                    WatchPaused, WatchPlaying -> HoldMode.OFF
                }
            }
            keepAwake = when (mode) {
                // Paused or playing resets the watchdog, and keepAwake is true.
                HoldMode.OFF -> {
                    watchdog.reset()
                    true
                }
                HoldMode.ON -> {
                    // The first waiting update records spinnerSince, and later updates reuse it.
                    val since = watchdog.spinnerSince ?: now.also { watchdog.spinnerSince = it }
                    // Waiting is held for at most three minutes.
                    val until = since + 180000L
                    // For example, with spinnerSince 60 000, until is 240 000. At 100 000
                    // keepAwake is true and a deadline job is armed if none is active; from 240
                    // 000 on, keepAwake is false.
                    if (until > now) {
                        val job = watchdog.spinnerJob
                        if (job == null || !job.isActive) {
                            watchdog.spinnerJob = scope.launch(block = DeadlineTask(4, until, now, null, watchdog))
                        }
                    }
                    until > now
                }
                // A failure resets the watchdog, and keepAwake is false.
                HoldMode.ERROR_HOLD -> {
                    watchdog.reset()
                    false
                }
            }
        } else {
            // During catch-up, keepAwake is true only while loading or seeking.
            val phase = catchup.phase
            keepAwake = phase is CatchupLoading || catchup.seeking
        }

        val lineups = lineupByChannel
        val expired = timer.expired
        val heldFrame = stoppedFrameCapture.frameFlow.value
        // The same rule as the clearing step above: the frame is shown only while paused and only
        // for the playing channel.
        val frameToShow = if (heldFrame != null && keepFrame && heldFrame.name == channel?.key) heldFrame else null
        val overlay = overlayShown
        val restricted = channel != null && playerHost.epochStore.isSuppressed(channel.key)
        val hints = playerHost.settings.hintsEnabled().value
        val variants = watchingPlaceholderCache
        val previousLineup = adjacent.firstOrNull()?.let { lineups[it] }
        val nextLineup = adjacent.lastOrNull()?.let { lineups[it] }
        // Loaded when a lineup entry matched or the cache holds the channel's schedule, even an
        // empty one.
        val scheduleLoaded = programme != null || channel != null && schedules.containsKey(channel.key)
        val channelVariants = channel?.key?.let { variants[it] } ?: emptyList<Any?>()
        mutableState.value = WatchingState(
            programme = current,
            status = watchStatus,
            index = playback.index,
            lineup = lineup,
            controlsVisible = playback.controlsVisible,
            keepAwake = keepAwake,
            list = playback.channelRef,
            listSize = playback.listSize,
            previousLineup = previousLineup,
            nextLineup = nextLineup,
            profile = profile,
            scheduleLoaded = scheduleLoaded,
            timedOut = expired,
            stoppedFrame = frameToShow,
            overlayShown = overlay,
            catchup = catchup,
            variants = channelVariants,
            restricted = restricted,
            hintsEnabled = hints
        )
    }

    /**
     * Ends any catch-up, then retunes the current channel, restarting the host first when needed.
     */
    fun retry() {
        if (ended) return
        val controller = catchupController
        if ((controller.sharedState.value as CatchupState).isCatchingUp()) {
            controller.reset()
        }
        val host = playerHost
        val channel = host.current().channel as ChannelInfo2? ?: return
        // A locked or adult channel needs cacheCleaner.unlocked; otherwise the whole view model
        // stops.
        if (locked || channel.isAdult) {
            if (!cacheCleaner.unlocked.value) {
                stop()
                return
            }
        }
        val status = host.current().phase
        val error = (status as? StreamFailed)?.error
        // Restart happens only when the host is restartable and either flags needsRestart or
        // failed with BLOCKED or PROVIDER_UNREACHABLE.
        if ((host.needsRestart.value || error == StreamError.BLOCKED || error == StreamError.PROVIDER_UNREACHABLE) &&
            host.restartable
        ) {
            host.restart(true)
        }
        // With no list from playback or listRef, retry returns after the optional restart, without
        // tuning.
        val list = host.current().channelRef ?: listRef ?: return
        host.tune(list, rankedAt, channel)
        // Read straight after tune, so the new session replaces the old id.
        sessionId = host.playback.value.sessionId
    }

    /**
     * The zap step ("step", PlayerActionFunction 18, whose body R8 inlined into that reference):
     * [direction] rows down (+) or up (-) the line-up, wrapping round at either end; a negative
     * current row steps from the line-up's page offset. The state shows the row at once, and the zap
     * controller opens the channel there (ZapController.onKeyPress).
     */
    fun step(direction: Int) {
        if (ended) return
        val catchup = catchupController.sharedState.value as CatchupState
        if (catchup.isCatchingUp()) {
            catchupController.reset()
        }
        val host = playerHost
        // Read once, so the published state and the key press share the same time.
        val elapsed = (host.clockSource.invoke() as Number).toLong()
        val lineup = host.lineupController
        val pages = lineup.currentPages ?: return
        val size = pages.count()
        // An empty page set leaves the position unchanged.
        if (size == 0) return
        // Example: with 50 entries, -1 from index 0 gives 49, and +1 from 49 gives 0.
        val index = Math.floorMod(direction + (if (lineup.currentIndex < 0) lineup.pageOffset else lineup.currentIndex), size)
        val currentKey = host.current().channel?.key
        // Stepping onto the channel that is already current only goes on while its phase is a StreamFailed.
        val sameChannel = index == lineup.currentIndex || currentKey != null && lineup.cache[index]?.key == currentKey
        if (sameChannel && host.current().phase !is StreamFailed) return
        host.pressTimer?.cancel()
        if (direction != 0) {
            // A zero step keeps the previous stepDirection.
            host.stepDirection = if (direction > 0) 1 else -1
        }
        // The index becomes an offset within its segment; for example, if segment 1 starts at 20,
        // index 25 gives offset 5.
        val segmentIndex = pages.findSegment(index)
        val segment = pages.segments[segmentIndex]
        val offset = index - pages.getOffset(segmentIndex)
        val channel = lineup.cache[index]
        // currentIndex moves before the state is published. scheduleReadAhead runs only after the
        // key press has been handed on.
        lineup.currentIndex = index
        // Passes whether the segment's repository differs from lineup.lastKey.
        host.setPlaybackState(
            LineUpConfig.copy(
                host.current(), segment.repository, offset, segment.pageIndex, channel, host.timeFor(elapsed),
                false, segment.repository != lineup.lastKey, 0, false, 1346
            )
        )
        // The generation is read before onKeyPress and handed to the refresh task together with
        // the index and channel.
        val generation = lineup.generation.toLong()
        host.onKeyPress(
            PlaybackTrigger.STEP, elapsed, channel?.key, offset,
            // A suspend lambda is a function of its continuation, as onKeyPress takes it.
            @Suppress("UNCHECKED_CAST")
            (ItemRefreshTask(host, pages, index, generation, channel, elapsed, null) as Any) as Function1<Any?, Any?>
        )
        lineup.scheduleReadAhead(index)
    }

    /**
     * Ignored once stopped; a new call cancels the programme still opening.
     */
    fun openProgramme(programme: ProgrammeEntry, channelId: String) {
        if (ended || mutableState.value.stopped) return
        programmeJob?.cancel()
        programmeJob = viewModelScope.launch(block = ProgrammeTask(this, channelId, programme, null, 20))
    }

    /**
     * first suspends until the store emits once. An IOException is logged by its class name only
     * and yields null; other exceptions propagate.
     */
    suspend fun readPreferences(store: DataStore<Preferences>): Any? =
        try {
            store.data.first()
        } catch (e: IOException) {
            Log.w(
                "WatchingViewModel",
                "The preference store failed (" + e.javaClass.simpleName + "); treated as nothing stored"
            )
            null
        }

    /**
     * Catch-up is reset before the switch is launched; the job is not kept, so a later call does
     * not cancel it.
     */
    fun switchChannel(channelId: String) {
        if (ended) return
        val controller = catchupController
        if ((controller.sharedState.value as CatchupState).isCatchingUp()) {
            controller.reset()
        }
        viewModelScope.launch(block = WatchingTask(this, channelId, null, 8))
    }

    // The list's favourite and hide actions run as PollingTask steps (PlayerActionFunction binds them by name).
    fun addToFavourites(channelId: String) {
        // Each call launches its own untracked coroutine, so repeated taps all run.
        viewModelScope.launch(block = PollingTask(this, channelId, 3))
    }

    fun removeFromFavourites(channelId: String) {
        viewModelScope.launch(block = PollingTask(this, channelId, 6))
    }

    fun hideChannel(channelId: String) {
        viewModelScope.launch(block = PollingTask(this, channelId, 4))
    }

    /**
     * Plays the channel with the audio of [option] (PlayerActionFunction kind 6), remembered for the channel (PageSync)
     * unless the channel is adult or the track has no language.
     */
    fun selectAudioTrack(option: AudioTrackOption) {
        // Nothing happens without a channel or while the current chain is live.
        val channel = playerHost.current().channel as ChannelInfo2? ?: return
        val chain = playerHost.playbackController.currentChain
        if (chain != null && chain.isLive) return
        val language = option.language
        // Subtitle overrides are kept; only the audio part changes.
        playerHost.applyTrackChoice(TrackPick(AudioOverride(option.channels, language, option.id), trackOptions.overrides.text))
        // The language is trimmed, and a blank or missing language is applied but not saved.
        val saved = language?.trim()?.takeIf { it.isNotEmpty() }
        val adult = channel.isAdult || channel.categoryCanonical == AgeRating.ADULT
        if (adult || saved == null) return
        val picks = playerHost.progressStore as PageSync? ?: return
        // The timestamp is taken before launching, so it marks the moment of selection.
        val now = clock.millis()
        playerHost.launchNamed("save audio pick", "track_pick_write", suspendBlock {
            picks.storePage(channel.key, AudioOverride(saved, option.channels), adult, now)
        })
    }

    /**
     * Plays the channel with the subtitle choice [selection] (PlayerActionFunction kind 7: off or a language),
     * remembered for the channel unless it is adult.
     */
    fun selectSubtitleTrack(selection: SubtitleOverride) {
        val channel = playerHost.current().channel as ChannelInfo2? ?: return
        val chain = playerHost.playbackController.currentChain
        if (chain != null && chain.isLive) return
        // The audio override is kept; only the subtitle part changes.
        playerHost.applyTrackChoice(TrackPick(trackOptions.overrides.audio, selection))
        val adult = channel.isAdult || channel.categoryCanonical == AgeRating.ADULT
        if (adult) return
        // A blank language returns without saving; any selection other than a language is saved as
        // subtitles off.
        val pick = when (selection) {
            is LanguageSelection -> selection.language.trim().takeIf { it.isNotEmpty() }?.let { SubtitleLanguage2(it) }
            else -> SubtitlesOff.INSTANCE
        } ?: return
        val picks = playerHost.progressStore as PageSync? ?: return
        val now = clock.millis()
        playerHost.launchNamed("save subtitle pick", "track_pick_write", suspendBlock {
            picks.storePageFromBody(channel.key, pick, adult, now)
        })
    }

    // The channel menu's move (the first commit's channel list binds these two by name): where the channel can go, and
    // its move into a category of a country, stored as the active source's live move (as search's and the phone's).
    suspend fun moveTargets(channelId: String): MoveTargets? = contentRepository.fetchSearchResults(channelId)

    /**
     * Runs on contextHolder. It returns REFUSED when there is no active source; otherwise the DAO
     * result is mapped through moveResultOf.
     */
    suspend fun moveChannel(channelKey: String, countryCode: String, categoryName: String): MoveResult = withContext(contextHolder) {
        val sourceId = channelRepository.activeSourceId() ?: return@withContext MoveResult.REFUSED
        moveResultOf(channelRepository.database.liveTrackPickDao.setOverride(
            channelKey, countryCode, categoryName, clock.millis(), channelRepository.loadBytes(), sourceId,
        ))
    }
}

/** A suspending block as the zap controller's launchNamed runs it (a function of its continuation). */
@Suppress("UNCHECKED_CAST")
private fun suspendBlock(block: suspend () -> Unit): Function1<Any?, Any?> = block as Function1<Any?, Any?>

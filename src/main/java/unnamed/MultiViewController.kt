package unnamed

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

// Manages the multi-screen session: owns the tile players, opens and retries streams per tile,
// tracks which tile has sound, and publishes state so the UI can react.
// releaseSession() bumps sessionId, so in-flight calls that captured the old id fail their
// isTileCurrent() checks and silently discard their work.
class MultiViewController(
    private val settings: ChannelStreams,
    private val hostResolver: RedirectMemory,
    private val networkMonitor: DetailsRepository?,
    @JvmField val captions: DurationSettings,
    // The media session's state holder is a class still in pending/; the graph gives null (see
    // MultiViewMediaSession.kt for the session's part).
    private val mediaSession: Any?,
    private val analytics: Supplier2<*>?,
    private val playerPool: PlayerPool,
    private val statsReporter: NavInflater?,
    private val backgroundScope: AppScope,
    private val sessionSettings: CaptioningLocaleProvider,
) : ActiveSession {
    companion object {
        // Wait time before retry one and retry two
        @JvmField val RETRY_DELAYS_MS = longArrayOf(3_000, 10_000)
        // The HTTP answers that refuse a tile's stream (TileEventHandler): the account is checked before a retry.
        @JvmField val REFUSAL_CODES = setOf(403, 429, 509)

        // The account's states that refuse a tile its stream (the refusal check, MultiViewRefusalCoroutine.kt).
        internal val BLOCKED_STATES: Set<CheckStatus> = setOf(
            SubscriptionInUse,
            ProviderBlocked,
            LoginRefused,
        )

        // Turns a slot health object into a log-friendly label.
        internal fun describeState(r: CheckStatus): String = when (r) {
            is AccountActive -> "healthy"
            SubscriptionInUse -> "in_use"
            LoginRefused -> "login_refused"
            ProviderBlocked -> "forbidden"
            AccountCheckFailed -> "call_failed"
            // AccountUnchecked, and any other outcome.
            else -> "not_checked"
        }
    }

    private val probeFunction: () -> Any? = DecoderProbe::probeDecoderInstances

    // The session is open if this is non-null. Also used as the open guard in publishState().
    private var openToken: Long? = null

    // Monotonically increasing epoch counter. Every tile coroutine captures the epoch it was
    // launched with. When releaseSession() bumps sessionId, stale coroutines detect the change
    // and exit without modifying any state.
    @JvmField var sessionId = 0L

    // Index of the tile whose audio is active. The other tiles are muted via applyVolume();
    // on handover only tiles that are PLAYING are eligible. Null means no tile has sound.
    var soundTile: Int? = null

    // Fullscreen mode promotes one tile to full screen; the controller only publishes the flag.
    var isFullscreen = false
        private set

    // Replayed to reconnecting screen collectors so they always have the current state
    private val stateFlow = MutableStateFlow(MultiViewState())
    private val sharedState = stateFlow.asStateFlow()

    /** The published session state (MultiViewModel reads it). */
    val state: StateFlow<MultiViewState> get() = sharedState

    // Counts how many times sound was handed from one tile to another during this session.
    var soundHandoverCount = 0L
        private set

    private var volume: Float = 1f

    @JvmField var pendingJob: Job? = null
    private var pendingJobActive = false

    // Release checks of players from earlier sessions; prunePending() waits up to a second
    // for the ones that have not finished yet.
    private var pendingTiles: List<Pair<() -> Boolean, String>> = emptyList()

    private val decoderProbe = PlayingChannelPicker { SystemClock.elapsedRealtime() }
    @JvmField var scope: AppScope? = null

    // The account check a tile's refusal waits on, shared by the refusals that come while it runs.
    internal var accountCheck: CompletableDeferred<CheckStatus>? = null

    /** The addresses the tiles were redirected to whose streams failed (TileEventHandler logs each). */
    @JvmField val redirectLog = mutableListOf<String>()
    private var boundPlayer: Any? = null
    private var timeoutJob: (() -> Unit)? = null
    private var delayJob: (() -> Unit)? = null

    private var startJob: CompletableJob? = null

    // The device's caption settings the tiles select their tracks by, read at each open, and the
    // watch on their changes (run to end it).
    private var displayState = Snapshot.DEFAULT
    private var displaySubscription: Supplier2<*>? = null

    private var status = Snapshot.DEFAULT

    private val tileByIndex = mutableMapOf<Int, ItemState>()
    private val tiles = mutableListOf<ItemState>()

    /** The open session's tiles, in place order; each holds its player (callback). */
    val players: List<ItemState> get() = tiles

    // The decoders are probed once, on the first open, for the log.
    private var decoderProbed = false

    suspend fun advanceTile(
        session: Long,
        x: ItemState,
        epoch: Long,
        checkPending: Boolean,
    ) {
        if (!isTileCurrent(session, x, epoch)) return

        if (checkPending) {
            // The failed stream's other formats (on the same host) are tried after the other streams.
            x.pending = moveToEnd(x.pending, x.position)
        }

        // move to the next stream position in the sorted list
        x.position++

        if (x.position < x.pending.size) {
            // The next slot is tried on the same epoch. An exhausted list goes to the
            // retry-or-fail path.
            openNextHost(session, x, epoch)
        } else {
            handleTileFailure(session, x, epoch)
        }
    }

    // Sets player audio level based on tile: the tile that handles sound gets full volume,
    // all others get muted.
    fun applyVolume(x: ItemState) {
        if (soundTile == x.index) {
            x.callback.setTrackDisabled(false)
            x.callback.setVolume(volume)
        } else {
            x.callback.setVolume(0f)
            x.callback.setTrackDisabled(true)
        }
    }

    // Drops the finished release checks and waits up to a second for the rest.
    private suspend fun prunePending() {
        val stillAlive = pendingTiles.filter { c ->
            !c.first()
        }

        // Checks still running after the one-second wait are dropped, not kept.
        pendingTiles = emptyList()

        if (stillAlive.isNotEmpty()) {
            // On timeout this returns null without throwing. yield() lets other coroutines run
            // between polls.
            withTimeoutOrNull(1000L) {
                while (stillAlive.any { !it.first() }) {
                    yield()
                }
            }
        }
    }

    // Tears down all tile players, resets state. Can be called at any time from screen disposal.
    override fun releaseSession(session: Long?) {
        // A non-null session only releases the session it names; null releases any session.
        if (session != null && openToken != session) return

        // With nothing open, only the finished release checks are pruned.
        val wasActive = openToken != null || tiles.isNotEmpty()
        if (!wasActive) {
            val alive = mutableListOf<Pair<() -> Boolean, String>>()
            for (c in pendingTiles) {
                if (!c.first()) alive.add(c)
            }
            pendingTiles = alive
            return
        }

        val previousCount = tiles.size
        openToken = null
        // Stale tile coroutines see the new id and stop.
        sessionId++

        pendingJob = null
        startJob?.cancel(null)
        startJob = null
        scope = null
        accountCheck = null
        redirectLog.clear()
        timeoutJob?.invoke()
        timeoutJob = null
        delayJob?.invoke()
        delayJob = null

        captions.reset()
        displaySubscription?.invoke()
        displaySubscription = null
        val players = tiles.map { it.callback }

        // The list is cleared before players are released, so callbacks fired during release find
        // no tile and stop.
        tiles.clear()

        // Every player's sources are released before any player is stopped or released.
        for (p in players) {
            p.releaseSources()
        }

        for (p in players) {
            p.stopPlayback()
            p.release()
        }

        val checks = players.map { it.releaseCheck() }
        // Older checks are kept alongside the new ones until each reports done.
        pendingTiles = (pendingTiles + checks).filter { !it.first() }

        // The media session's part of the release waits in pending/ (MultiViewMediaSession.kt).
        boundPlayer = null
        soundTile = null
        isFullscreen = false
        stateFlow.value = MultiViewState()
        Log.println(
            Log.INFO,
            "NorveRio/MultiView",
            "event=exit tiles_released=$previousCount",
        )
    }

    /**
     * Opens a session of tiles for the view [viewId] (the multi-view screen's load of its layout):
     * the session open before is released, each channel of [items] gets a tile with its own player
     * (the tile at [sound] starts audible), and then each tile loads its channel's streams and
     * opens them.
     */
    fun open(viewId: Long, items: List<ItemSource>, sound: Int) {
        // The previous session is closed before the new one opens.
        releaseSession(null)
        // A layout holds at most four places (PageStore caps the screen count at four); channels
        // past the fourth get no tile.
        val places = items.take(4)
        if (places.isEmpty()) return
        if (!decoderProbed) {
            decoderProbed = true
            val limits = probeFunction() as CodecLimits
            Log.println(Log.INFO, "NorveRio/MultiView", "event=decoder_probe avc_max=${limits.avcMax} hevc_max=${limits.hevcMax}")
        }
        // The new session id is handed to the tiles' open coroutines.
        val session = sessionId + 1L
        sessionId = session
        // The tiles run under a supervisor, so one tile's failure does not cancel the others.
        val sessionJob = SupervisorJob(backgroundScope.coroutineContext[Job])
        startJob = sessionJob
        scope = AppScope(backgroundScope.coroutineContext + sessionJob)
        openToken = viewId
        soundTile = sound.coerceIn(places.indices)
        volume = 1f
        decoderProbe.lastPickAt = Long.MIN_VALUE
        decoderProbe.lastCheckAt = Long.MIN_VALUE
        // A failed read of the caption settings falls back to the default, but cancellation and VM
        // errors still propagate.
        displayState = try {
            sessionSettings.current()
        } catch (e: CancellationException) {
            throw e
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: Throwable) {
            Snapshot.DEFAULT
        }
        places.forEachIndexed { index, item ->
            // Only the tile at the sound index starts audible.
            val tile = ItemState(index, item, PlayerHolder2(playerPool.context, hostResolver, index == soundTile))
            tile.callback.displayState = displayState
            // The captions show the sound tile's cues (the tiles' lost cue listener).
            tile.callback.player.addListener(CaptionCueListener { cues -> if (soundTile == index) captions.cues.value = cues })
            tiles.add(tile)
        }
        displaySubscription = try {
            sessionSettings.observe(Supplier2 { applyDisplayState(session) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: Throwable) {
            null
        }
        Log.println(Log.INFO, "NorveRio/MultiView", "event=open tiles=${tiles.size} sound=$soundTile")
        publishState()
        for (tile in tiles.toList()) {
            startTile(session, tile)
        }
    }

    // A change of the device's caption settings while [session] is open: every tile selects its
    // tracks by the new ones (the session's display watch; its first-commit body was lost).
    private fun applyDisplayState(session: Long) {
        if (session != sessionId || openToken == null) return
        displayState = sessionSettings.current()
        for (tile in tiles) {
            tile.callback.displayState = displayState
            tile.callback.applyTrackSelection()
        }
    }

    // Loads the tile's streams and opens the first (StreamLoadCoroutine's tile kinds).
    private fun startTile(session: Long, x: ItemState) {
        val scope = scope ?: return
        x.job?.cancel(null)
        val epoch = ++x.lastUpdated
        applyVolume(x)
        x.job = scope.launch("NorveRio/MultiView", "tile open") {
            loadStreams(session, x, epoch)
        }
    }

    /** Turns the sound tile's audio on (full volume) or off, in place. */
    fun applySound(on: Boolean) {
        volume = if (on) 1f else 0f
        soundTile?.let { tiles.getOrNull(it) }?.let { applyVolume(it) }
        publishState()
    }

    fun setFullscreen(next: Boolean) {
        if (openToken == null) return
        if (isFullscreen == next) return

        // Fullscreen can only be entered while the sound tile is playing.
        if (next) {
            // Entering fullscreen needs a sound tile that is currently PLAYING.
            val hasPrimaryVideo = soundTile?.let { primary ->
                tiles.getOrNull(primary)?.state?.playback == PlayerState2.PLAYING
            } ?: false
            if (!hasPrimaryVideo) return
        }

        isFullscreen = next
        // Handover is suppressed while fullscreen, so a sound tile that failed meanwhile is handed
        // over on exit.
        if (!next) {
            val primary = soundTile
            val primaryState = primary?.let { index ->
                tiles.getOrNull(index)?.state?.playback
            }
            if (primary != null &&
                (primaryState == PlayerState2.FAILED || primaryState == PlayerState2.REFUSED)
            ) {
                handoverSound(primary)
            }
        }
        Log.println(Log.INFO, "NorveRio/MultiView", "event=fullscreen enabled=$next")
        publishState()
    }

    private fun handoverSound(dead: Int) {
        if (soundTile != dead) return
        // This reset runs even when the fullscreen check below returns early.
        captions.reset()

        // No handover while fullscreen.
        if (isFullscreen) return

        // Picks the first PLAYING tile in list order. If there is none, soundTile becomes null and
        // no tile has sound.
        val next = tiles.firstOrNull { (it.index != dead) && (it.state.playback == PlayerState2.PLAYING) }
        soundTile = next?.index
        // The dead tile is muted again because it no longer matches soundTile.
        tiles.getOrNull(dead)?.let { applyVolume(it) }

        if (next != null) {
            soundHandoverCount += 1
            applyVolume(next)
            Log.println(Log.INFO, "NorveRio/MultiView", "event=sound_handover from=$dead to=${next.index}")
        }
    }

    fun isUrlPlayingElsewhere(excludeTile: Int, url: String): Boolean {
        // The placeholder and blank URLs never count as a match.
        if (url.isBlank() || url == "[url]") return false
        return tiles.any {
            (it.index != excludeTile) && (it.state.playback == PlayerState2.PLAYING) && (it.title.equals(url, ignoreCase = true))
        }
    }

    fun isTileCurrent(session: Long, x: ItemState, epoch: Long): Boolean {
        // All three checks must hold: same session, same tile epoch, and this exact Tile object
        // still at its index. A tile replaced or cleared from the list counts as stale.
        return sessionId == session && x.lastUpdated == epoch && tiles.getOrNull(x.index) === x
    }

    private fun launchTileOpen(session: Long, x: ItemState) {
        val scope = scope ?: return
        x.job?.cancel(null)
        // Bumping the tile epoch makes any earlier open coroutine or prepare callback for this
        // tile fail isTileCurrent().
        val epoch = ++x.lastUpdated
        applyVolume(x)
        x.job = scope.launch("NorveRio/MultiView", "tile open") {
            openNextHost(session, x, epoch)
        }
    }

    // Sheds the tile that pick chooses from the current tile states.
    fun selectTile(session: Long, kind: String, pick: (List<ItemUiState>) -> Int?) {
        // Calls carrying a stale session id are ignored.
        if (sessionId != session) return
        // pick returns an index into tiles; null sheds nothing. An out-of-range index throws.
        val idx = pick(tiles.map { it.state })
        idx?.let { i ->
            val tile = tiles[i]
            val url = tiles[i].title ?: "[url]"
            shedTile(tile, kind, url)
        }
    }

    private suspend fun openNextHost(session: Long, x: ItemState, epoch: Long) {
        while (true) {
            if (x.position >= x.pending.size) {
                handleTileFailure(session, x, epoch)
                return
            }
            val slot = x.pending[x.position] as Position2
            val next = runSafely(null) { slot.resolve(x) }
            // Re-checked after the suspending resolve(), which may outlive the tile or the
            // session.
            if (!isTileCurrent(session, x, epoch)) return
            // A failed or null resolve skips to the next slot instead of failing the tile.
            if (next == null) {
                x.position++
                continue
            }

            val resolved = hostResolver.lookup(next.displayName)
            val openNext = if (resolved != null) {
                next.withHost(resolved)
            } else {
                next
            }
            // Recorded so isUrlPlayingElsewhere() and the logs see the host actually opened.
            x.title = openNext.hostName
            // soundTile may have changed while resolve() was suspended, so the volume is reapplied
            // before prepare.
            applyVolume(x)

            Log.println(
                Log.INFO,
                "NorveRio/MultiView",
                "event=tile_open tile=${x.index} " +
                    "host=${openNext.hostName} step=${x.position}",
            )

            // The tile's handler hears the stream's failures (a refusal is checked, others advance the ladder).
            x.callback.prepare(openNext, TileEventHandler(this, session, x, epoch, openNext))
            return
        }
    }

    /** The stream the tile opened on [session] and [epoch] plays: unless the tile moved on since, it shows its video. */
    fun onTilePlaying(session: Long, x: ItemState, epoch: Long) {
        if (!isTileCurrent(session, x, epoch)) return
        x.total = 0
        x.state = x.state.copy(
            playback = PlayerState2.PLAYING,
            cause = null,
            hasVideo = true,
            retryCount = 0,
        )
        Log.println(Log.INFO, "NorveRio/MultiView", "event=tile_playing tile=${x.index} host=${x.title}")
        publishState()
    }

    /** The tile fails at once, without a retry ([kind] says why: a decoder failure fails on any stream of it). */
    fun failTile(x: ItemState, kind: String, error: Throwable) {
        stopTile(x, FailureCause.STREAM_ERROR)
        Log.println(
            Log.WARN,
            "NorveRio/MultiView",
            "event=tile_failed tile=${x.index} host=${x.title ?: "[url]"} cause=$kind error=${error.javaClass.simpleName}",
        )
        handoverSound(x.index)
        publishState()
    }

    /** A refused tile lets its stream go, and its sound passes to a playing tile (the caller publishes the state). */
    fun closeTile(index: Int) {
        val x = tiles.getOrNull(index) ?: return
        // Invalidates in-flight opens for this tile.
        x.lastUpdated++
        x.callback.releaseSources()
        x.callback.stopPlayback()
        handoverSound(index)
    }

    /**
     * Whether a slot on a shared host was freed for a refused tile: the players of earlier sessions that were still
     * releasing have all finished, within a second (prunePending). False when none was releasing.
     */
    suspend fun freeHostSlot(): Boolean {
        val releasing = pendingTiles.filter { !it.first() }
        if (releasing.isEmpty()) return false
        prunePending()
        return releasing.all { it.first() }
    }

    /** The active source's account, checked afresh (the graph's account checker); null without one. */
    suspend fun checkAccount(): CheckStatus? = networkMonitor?.refresh()

    private suspend fun loadStreams(session: Long, x: ItemState, epoch: Long) {
        val next = runSafely(emptyList()) { settings.queryRecords(x.source.key) }
        if (!isTileCurrent(session, x, epoch)) return

        // position restarts at 0, so each retry walks the rebuilt stream list from the top.
        val slots = moveUhdToEnd(next, x.source.narrow)
        x.items = slots
        x.pending = partitionByUhd(slots, x.source.narrow)
        x.position = 0

        openNextHost(session, x, epoch)
    }

    fun publishState() {
        val h = openToken

        val l = tiles.map { it.state }
        val z = soundTile
        val t = isFullscreen
        val handovers = soundHandoverCount

        // The flow is updated even when the session is closed.
        stateFlow.value = MultiViewState(h, l, z, t, handovers)
        // The media session's part of the publish waits in pending/ (MultiViewMediaSession.kt).
    }

    fun retryTile(index: Int) {
        val tile = tiles.getOrNull(index)
        // Only FAILED tiles can be retried. The attempt count is reset so two fresh retries are
        // available.
        if (tile == null || tile.state.playback != PlayerState2.FAILED) return

        tile.total = 0
        tile.state = tile.state.copy(
            playback = PlayerState2.LOADING,
            cause = null,
            hasVideo = false,
            retryCount = 0,
        )

        Log.println(Log.INFO, "NorveRio/MultiView", "event=retry tile=$index")
        publishState()
        // position is not reset. A tile that failed after exhausting its list goes straight into
        // handleTileFailure(), waits 3 s and reloads its streams.
        launchTileOpen(sessionId, tile)
    }

    // Runs the supplied block, returning the provided default value if it fails.
    // Cancellation and VM errors are rethrown.
    internal suspend fun <T> runSafely(default: T, block: suspend () -> T): T {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: Throwable) {
            default
        }
    }

    // Handles tile state transitions: retries up to twice with a delay, then fails the tile.
    private suspend fun handleTileFailure(session: Long, x: ItemState, epoch: Long) {
        x.callback.releaseSources()
        x.callback.stopPlayback()

        val safeUrl = x.title ?: "[url]"
        // After two retries, attemptCount is 2 and this failure is final. Lowering this limit
        // below the array size is fine; raising it past 2 would index out of RETRY_DELAYS_MS.
        if (x.total >= 2) {
            x.state = x.state.copy(
                playback = PlayerState2.FAILED,
                cause = FailureCause.STREAM_ERROR,
                hasVideo = false,
                retryCount = 0,
            )
            Log.println(
                Log.WARN,
                "NorveRio/MultiView",
                "event=tile_failed tile=${x.index} host=$safeUrl cause=STREAM_ERROR",
            )
            // The handover happens before publishing, so the published state already names the new
            // sound tile.
            handoverSound(x.index)
            publishState()
            return
        }

        // attemptCount is read before it is incremented, so the first retry waits 3 000 ms and the
        // second 10 000 ms. The check above keeps the index at 0 or 1.
        val delayMs = RETRY_DELAYS_MS[x.total++]
        x.state = x.state.copy(
            playback = PlayerState2.RETRYING,
            cause = null,
            retryCount = x.total,
        )

        Log.println(
            Log.INFO,
            "NorveRio/MultiView",
            "event=tile_retry tile=${x.index} host=$safeUrl attempt=${x.total}",
        )
        publishState()

        delay(delayMs)
        // The tile may have been shed, retried or released during the delay.
        if (isTileCurrent(session, x, epoch)) {
            loadStreams(session, x, epoch)
        }
    }

    fun shedTile(x: ItemState, kind: String, host: String) {
        stopTile(x, FailureCause.GUARD)
        Log.println(
            Log.WARN,
            "NorveRio/MultiView",
            "event=guard_shed kind=$kind tile=${x.index} host=$host",
        )
        handoverSound(x.index)
        publishState()
    }

    // Stops the tile's open and player and marks it failed for cause (shedTile's lines, shared with failTile).
    private fun stopTile(x: ItemState, cause: FailureCause) {
        x.job?.cancel(null)
        // Invalidates in-flight opens for this tile, so a late prepare result cannot revive a shed
        // tile.
        x.lastUpdated++
        x.callback.releaseSources()
        x.callback.stopPlayback()
        x.state = x.state.copy(
            playback = PlayerState2.FAILED,
            cause = cause,
            hasVideo = false,
            retryCount = 0,
        )
    }
}

// Launches block in the scope under the coroutine name "tag/label".
internal fun CoroutineScope.launch(tag: String, label: String, block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoroutineName("$tag/$label"), block = block)

// The stream request of this place on the tile's ladder: its version's format, resolved.
private suspend fun Position2.resolve(x: ItemState): StreamRequest? {
    val version = x.items[groupIndex] as StreamVersion
    return version.resolve(formatIndex) as StreamRequest?
}

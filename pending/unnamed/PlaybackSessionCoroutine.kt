package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Carries out one [PlaybackCommand] and reports the resulting [PlaybackState4] through [scopeHolder].
 */
class PlaybackSessionCoroutine(
    private val scopeHolder: ScopeHolder<PlaybackStateUpdate>,
    private val command: PlaybackCommand,
    private val mediaPlayer: MediaPlayerController,
    private val audioSession: AudioSessionHandle,
    private val activeSession: ActiveSession?,
    private val dataStore: DataStore,
    private val sessionToken: SessionToken,
    private val connectivity: ConnectivityMonitor?,
    private val eventSink: (Any?, (CacheKey) -> Unit) -> Unit,
    private val renderer: Supplier2,
    private val sessionCounter: SessionCounter,
    private val mediaEngine: (Any?, Any?, Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val backStack = dataStore.backStack
        // Each flag marks a step that the finally block has to undo.
        var counted = false
        var started = false
        var connectedHere = false
        try {
            // A failing lookup is treated the same as a missing session entry.
            val session = runCatching { dataStore.getEntry(SessionRoute::class) }.getOrNull()
            if (session == null) {
                scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.TV_NOT_READY))
                return
            }
            if (command is IdleCommand) {
                mediaPlayer.stop()
                mediaPlayer.setLoading(false)
                audioSession.release()
                if (activeSession != null) {
                    ActiveSession.cancelTask(activeSession)
                }
                val destination = backStack.currentDestination
                if (destination != null &&
                    (destination.hasRoute(PlaybackRoute::class) ||
                        destination.hasRoute(StreamRoute::class) ||
                        destination.hasRoute(SeekRoute::class) ||
                        destination.hasRoute(StopRoute::class))
                ) {
                    dataStore.popBackStack(SessionRoute::class, false, false)
                }
                sessionToken.reset()
                scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.STOPPED))
                return
            }
            val wasOnline = connectivity?.isOnline == true
            // Unreachable or unavailable connectivity reports TV_NOT_READY. The check reads as
            // "connectivity == null || (!wasOnline && !isAvailable())", so being online already
            // skips the availability probe.
            if (connectivity == null || !wasOnline && !connectivity.isAvailable()) {
                scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.TV_NOT_READY))
                return
            }
            var reply: CacheKey? = null
            if (command is LoadCommand) {
                val pending = createScopeHolder<CacheKey>()
                eventSink(command.url) { pending.complete(it) }
                // The sink gets 2000 ms to answer. A null result, either a timeout or no reply,
                // ends the call with GONE before any connection is made.
                reply = awaitWithTimeout(2000L) { pending.await() }
                if (reply == null) {
                    scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.GONE))
                    return
                }
            }
            if (!connectivity.connect()) {
                scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.TV_NOT_READY))
                return
            }
            // This is true only when this call brought the connection up. The finally block then
            // drops it again unless playback started.
            connectedHere = !wasOnline
            mediaPlayer.stop()
            mediaPlayer.setLoading(false)
            audioSession.release()
            if (command is StopCommand) {
                renderer.run()
            }
            val destination = backStack.currentDestination
            val onSessionScreen = destination != null && destination.hasRoute(SessionRoute::class)
            // Every command is counted except a LoadCommand arriving while the session screen is
            // already showing.
            if (!onSessionScreen || command !is LoadCommand) {
                val count = sessionCounter.count
                count.set(count.get() + 1)
                counted = true
            }
            if (!onSessionScreen) {
                if (!openSession(dataStore, session, activeSession)) {
                    scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.TV_NOT_READY))
                    return
                }
            } else if (activeSession != null) {
                ActiveSession.cancelTask(activeSession)
            }
            when (command) {
                is LoadCommand -> {
                    // This cannot be null, because a null reply for LoadCommand returned earlier.
                    val key = checkNotNull(reply)
                    mediaEngine(command.url, key.name, key.value)
                }
                is StreamCommand -> {
                    // The info route is pushed first so the stream route ends on top of the back
                    // stack.
                    dataStore.navigate(RouteOptions(11), StreamInfoRoute(command.id, command.title))
                    dataStore.navigate(RouteOptions(12), StreamRoute(command.id, command.title, command.autoPlay))
                }
                is SeekCommand -> {
                    dataStore.navigate(RouteOptions(13), SeekInfoRoute(command.position, command.label, false))
                    dataStore.navigate(
                        RouteOptions(14),
                        SeekRoute(
                            command.position,
                            command.label,
                            command.details,
                            command.startIndex,
                            command.endIndex,
                            command.autoPlay,
                        ),
                    )
                }
                StopCommand -> dataStore.navigate(RouteOptions(15), StopRoute)
                IdleCommand -> {}
            }
            started = true
            scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.STARTED, backStack.currentEntry?.name))
            if (counted) {
                // This suspends until the scope closes, so the counter stays incremented for the
                // life of a counted session and is decremented only in finally.
                awaitClose()
            }
        } finally {
            if (counted) {
                sessionCounter.decrement()
            }
            if (!started && connectedHere && connectivity != null) {
                connectivity.disconnect()
            }
            // Any early return or exception that left the holder open still delivers exactly one
            // update, TV_NOT_READY.
            if (!scopeHolder.isCompleted) {
                scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.TV_NOT_READY))
            }
        }
    }
}

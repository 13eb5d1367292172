package unnamed

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Carries out one [PlaybackCommand] and reports the resulting [PlaybackState4] through [scopeHolder].
 * The TV side that answers the readiness gate runs it for each call (AppNavHost's [answerPhone]). Its kinds are the
 * phone's stop ([IdleCommand]), channel ([LoadCommand]: the link is looked up on the TV side, [eventSink], and played
 * over Home, [mediaEngine]), film ([StreamCommand]: the film's page, then its player), episode ([SeekCommand]: the
 * series page, then the episode player) and multi-view start ([MultiScreenRequest]: the multi-view route over the saved
 * layout). A started session ends, for the phone's state, when its screen leaves the back stack ([endWithScreen]) or a
 * later command stops what plays.
 */
class PlaybackSessionCoroutine(
    private val scopeHolder: CompletableDeferred<PlaybackStateUpdate>,
    private val command: PlaybackCommand,
    private val mediaPlayer: PlayerHolder,
    private val audioSession: AudioSessionHandle,
    private val activeSession: ActiveSession?,
    private val dataStore: NavHostController,
    private val sessionToken: SessionToken,
    private val connectivity: ConnectivityMonitor?,
    private val eventSink: (Any?, (LinkTarget) -> Unit) -> Unit,
    private val renderer: Supplier2<*>,
    private val sessionCounter: SessionCounter,
    private val mediaEngine: (Any?, Any?, Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val backStack = dataStore
        // Each flag marks a step that the finally block has to undo.
        var counted = false
        var started = false
        var connectedHere = false
        try {
            // A failing lookup is treated the same as a missing session entry.
            val session = runCatching { dataStore.getBackStackEntry(HomeRoute::class) }.getOrNull()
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
                    (destination.hasRoute(WatchingRoute::class) ||
                        destination.hasRoute(ToggleRoute::class) ||
                        destination.hasRoute(EpisodePlayerRoute::class) ||
                        destination.hasRoute(MultiScreenRouteSerializer::class))
                ) {
                    dataStore.popBackStack(HomeRoute::class, false, false)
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
            var reply: LinkTarget? = null
            if (command is LoadCommand) {
                val pending = CompletableDeferred<LinkTarget>()
                eventSink(command.url) { pending.complete(it) }
                // The sink gets 2000 ms to answer. A null result, either a timeout or no reply,
                // ends the call with GONE before any connection is made.
                reply = withTimeoutOrNull(2000L) { pending.await() }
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
            // What the phone started before stops here: the phone's state no longer shows it (as after its stop).
            sessionToken.reset()
            if (command is MultiScreenRequest) {
                renderer.run()
            }
            val destination = backStack.currentDestination
            val onSessionScreen = destination != null && destination.hasRoute(HomeRoute::class)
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
                    dataStore.navigate(FilmPageRoute(command.id, command.title), NavOptionsBlock(11))
                    dataStore.navigate(ToggleRoute(command.id, command.title, command.autoPlay), NavOptionsBlock(12))
                }
                is SeekCommand -> {
                    // The series page's route carries no title here: the page shows the series' own once it loads.
                    dataStore.navigate(ContentPageRoute(command.position, command.label, ""), NavOptionsBlock(13))
                    dataStore.navigate(
                        EpisodePlayerRoute(
                            command.position,
                            command.label,
                            command.details,
                            command.startIndex,
                            command.endIndex,
                            command.autoPlay,
                        ),
                        NavOptionsBlock(14),
                    )
                }
                MultiScreenRequest -> dataStore.navigate(MultiScreenRouteSerializer.INSTANCE, NavOptionsBlock(15))
                IdleCommand -> {}
            }
            started = true
            val screen = backStack.currentBackStackEntry
            scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.STARTED, screen?.id))
            if (screen != null) {
                endWithScreen(screen, sessionToken)
            }
            if (counted) {
                // This suspends until the scope closes, so the counter stays incremented for the
                // life of a counted session and is decremented only in finally.
                awaitCancellation()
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

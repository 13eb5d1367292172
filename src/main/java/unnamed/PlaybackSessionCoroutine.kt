package unnamed

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/**
 * Carries out one [PlaybackCommand] and reports the resulting [PlaybackState4] through [scopeHolder].
 * The TV side that answers the readiness gate runs it for each call (AppNavHost's [answerPhone]). The kind built here
 * is the phone's multi-view start ([MultiScreenRequest]: the multi-view route over the saved layout); the phone's stop,
 * link, film and episode kinds wait with their lines in PlaybackSessionCoroutineCases.kt (pending): this build's phone
 * play and stop go through the play gateway (ContentAvailability), not the gate.
 */
class PlaybackSessionCoroutine(
    private val scopeHolder: CompletableDeferred<PlaybackStateUpdate>,
    private val command: PlaybackCommand,
    private val mediaPlayer: PlayerHolder,
    private val audioSession: AudioSessionHandle,
    private val activeSession: ActiveSession?,
    private val dataStore: NavHostController,
    private val connectivity: ConnectivityMonitor?,
    private val renderer: Supplier2<*>,
    private val sessionCounter: SessionCounter,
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
            val wasOnline = connectivity?.isOnline == true
            // Unreachable or unavailable connectivity reports TV_NOT_READY. The check reads as
            // "connectivity == null || (!wasOnline && !isAvailable())", so being online already
            // skips the availability probe.
            if (connectivity == null || !wasOnline && !connectivity.isAvailable()) {
                scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.TV_NOT_READY))
                return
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
            if (command is MultiScreenRequest) {
                renderer.run()
            }
            val destination = backStack.currentDestination
            val onSessionScreen = destination != null && destination.hasRoute(HomeRoute::class)
            // Every command of the kinds built here is counted (a link arriving while the session screen is already
            // showing is not: PlaybackSessionCoroutineCases).
            val count = sessionCounter.count
            count.set(count.get() + 1)
            counted = true
            if (!onSessionScreen) {
                if (!openSession(dataStore, session, activeSession)) {
                    scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.TV_NOT_READY))
                    return
                }
            } else if (activeSession != null) {
                ActiveSession.cancelTask(activeSession)
            }
            when (command) {
                MultiScreenRequest -> dataStore.navigate(MultiScreenRouteSerializer.INSTANCE, NavOptionsBlock(15))
            }
            started = true
            scopeHolder.complete(PlaybackStateUpdate(PlaybackState4.STARTED, backStack.currentBackStackEntry?.id))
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

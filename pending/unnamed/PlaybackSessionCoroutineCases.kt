package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * PlaybackSessionCoroutine's kinds that are not built, split off from it with their first-commit lines kept: the
 * phone's stop (IdleCommand), a link (LoadCommand), a film (StreamCommand) and an episode (SeekCommand), with the
 * collaborators only they use (the session token, the link's event sink and media engine). PlaybackSessionCoroutine
 * (src) builds the multi-view start (this file's StopCommand/StopRoute: MultiScreenRequest/MultiScreenRouteSerializer;
 * SessionRoute: HomeRoute). They wait on LoadCommand, StreamCommand, SeekCommand, IdleCommand, PlaybackRoute,
 * StreamRoute, SeekRoute, StreamInfoRoute, SeekInfoRoute, RouteOptions, createScopeHolder and awaitWithTimeout (no file).
 */
class PlaybackSessionCoroutineCases(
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
        try {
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
            val destination = backStack.currentDestination
            val onSessionScreen = destination != null && destination.hasRoute(SessionRoute::class)
            // Every command is counted except a LoadCommand arriving while the session screen is
            // already showing.
            if (!onSessionScreen || command !is LoadCommand) {
                val count = sessionCounter.count
                count.set(count.get() + 1)
                counted = true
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
        } finally {
        }
    }
}

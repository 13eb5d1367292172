package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * PlaybackSessionCoroutine's kind that is not built, split off from it with its first-commit lines kept: a link
 * (LoadCommand), with the collaborators only it uses (the link's event sink and media engine). Nothing in the program
 * sends a link (the phone's play route reads channels, films and episodes). PlaybackSessionCoroutine (src) builds the
 * stop, film, episode and multi-view kinds (SessionRoute: HomeRoute). It waits on LoadCommand, createScopeHolder and
 * awaitWithTimeout (no file).
 */
class PlaybackSessionCoroutineCases(
    private val scopeHolder: ScopeHolder<PlaybackStateUpdate>,
    private val command: PlaybackCommand,
    private val dataStore: DataStore,
    private val eventSink: (Any?, (CacheKey) -> Unit) -> Unit,
    private val sessionCounter: SessionCounter,
    private val mediaEngine: (Any?, Any?, Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val backStack = dataStore.backStack
        try {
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
            }
        } finally {
        }
    }
}

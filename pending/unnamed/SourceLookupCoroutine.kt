/*
 * Runs one lookup for the request's itemId: kind 1 goes to the engine's timers, and any other kind
 * goes to analytics loadAndStore.
 */
package unnamed

class SourceLookupCoroutine(
    val engine: ZapEngine,
    val request: PlaybackItem2,
    val kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val isVod = request.itemId
        when (kind.toInt()) {
            1 -> engine.timers.lookup(isVod)
            else -> engine.analytics.loadAndStore(isVod)
        }
    }
}

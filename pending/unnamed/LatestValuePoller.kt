/*
 * Emits Unit each time the store's current position has grown across a five-second poll, and stops
 * when the key is null or the store has no current position.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class LatestValuePoller(
    private val store: ChannelRepository3,
) {
    suspend fun poll(collector: FlowCollector<Unit>, key: String?) {
        key ?: return
        val playbackPosition = synchronized(store.state) {
            store.current()?.position
        }
        var last = playbackPosition
        while (true) {
            delay(5000L)
            val current = synchronized(store.state) { store.current()?.position } ?: return
            if (last != null && current > last) {
                collector.emit(Unit)
            }
            last = current
        }
    }
}

/*
 * Loops forever on Initial-pass events, writing the negation of StateFlags.test for each event
 * into host.state.flag.
 */
package unnamed

class StateCollector(private val host: StateHost) {

    suspend fun collect(collector: StateProducer) {
        var event = collector.awaitEvent(EventPass.Initial)
        while (true) {
            val flag = !StateFlags.test(event)
            host.state.flag.value = flag
            event = collector.awaitEvent(EventPass.Initial)
        }
    }
}

/*
 * Each branch wraps a StateCollector in a ForwardingCollector with its own fresh ForwardingState,
 * and gives the StateCollector a number matching the branch.
 */
package unnamed

// Collects one of the player host's flows into a StateCollector; the variant picks the flow.
class InvokeCoroutine(
    private val scope: PlayerHost,
    private val variant: Byte
) {
    suspend fun invoke() {
        when (variant) {
            // Variant 0 collects the network monitor's status updates, tagged 0.
            0.toByte() -> {
                this.scope.networkMonitor.statusUpdates().collect(
                    ForwardingCollector(
                        ForwardingState(),
                        StateCollector(this.scope, 0)
                    )
                )
            }

            // Variant 1 collects the monitor's connection events, tagged 1.
            1.toByte() -> {
                this.scope.networkMonitor.connectionEvents.collect(
                    ForwardingCollector(
                        ForwardingState(),
                        StateCollector(this.scope, 1)
                    )
                )
            }

            else -> {
                // Any other byte, not just 2, collects the host's own events, tagged 2.
                this.scope.events.collect(
                    ForwardingCollector(
                        ForwardingState(),
                        StateCollector(this.scope, 2)
                    )
                )
            }
        }
    }
}

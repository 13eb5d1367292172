/*
 * Adapts one of three upstream flow types, chosen by mode, into a single Flow of Any?: collect
 * casts upstream to the matching type and hands it a wrapper around the downstream collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModeSwitchingFlow(
    val upstream: Flow<Any?>,
    val mode: Byte
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // If mode does not match the upstream's actual type, the cast fails with
        // ClassCastException; every mode other than 0 and 1 takes the else branch.
        return when (mode) {
            0.toByte() -> {
                (upstream as SourceFlow).collect(FlowItem(collector, 3.toByte()))
                UnitValue.INSTANCE
            }

            1.toByte() -> {
                (upstream as PlaylistJob).collect(FlowItem(collector, 12.toByte()))
                UnitValue.INSTANCE
            }


            else -> {

                val holder = AtomicBooleanHolder()

                // This collection never completes normally
                (upstream as EffectChannel).collect(CollectorAdapter(holder, collector, 8.toByte()))

            }

        }
    }
}

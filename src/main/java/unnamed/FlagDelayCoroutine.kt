package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Once a false value has been seen, every later true value is held back for 30 seconds.
private suspend fun FlowCollector<Boolean>.flagDelay(holder: FlagHolder, flag: Boolean) {
    if (flag) {
        if (holder.value) {
            // The wait comes before the emit, so collectors receive nothing until the 30 seconds
            // pass.
            delay(30000L)
        }

        emit(true)
    } else {
        holder.value = true
        emit(false)
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope

class WaitThenRunCoroutine(
    private val variant: Byte,
    private val block: suspend () -> Any?,
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // The block runs for every variant, even those that return Unit.
        val result = block()
        // Only the first two variants pass the block's result on.
        return when (variant) {
            0.toByte(), 1.toByte() -> result
            else -> Unit
        }
    }
}

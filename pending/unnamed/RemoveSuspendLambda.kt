/*
 * Asks the entry at a stored position to activate, but only in interactive mode; it writes the
 * bounded position back first, then retries after each frame until the entry accepts or three
 * attempts pass.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

suspend fun removeSuspendLambda(scope: CoroutineScope, interactive: Boolean, ids: List<Any?>, queue: Counter, entries: List<Any?>) {
    if (!interactive) return

    // Empty ids return early, leaving the counter unchanged.
    val targets = ids.ifEmpty { return }
    val role = SidebarRenderer.headerFontFamily
    val batch = Coroutines.clamp(queue.get(), 0, targets.size - 1)
    queue.set(batch)

    val savedIds = entries
    val maxAttempts = 3
    // Waits a frame before each attempt and stops once the entry accepts the request.
    repeat(maxAttempts) { attempt ->
        Frames.clockOf(coroutineContext).withFrame(FrameTick(20))
        // A thrown error yields null and so counts as a refusal.
        val result = runCatching {
            (CollectionUtils.getOrNull(batch, savedIds) as Deferred2?)?.tryActivate(7)
        }.getOrNull()
        if (result == true || attempt + 1 >= maxAttempts) return
    }
}

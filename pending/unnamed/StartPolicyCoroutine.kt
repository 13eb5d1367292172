/*
 * Runs a body block under a transaction mode picked from two flags. Without allow, the block runs
 * directly on the unwrapped connection. Otherwise a PlaybackLoop is launched in that mode. When
 * force is off and the scope is inactive, the tracker is synced before the launch and refreshed
 * after it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StartPolicyCoroutine(
    private val allow: Boolean,
    private val force: Boolean,
    private val sync: SqlDatabase,
    private val bodyBlock: (Any?) -> Any?,
    private val initial: Byte,
) {

    suspend operator fun invoke(ab: CoroutineScope): Any? {
        // Read-only work runs deferred and skips change tracking.
        var mode = TransactionMode.IMMEDIATE
        if (force) mode = TransactionMode.DEFERRED

        if (!allow) {
            return bodyBlock((ab as ConnectionWrapper).unwrap())
        }

        if (!force) {
            if (!ab.isActive()) {
                sync.tracker().sync()
            }
        }

        val coroutine = PlaybackLoop(initial, null, bodyBlock)
        val result = ab.launch(mode, coroutine)
        // Forced runs return before the tracker refresh.
        if (force) return result

        if (!ab.isActive()) {
            sync.tracker().refresh()
        }

        return result
    }
}

/*
 * Drains the supplier into the yield scope, emitting each value in order until get returns null.
 */
package unnamed

private class PendingDrainTask(
    private val scope: YieldScope,
    private val source: Supplier2,
) {
    suspend fun run() {
        val s = scope
        val r = source
        while (true) {
            val pending = r.get() ?: break
            s.emit(pending)
        }
    }
}

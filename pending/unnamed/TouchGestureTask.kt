/*
 * Resolves one step of a touch gesture by mode. Mode 0 waits up to timeout for an offset update
 * and maps the outcome to Drag, Up or Cancel. Any other mode configures the scope and returns the
 * first down that arrives at least 40 ms after the input event.
 */
package unnamed

private class TouchGestureTask(
    private val mode: Byte,
    private val timeout: Long,
    private val scope: PointerScope,
    private val input: Any,
) {
    suspend fun run(): Any? {
        val t = timeout
        val s = scope
        val e = input
        if (mode.toInt() == 0) {
            val deadlineRef = e as ChannelRef
            val elem = GestureUtils.withTimeoutOrNull(s, t, OffsetUpdater(deadlineRef, 16))
            // Drag requires both an element from the timed wait and a masked ref value that
            // differs from the fixed constant.
            if (
                elem != null && deadlineRef.value and 0x7fffffff7fffffffL != 9205357640488583168L
            ) {
                return KeyAction.Drag
            }
            val lastEvent = ListUtils.first(s.node.lastEvent.changes) as PointerEvent
            if (PointerChecks.changedToUp(lastEvent)) {
                lastEvent.consume()
                return KeyAction.Up
            }
            return KeyAction.Cancel
        }
        s.config()
        // For example, an input at uptime 1000 gives a deadline of 1040, so downs at 1010 and 1030
        // are skipped and a down at 1045 is returned.
        val deadlineMs = (e as PointerEvent).uptime + 40L
        var next: PointerEvent
        while (true) {
            next = PointerWaits.awaitDown(s) as PointerEvent
            if (next.uptime >= deadlineMs) {
                break
            }
        }
        return next
    }
}

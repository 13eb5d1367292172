/*
 * Tracks a pointer through a press gesture, reading each event on the Main pass and then again on
 * the Final pass. The scope holder keeps the tracked pointer and the selected holder keeps its
 * latest change. The state flag turns true on an event of type 2.
 */
package unnamed

private class TrackSelectionTask(
    private val state: BoolRef,
    private val scope: Holder2,
    private val selected: Holder2,
) {
    suspend fun run(
        receiver: PointerScope
    ) {
        val r = state
        val s = scope
        val sel = selected
        var done = false
        // Follows one pointer, moving to another pressed one when it lifts, until the gesture ends.
        while (!done) {
            val event = receiver.awaitEvent(PointerPass.Main)
            // End conditions only set done, so the rest of the iteration still reads the Final
            // pass and updates the selection before the loop exits.
            if (event.changes.all { PointerChecks.changedToUp(it) }) {
                done = true
            }
            if (
                event.changes.any {
                    it.isConsumed() ||
                        PointerChecks.isOutOfBounds(it, receiver.node.padding, receiver.boundsSize())
                }
            ) {
                done = true
            }
            if (event.type == 2) {
                r.value = true
                done = true
            }
            val finalEvent = receiver.awaitEvent(PointerPass.Final)
            if (finalEvent.changes.any { it.isConsumed() }) {
                done = true
            }
            if (GestureUtils.isPointerReleased(event, (s.value as PointerEvent).id)) {
                val pressed = event.changes.firstOrNull { it.pressed }
                if (pressed != null) {
                    s.value = pressed
                    sel.value = pressed
                } else {
                    done = true
                }
            } else {
                // Otherwise the selection becomes the tracked pointer's change in this event, or
                // null if that pointer is missing from it.
                sel.value = event.changes.firstOrNull { it.id == (s.value as PointerEvent).id }
            }
        }
    }
}

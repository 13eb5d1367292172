/*
 * Moves the channel to the target code within the current category name; only a MOVED or
 * RESTORED_TO_ORIGINAL result increments the counter and publishes a done state.
 */
package unnamed

class MoveStatusUpdater(
    private val source: ChannelSource,
    private val channel: WatchingChannel,
    private val target: MoveTargets,
    private val target2: MoveMenuCountryOption,
    private val target3: Counter,
    private val target4: StateHolder,
) {
    suspend fun run() {
        val moved = ResetTask.MOVED
        val restored = MoveResult.RESTORED_TO_ORIGINAL
        val movedResult = MoveResult.MOVED
        val a1 = channel.key
        val a2 = target.code
        val c = target2.currentCategoryName
        val br2 = source.moveChannel(a1, a2, c)
        if (br2 == movedResult || br2 == restored) {
            val b = channel.name
            // The state built below carries the counter value read back after this write.
            CounterWrites.setSlot(target3, target3.get() + 1)
            val g = target3.get()
            val b1 = target.label
            target4.value = WatchingMenuDone(moved, b, g, b1)
        }
    }
}

/*
 * Gathers the source's events into a new list through a CollectingCollector tied to the target;
 * variant 0 passes 0, and other bytes pass 1.
 */
package unnamed

class CollectListCoroutine(
    private val source: EventChannel,
    private val target: StateHolder,
    private val variant: Byte
) {
    suspend fun invoke() {
        val list = ArrayList<Any?>()
        val channel = this.source.events
        channel.collect(
            CollectingCollector(
                list,
                this.target,
                (if (variant == 0.toByte()) 0 else 1).toByte()
            )
        )
    }
}

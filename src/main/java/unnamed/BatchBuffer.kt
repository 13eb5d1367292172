package unnamed

/**
 * Holds streamed entries and hands them to [visitor] in order: on [drain], or as soon as [trigger]
 * finds the buffer full against [limit].
 */
class BatchBuffer(private val limit: BufferLimit, private val trigger: BufferTrigger, private val visitor: Invokable) {
    private val held = ArrayList<Any?>()

    /** The thread that drains the buffer on its own, when one runs; this build drains on the caller's thread. */
    @JvmField var worker: Thread? = null

    fun offer(entry: Any?) {
        held.add(entry)
        if (trigger.isFull(held.size, limit)) drain()
    }

    fun drain() {
        val entries = ArrayList(held)
        held.clear()
        for (entry in entries) visitor.invoke(entry)
    }
}

/** How many entries a [BatchBuffer] holds before it hands them on: one write page's worth. */
class BufferLimit private constructor(@JvmField val entries: Int) {
    companion object {
        @JvmField val INSTANCE = BufferLimit(2000)
    }
}

/** When a [BatchBuffer] hands its entries on: once it holds its limit. */
class BufferTrigger private constructor() {
    fun isFull(size: Int, limit: BufferLimit): Boolean = size >= limit.entries

    companion object {
        @JvmField val INSTANCE = BufferTrigger()
    }
}

package unnamed

// Wraps a channel and keeps running totals of what is moved from its buffer into a local one.

class RateLimitedChannel(val delegate: ReadChannel) : ReadChannel by delegate {
    val bucket: ByteBucket = ByteBucket()
    var consumed: Long = 0L
    var pending: Long = 0L

    override fun canPass(): Boolean = bucket.isEmpty() && delegate.canPass()

    override fun snapshot(): ByteBucket {
        updateConsumed()
        return bucket
    }

    override suspend fun request(permit: Int): Boolean {
        updateConsumed()
        // Enough bytes are already buffered locally, so the delegate is not asked.
        if (bucket.size >= permit) return true
        if (delegate.request(permit)) {
            updateConsumed()
            return true
        }
        return false
    }

    fun updateConsumed() {
        recompute()
        consumed += bucket.moveFrom(delegate.snapshot())
    }

    fun recompute() {
        // Whatever left the local bucket since the last count is added to pending, e.g. consumed
        // 10 and size 4 adds 6.
        pending += consumed - bucket.size
        consumed = bucket.size
    }
}

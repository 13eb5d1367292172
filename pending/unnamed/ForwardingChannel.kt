/*
 * Wraps a CoroutineHandle and forwards each member to it, except that awaitSuspend also waits on
 * next once the delegate has returned.
 */
package unnamed

class ForwardingChannel(
    val delegate: CoroutineHandle,
    val next: ResultSink,
) : CoroutineHandle {
    override val buffer: BufferHandle
        get() = delegate.buffer
    override val closeCause: Throwable?
        get() = delegate.closeCause
    override val isClosed: Boolean
        get() = delegate.isClosed

    override fun cancel(cause: Throwable?) {
        this.delegate.cancel(cause)
    }

    override suspend fun awaitSuspend() {
        this.delegate.awaitSuspend()
        // Runs only after the delegate's wait returns normally; if the delegate throws, next is
        // never awaited.
        this.next.awaitSuspend()
    }

    override suspend fun awaitSuspendFrom(): Any? {
        return this.delegate.awaitSuspendFrom()
    }
}

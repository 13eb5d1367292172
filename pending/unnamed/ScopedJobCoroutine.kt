package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScopedJobCoroutine(
    private val holder: ScopeHolder,
    private val owner: ResultSupplier,
    private val mutex: suspend ScopeHolder2.() -> Any?,
    private val scope: ScopeHolder2
) {
    /**
     * Claims [owner] for the calling job, then runs the block under its lock.
     * The claim is cleared again if it is still the current one.
     */
    suspend fun run(coroutineScope: CoroutineScope): Any? {
        // Throws if the context has no Job.
        val parentJob = coroutineScope.coroutineContext[Job]!!
        val claim = ScopeClaim(holder, parentJob)
        owner.claim(claim)
        val lock = owner.lock
        lock.acquire()
        try {
            return scope.mutex()
        } finally {
            try {
                val current = owner.current
                // Retries until this claim is cleared. It stops once another claim has replaced it
                // and leaves that one in place.
                while (!current.compareAndSet(claim, null) && current.get() === claim) {
                }
            } finally {
                // The lock is released even if clearing the claim throws.
                lock.release(null)
            }
        }
    }
}

/*
 * Saves a cache entry for key and version in three steps: read the current id from the
 * repository's idStore, read the bytes, then write a CacheWriteContinuation inside a database
 * transaction. The label records how far the work has gone, and a resume with that label continues
 * from the step after it. A null id ends the work with Unit and nothing is read or written.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import app.norverio.core.data.db.NorverioDatabase

class ImageCacheSaveCoroutine(
    val repository: Repository,
    val key: String,
    val version: Long,
    continuation: Continuation3<*>
) : SuspendLambda2(2, continuation), SuspendFunction2 {
    /**
     * Carries the id across the readBytes suspension so that step 2 can hand it to the
     * transaction.
     */
    var storedId: Long = 0
    var label: Byte = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation3<*>, scope) as ImageCacheSaveCoroutine).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation3<*>, value: Any?): Continuation3<*> =
        ImageCacheSaveCoroutine(this.repository, this.key, this.version, continuation)

    override fun invokeSuspend(result: Any?): Any? {
        val repo = repository
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (this.label.toInt()) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // The label is set before the call, so that if the call suspends, the id comes
                // back as the result of step 1.
                this.label = 1
                val stored = repo.idStore.currentId(this)
                if (stored === suspended) return suspended
                continueWithId(stored as Long?, Unit, suspended)
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                continueWithId(result as Long?, Unit, suspended)
            }
            2 -> {
                val j = this.storedId
                ResultKt.throwOnFailure(result)
                continueWithBytes(result as ByteArray, j, Unit, suspended)
            }
            3 -> {
                ResultKt.throwOnFailure(result)
                Unit
            }
            else -> {
                Preconditions3.fail("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }

    private fun continueWithId(s: Long?, unit: Unit, suspended: Any): Any? {
        if (s == null) return unit
        val j: Long = s
        this.storedId = j
        this.label = 2
        val bytes = repository.readBytes(this)
        if (bytes === suspended) return suspended
        return continueWithBytes(bytes as ByteArray, j, unit, suspended)
    }

    private fun continueWithBytes(bytes: ByteArray, j: Long, unit: Unit, suspended: Any): Any? {
        val db: NorverioDatabase = repository.database
        // The write gets the repository, key, id, bytes and version, and runs as one transaction
        // on the repository's database.
        val wn = CacheWriteContinuation(repository, key, j, bytes, version, null)
        this.storedId = j
        this.label = 3
        // The transaction's own result is not used: once it completes, whether now or on a resume
        // at label 3, the result is Unit.
        return if (CoroutineUtils.inTransaction(this, wn, db) === suspended) suspended else unit
    }
}

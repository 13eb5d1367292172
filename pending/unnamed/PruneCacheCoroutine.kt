/*
 * Inserts a cache entry only when a lookup reports none exists, then passes the same values to the
 * repository's follow-up call and returns the new row id. The suspend body in o is a state
 * machine. State 0 runs the lookup through the database's w() dao. State 1 resumes with the
 * lookup's answer, state 2 resumes with the insert result, and state 3 resumes after repository.b.
 * b copies the constructor arguments into a fresh instance bound to a new continuation, and e
 * builds that copy and starts it with Unit.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlin.coroutines.Continuation

class PruneCacheCoroutine(
    @JvmField val repository: eo6,
    @JvmField val key: String,
    @JvmField val lookupValue: Long,
    @JvmField val storedValue: Long,
    @JvmField val score: Double,
    @JvmField val payload: ByteArray,
    continuation: Continuation?,
) : SuspendLambda2(1, continuation), Invokable {

    /**
     * Holds the insert id across the suspension in repository.b so that state 3 can still return
     * it.
     */
    @JvmField var insertedId: Long = 0L
    @JvmField var state: Byte = 0

    override fun b(continuation: Continuation?): Continuation {
        return PruneCacheCoroutine(repository, key, lookupValue, storedValue, score, payload, continuation)
    }

    override fun e(continuation: Any?): Any? {
        return (b(continuation as Continuation) as PruneCacheCoroutine).o(Unit)
    }

    override fun o(result: Any?): Any? {
        val repository = this.repository
        val database = repository.a
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val id: Long
        when (state.toInt()) {
            0, 1, 2 -> {
                val inserted: Any?
                if (state.toInt() == 2) {
                    ResultChecks.throwOnFailure(result)
                    inserted = result
                } else {
                    val exists: Any?
                    if (state.toInt() == 0) {
                        ResultChecks.throwOnFailure(result)
                        val dao = database.w()
                        state = 1
                        exists = dao.b(key, lookupValue, this)
                        if (exists === suspended) return suspended
                    } else {
                        ResultChecks.throwOnFailure(result)
                        exists = result
                    }
                    // Only insert when the lookup reported no existing entry.
                    if (!Intrinsics.areEqual(exists, false)) return null
                    val entries = database.T()
                    val record = gga(null, key, storedValue, score, payload)
                    state = 2
                    inserted = Coroutines.performSuspending(this, entries.a, false, true, e2a(entries, record, 15))
                    if (inserted === suspended) return suspended
                }
                // The insert result must be a Number; any other type throws ClassCastException at
                // this cast.
                id = (inserted as Number).toLong()
                insertedId = id
                state = 3
                // The id and state are saved before this call so that a resume into state 3 has
                // them; the call's own result is only checked for failure and then discarded.
                if (repository.b(key, storedValue, score, payload, this) === suspended) return suspended
            }
            3 -> {
                id = insertedId
                ResultChecks.throwOnFailure(result)
            }
            else -> {
                qi2.u("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return id
    }
}

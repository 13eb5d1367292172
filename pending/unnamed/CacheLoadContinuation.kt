/*
 * Wraps a single call to the repository's transferChunks as a one-argument suspend lambda that
 * carries the type, url, key and six byte arrays through unchanged; invoke builds a fresh copy
 * bound to the given continuation through create and runs it.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class CacheLoadContinuation(
    private val repository: DaoHolder,
    type: Int,
    private val url: String,
    private val key: String,
    private val dataA: ByteArray,
    private val dataB: ByteArray,
    private val dataC: ByteArray,
    private val dataD: ByteArray,
    private val dataE: ByteArray,
    private val dataF: ByteArray,
    completion: Continuation<Any?>?
) : SuspendLambda2(1, completion), Invokable<Continuation<Any?>, Any?> {

    /**
     * The Int is narrowed to a Byte here and widened again in create, so a type outside -128..127
     * wraps, for example 300 becomes 44.
     */
    private val type: Byte = type.toByte()

    override fun create(completion: Continuation<*>): Continuation<*> {
        return CacheLoadContinuation(
            repository, type.toInt(), url, key, dataA, dataB, dataC, dataD, dataE, dataF,
            completion as Continuation<Any?>
        )
    }

    override suspend operator fun invoke(completion: Continuation<Any?>): Any? =
        (create(completion) as CacheLoadContinuation).invokeSuspend()

    private suspend fun invokeSuspend(): Any? {
        return repository.transferChunks(type, url, key, dataA, dataB, dataC, dataD, dataE, dataF)
    }
}

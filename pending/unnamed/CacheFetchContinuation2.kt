/*
 * Runs a cache fetch coroutine for the given key and variant under the database retry helper, then
 * returns Unit.
 */
package unnamed

class CacheFetchContinuation2(
    private val cache: SearchViewModel,
    private val key: String,
    private val variant: Byte,
) {
    suspend operator fun invoke(): Any? {
        CommonUtils2.runWithDatabaseRetry(CacheFetchCoroutine(cache, key, null, variant))
        return Unit
    }
}

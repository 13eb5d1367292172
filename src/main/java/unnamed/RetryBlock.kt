package unnamed

import kotlin.coroutines.Continuation

/**
 * The block [retryLoad] hands to CommonUtils2.runWithDatabaseRetry: loads the page of [loader]
 * that holds [index]. [completion] and [kind] are the lambda frame's own arguments (kind 1 is the
 * page load, the only one built).
 */
class RetryBlock(
    private val loader: PageLoader4,
    private val index: Int,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        loader.load(index)
        return Unit
    }
}

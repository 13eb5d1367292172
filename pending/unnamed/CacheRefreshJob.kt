/*
 * Runs one of three jobs over the same repository and callback, chosen by the variant byte.
 * Variant 0 hands a RepositoryCallbackBlock to CoroutinesKt.runScoped. Variant 1 passes a
 * CallbackCollector to MediaUtil.runWithContext. Any other variant builds a CombinedCollector and
 * runs that instead.
 */
package unnamed

class CacheRefreshJob(
    private val repository: Repository2,
    private val callback: TransferCallback2,
    private val variant: Byte
) {
    suspend fun run() {
        // Every value other than 0 and 1, negative bytes included, takes the else branch.
        when (variant.toInt()) {
            0 -> {
                CoroutinesKt.runScoped(RepositoryCallbackBlock(6, null, repository, callback))
            }
            1 -> {
                MediaUtil.runWithContext(repository, CallbackCollector(callback, null))
            }
            else -> {
                val callbackFunction = CallbackFunction(callback, 0.toByte())
                val callbackAction = CallbackAction(callback, 0.toByte())
                val secondCallbackAction = CallbackAction(callback, 1.toByte())
                val callbackHandler = CallbackHandler(callback, 9.toByte())
                val functionWrapper = FunctionWrapper(callbackFunction, 2.toByte())
                val actionWrapper = ActionWrapper(callbackAction, 25.toByte())
                val defaultFunction = DefaultFunction(12.toByte())

                // Every wrapper here except defaultFunction is built on the same callback, either
                // directly or through callbackFunction or callbackAction.
                MediaUtil.runWithContext(repository, CombinedCollector(defaultFunction, functionWrapper, callbackHandler, secondCallbackAction, actionWrapper, null))
            }
        }
    }
}

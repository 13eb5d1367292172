/*
 * Passes its constructor values unchanged to the owner's syncWithRetry, with config as the roots
 * and target as the destination, and returns that call's result; create rebuilds an identical
 * instance before each invocation.
 */
package unnamed

class ForwardingTask(
    val owner: ImportCarryTaskOwner,
    val config: SyncRepository,
    val target: SideloadTask,
    val dryRun: Boolean,
    val verbose: Boolean,
    val forceSync: Boolean
) : SuspendLambda2(1) {
    override fun create(): ForwardingTask = ForwardingTask(owner, config, target, dryRun, verbose, forceSync)

    override suspend fun invoke(): Any? = create().invokeSuspend(Unit)

    override suspend fun invokeSuspend(result: Any?): Any? {
        return owner.syncWithRetry(
            roots = config,
            destination = target,
            dryRun = dryRun,
            verbose = verbose,
            forceSync = forceSync
        )
    }

}

/*
 * Runs one page-cache action chosen by id: 0 flushes, 1 clears everything, and any other id
 * disposes; each branch returns Unit.
 */
package unnamed

class StepRunner(
    val cache: PageCache,
    val id: Byte
) : SuspendLambda2(1) {
    override fun create(): StepRunner = StepRunner(cache, id)

    override suspend fun invoke(): Any? = create().invokeSuspend(Unit)

    override suspend fun invokeSuspend(result: Any?): Any? = when (id) {
        0.toByte() -> {
            cache.flush()
            Unit
        }
        1.toByte() -> {
            cache.clearAll()
            Unit
        }
        else -> {
            cache.onDispose()
            Unit
        }
    }
}

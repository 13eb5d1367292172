/*
 * Picks one repository action by id: id 0 drains and returns Unit, and any other id collects the
 * repository flow and returns what collect yields.
 */
package unnamed

class ChannelDrainTask(
    val queue: Job4,
    val id: Byte
) : SuspendLambda2(1) {
    override fun create(): ChannelDrainTask = ChannelDrainTask(queue, id)

    override suspend fun invoke(): Any? = create().invokeSuspend(Unit)

    override suspend fun invokeSuspend(result: Any?): Any? = when (id) {
        0.toByte() -> {
            queue.repository.drain()
            Unit
        }
        else -> {
            queue.repository.flow.collect()
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A merged coroutine body picked by [taskType]: kind 2 is MultiViewModel's tile reload (the tile's name shows for a
 * while after the sound moves to it). Kinds 0, 1 and 3 wait in pending/unnamed/PollingTask2Cases.kt.
 */
class PollingTask2(
    private val taskType: Byte,
    private val index: Int,
    private val owner: Any
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    suspend fun run(): Any? {
        when (taskType.toInt()) {
            2 -> {
                val model = owner as MultiViewModel
                val id = index
                // The wait is 3000 ms (the model has no setting for it). Afterwards the id leaves the
                // named and the retried tiles, and the state is re-emitted.
                val timeout = 3000L
                delay(timeout)
                model.pinnedIndices.remove(id)
                model.retryIndices.remove(id)
                model.publishState(model.currentState())
                return Unit
            }

            else -> throw IllegalArgumentException("PollingTask2 kind $taskType is in PollingTask2Cases")
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The id picks the work; ids 3, 4 and 5 map to steps 1, 2 and 4, and any other id maps to step 5.
 * Ids 1 and 2 (a held frame before a cleanup) read members no class has; they wait in
 * PollingTaskCases (pending/), lines kept.
 */
class PollingTask(
    val viewModel: WatchingViewModel,
    val cause: String,
    val id: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend(Unit)
    }

    suspend fun invokeSuspend(result: Any?): Any? = when (id) {
        0.toByte() -> {
            CommonUtils2.runWithDatabaseRetry(PollingStep(viewModel, cause, 0))
            Unit
        }
        3.toByte() -> {
            CommonUtils2.runWithDatabaseRetry(PollingStep(viewModel, cause, 1))
            Unit
        }
        4.toByte() -> {
            CommonUtils2.runWithDatabaseRetry(PollingStep(viewModel, cause, 2))
            Unit
        }
        5.toByte() -> {
            CommonUtils2.runWithDatabaseRetry(PollingStep(viewModel, cause, 4))
            Unit
        }
        else -> {
            CommonUtils2.runWithDatabaseRetry(PollingStep(viewModel, cause, 5))
            Unit
        }
    }
}

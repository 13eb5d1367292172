package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The id picks the work; ids 3, 4 and 5 map to steps 1, 2 and 4, and any other id maps to step 5.
 */
class PollingTask(
    val viewModel: WatchingViewModel,
    val cause: String,
    val id: Byte
) : SuspendLambda2(2) {
    override fun create(): PollingTask = PollingTask(viewModel, cause, id)

    override suspend fun invoke(scope: CoroutineScope): Any? = create().invokeSuspend(Unit)

    override suspend fun invokeSuspend(result: Any?): Any? = when (id) {
        0.toByte() -> {
            CommonUtils2.runWithDatabaseRetry(PollingStep(viewModel, cause, 0))
            Unit
        }
        1.toByte() -> {
            val state = viewModel.frameCapture
            val value = viewModel.base.hud.current.value
            state.captureFrame(cause, value)
            Unit
        }
        2.toByte() -> {
            // Frame capture is bounded to 200 ms; afterwards cleanup resets only while the model
            // is open and not yet ready.
            NodeInvalidator.runWithTimeout(200L, PollingTask(viewModel, cause, 1))

            if (!viewModel.isClosed && !viewModel.stateFlow.value.isReady) {
                viewModel.cleanup.reset()
            }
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

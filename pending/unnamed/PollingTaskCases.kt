package unnamed

/**
 * PollingTask's ids 1 and 2, split off from it with their lines kept: they read members no class
 * has (the view model's frameCapture, base.hud, isClosed, stateFlow's isReady and cleanup;
 * NodeInvalidator.runWithTimeout), and no caller builds those ids.
 */
internal suspend fun pollingTaskCases(viewModel: WatchingViewModel, cause: String, id: Byte): Any? = when (id) {
        1.toByte() -> {
            val state = viewModel.frameCapture
            val value = viewModel.base.hud.current.value
            state.captureFrame(cause, value)
            Unit
        }
        2.toByte() -> {
            // Frame capture is bounded to 200 ms; afterwards cleanup resets only while the model
            // is open and not yet ready.
            NodeInvalidator.runWithTimeout(200L, { pollingTaskCases(viewModel, cause, 1) })

            if (!viewModel.isClosed && !viewModel.stateFlow.value.isReady) {
                viewModel.cleanup.reset()
            }
            Unit
        }
        else -> Unit
}

package unnamed

/**
 * PollingTask2's kinds 0, 1 and 3 (an adjustment wait, a scroll, the timeout countdown), split off from it with
 * their lines kept: their owners (AdjustmentController, ScrollableModifierNode, LazyDelegateHolder) have no file yet.
 * Kind 2 (MultiViewModel's tile name reveal) is built in src.
 */
class PollingTask2Cases(
    private val taskType: Byte,
    private val index: Int,
    private val owner: Any
) {

    suspend fun run(): Any? {
        when (taskType.toInt()) {
            0 -> {
                val controller = owner as AdjustmentController
                val flow = FlowBuilders.buildFlow(SomeFlowHolder(controller, index, 0))
                return Coroutines.firstMatching(flow, PredicateLambda(2, null, 2))
            }

            1 -> {
                val scrollHandle = (owner as ScrollableModifierNode).scrollHandle
                ScrollActions.scrollTo(scrollHandle.target, index)
                return Unit
            }

            else -> {
                val g = owner as LazyDelegateHolder
                // Count down from 8 once per second, then fire the timeout callback
                var x = 8
                while (true) {
                    if (x <= 0) {
                        val value = g.state.value as LazyValueHolder?
                        if (value != null && !g.cancelled && !value.dismissed) {
                            val item = value.item
                            g.fireCount++
                            g.reset()
                            g.onTimeout.invoke(item, true)
                        }
                        break
                    }
                    // Each tick rechecks the state. A cleared value, cancellation or dismissal
                    // stops the countdown without firing.
                    val value = g.state.value as LazyValueHolder? ?: break
                    if (g.cancelled || value.dismissed) break
                    // The remaining count is written before each one-second wait, so 8 down to 1
                    // are shown.
                    g.state.updateState(null, LazyValueHolder.copyWith(value, x))
                    Delays.delayMillis(1000L)
                    x--
                }
                return Unit
            }
        }
    }
}

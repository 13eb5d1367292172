package unnamed

class PollingTask2(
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

            2 -> {
                val model = owner as MultiViewModel
                val id = index
                // The wait falls back to 3000 ms when the setting has no value. Afterwards the id
                // leaves pending and in-flight, and the state is re-emitted.
                val timeout = (model.settings.valueOr(3000L) as Number).toLong()
                Delays.delayMillis(timeout)
                model.pending.remove(id)
                model.inFlight.remove(id)
                model.emitState(model.currentState())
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

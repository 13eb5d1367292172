package unnamed

/** Waits on the scope holder of [source], then collects the changes of its current state. */
class SuspendCollector(private val source: CounterSource) {
    /**
     * Collection of changes starts only after the scope holder's invoke returns.
     */
    suspend fun run() {
        val holder = source.scopeRef
        (holder.value as ScopeHolder).invoke()

        FlowOps.withCapacity(source.currentState().changes, -1).collect(CounterCollector(source, 1))
    }
}

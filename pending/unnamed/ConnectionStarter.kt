/*
 * Dispatches on phase: 1 starts the source and returns Unit, 2 runs a StarterAction in scope, and
 * any other value reads the counter.
 */
package unnamed

internal class ConnectionStarter(
    private val phase: Byte,
    private val source: CounterSource
) {

    suspend fun invokeSuspend(): Any? {
        return when (phase.toInt()) {
            1 -> {
                source.start()
                Unit
            }
            2 -> ComposerUtils.runInScope(StarterAction(source, null, 0))
            else -> source.counter().value()
        }
    }
}

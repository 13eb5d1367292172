/*
 * Executes as one step: target.perform() first, then block.perform().
 */
package unnamed

class ScopedCleanup(
    val target: SuspendAction,
    val block: Supplier2<*>,
) : AsyncStep {
    override suspend fun execute() {
        target.perform()
        block.perform()
    }
}

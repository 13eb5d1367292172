/*
 * Saves the id set through the manager's remote: mode 0 saves them as secondary ids and any other
 * mode saves them as primary ids.
 */
package unnamed

internal class CollectionProcessor(
    private val manager: LicenceManager,
    private val items: Set<String>,
    private val mode: Byte,
) {
    suspend fun run() {
        val c = manager.remote
        val ids = items
        if (mode.toInt() == 0) {
            c.saveSecondaryIds(ids)
            return
        }
        c.savePrimaryIds(ids)
    }
}

/*
 * Passes the stored name to the handler: mode 0 renames an item, and any other mode updates a
 * category.
 */
package unnamed

class DualModeCallContinuation(private val handler: SignatureMatcher, private val name: String, private val mode: Byte) : suspend () -> Unit {
    override suspend operator fun invoke() {
        when (mode.toInt()) {
            0 -> handler.renameItem(name)
            else -> handler.updateCategory(name)
        }
    }
}

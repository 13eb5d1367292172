/*
 * Runs one of two suspend jobs chosen by mode. Mode 0 refreshes the owner's details. Any other
 * mode passes the owner's selection, enabled flag and config limits to fz.q and fz.x, then hands
 * the result with a CoroutineBody to gj6.x.
 */
package unnamed

private class ScopeLauncherTask(
    private val mode: Byte,
    private val owner: PlaybackSessionManager
) {
    suspend fun run() {
        when (mode) {
            0.toByte() -> {
                owner.refreshDetails()
            }

            else -> {
                val combinedFlow = fz.x(
                    fz.q(
                        owner.selection,
                        owner.enabled,
                        owner.config.limits,
                        ScopeInitializer(4, null)
                    )
                )
                gj6.x(combinedFlow, CoroutineBody(owner, null, 4))
            }
        }
    }
}

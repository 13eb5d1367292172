/*
 * Runs a keyed call for the source according to mode: modes 0 and 2 pass a
 * DualModeCallContinuation with flag 0 or 1 to runWithDatabaseRetry, while mode 1 and every other
 * value first switch to BackgroundDispatcher and then rerun as mode 0 or 2.
 */
package unnamed

private class KeyedSourceTask(
    private val source: SignatureMatcher,
    private val key: String,
    private val mode: Byte,
) {
    suspend fun run() {
        val c = source
        val r = key
        when (mode.toInt()) {
            0 -> {
                CommonUtils2.runWithDatabaseRetry(DualModeCallContinuation(c, r, 0))
            }
            1 -> {
                CoroutineUtils.awaitWithContext(BackgroundDispatcher) { KeyedSourceTask(c, r, 0).run() }
            }
            2 -> {
                CommonUtils2.runWithDatabaseRetry(DualModeCallContinuation(c, r, 1))
            }
            else -> {
                CoroutineUtils.awaitWithContext(BackgroundDispatcher) { KeyedSourceTask(c, r, 2).run() }
            }
        }
    }
}

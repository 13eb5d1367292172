/*
 * Runs a polling job for the given source under database retry.
 */
package unnamed

internal suspend fun pollSource(sourceUrl: PollingSource, quality: Byte) {
    ComposeStrings.runWithDatabaseRetry(PollingWork(sourceUrl, null, quality))
}

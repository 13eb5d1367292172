/*
 * Stops the importer, clears busy, then saves sid to sourceStore.
 */
package unnamed

internal suspend fun ImportController.resetScheduler(sid: LabeledText) {
    importer.stop()
    busy = false
    sourceStore.save(sid)
}

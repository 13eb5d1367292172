/*
 * Checks whether a cached source is owed for the item and, if so, syncs it. It returns true only
 * when nothing was owed, and false after any sync attempt, failed or not.
 */
package unnamed

import java.io.IOException

class VodImportWorker2(
    private val api: ApiClient,
    private val kind: String,
    private val itemId: Long
) {
    suspend fun run(): Boolean {
        var owed = false
        try {
            owed = api.findCachedSource(itemId, kind)
        } catch (e: IOException) {
            // a failed lookup counts as nothing owed
        }
        if (!owed) return true
        try {
            syncItems(api.db, itemId, kind, false)
        } catch (e: IOException) {
            Logger2.warn("sibling-scope kind=", kind, " owed-write failed=IOException", "VodImport")
        }
        return false
    }
}

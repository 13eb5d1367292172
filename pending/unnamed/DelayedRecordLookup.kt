/*
 * Waits for the action's result with a timeout and trims the series page cache in a transaction
 * only when that result equals recordId; otherwise it returns -1.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException

internal class DelayedRecordLookup(
    private val recordId: Long,
    private val database: NorverioDatabase,
    private val limit: Short,
    private val action: Invokable
) {

    suspend fun invokeSuspend(): Any? {
        val lastId = try {
            NodeInvalidator.awaitWithTimeout(500L, WaitThenRunCoroutine(1, null, action)) as Long?
        } catch (e: IOException) {
            return -1
        }
        if (lastId != null && lastId == recordId) {
            val dao = database.getSeriesDao()
            return Coroutines.executeInTransaction(PageCacheTrimmer(dao, recordId, limit, null), dao.database)
        }
        return -1
    }
}

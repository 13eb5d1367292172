/*
 * Builds a MoveCoroutine from the record's id, score, label and timestamp and runs it as one
 * transaction on the repository's database.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

internal class RecordInserter(
    private val store: Repository,
    private val recordId: Long,
    private val score: Double,
    private val label: String,
    private val timestamp: Long
) {

    suspend fun invokeSuspend() {
        val database: NorverioDatabase = store.database
        val block = MoveCoroutine(store, recordId, score, label, timestamp, null)
        ComposeHelpers.withTransaction(block, database)
    }
}

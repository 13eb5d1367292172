package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class ChunkedRowChecker {

    suspend fun hasMoreChunks(
        db: NorverioDatabase,
        sourceId: Long,
        nextRowId: (Any?) -> Any?,
        maxRows: Int,
    ): Boolean {
        require(maxRows > 0) { "chunkRows must be positive" }
        // Runs passes until one handles fewer rows than a full chunk; a negative count means failure.
        while (true) {
            // Checked before each pass so cancellation stops the loop between transactions.
            currentCoroutineContext().ensureActive()
            val n = (db.withTransaction(ChunkPass(sourceId, db, maxRows, nextRowId, null)) as Number).toInt()
            if (n < 0) return false
            // With maxRows 500, passes of 500, 500 then 120 rows return true after the third.
            if (n < maxRows) return true
        }
    }
}

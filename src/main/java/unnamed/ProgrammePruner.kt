package unnamed

import androidx.room.RoomDatabase

/** Deletes the guide rows of every source but the active one, [BATCH] rows a transaction. */
class ProgrammePruner(private val database: RoomDatabase) {
    suspend fun evict(activeSourceId: Long) {
        while ((DatabaseCalls.execute(database, false, true, ProgrammeCleaner(activeSourceId, BATCH)) as Number).toInt() >= BATCH) {
            // Each batch is its own transaction, so the guide stays readable between batches.
        }
    }

    companion object {
        const val BATCH = 500
    }
}

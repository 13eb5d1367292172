package unnamed

import androidx.room.RoomDatabase

/**
 * Removes a source that was replaced: its row goes, and with it (foreign keys cascade) its
 * countries, channels, guide, films and series.
 */
class VacuumQueue(private val database: RoomDatabase) {
    /** Deletes source [sourceId]; true when its row was removed. */
    suspend fun checkVacuumNeeded(sourceId: Long): Boolean =
        (DatabaseCalls.execute(database, false, true, SourceQueryTask(sourceId, 28.toByte())) as Number).toInt() > 0
}

package unnamed

import androidx.room.RoomDatabase

/** Each source's manual guide offset in minutes, as stored on its row in [database]. */
class ManualOffsets(val database: RoomDatabase) {
    suspend fun lookup(sourceId: Long): Int? =
        DatabaseCalls.execute(database, true, false, SourceQueryTask2(sourceId, 12.toByte())) as Int?
}

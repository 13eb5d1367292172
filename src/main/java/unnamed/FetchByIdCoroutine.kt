package unnamed

import androidx.room.RoomDatabase
import app.norverio.core.data.db.NorverioDatabase

public suspend fun FetchByIdCoroutine(applyFilters: Byte, id: Long, database: NorverioDatabase): Any? {
  // Zero counts the source's channels that have guide data (SourceQueryTask 21, beside the guide DAO's
  // 20 and 22); any other value tells whether the source has VOD (24). Both read the same database.
  when (applyFilters) {
    (0.toByte()) -> {
      val geserDatabase = database.getEpgDao()
      return Coroutines.performSuspending(
        geserDatabase.database,
        true,
        false,
        SourceQueryTask(id, 21.toByte())
      )
    }

    else -> {
      val geserDatabase2: RoomDatabase = database
      return Coroutines.performSuspending(
        geserDatabase2,
        true,
        false,
        SourceQueryTask(id, 24.toByte())
      )
    }
  }

}

package unnamed

import app.norverio.core.data.db.NorverioDatabase

public suspend fun FetchByIdCoroutine(applyFilters: Byte, id: Long, database: NorverioDatabase): Any? {
  // Zero reads through the item DAO's database, and any other value uses the link DAO's, with the
  // same flags.
  when (applyFilters) {
    (0.toByte()) -> {
      val geserDatabase = database.itemDao()
      return Coroutines.performSuspending(
        geserDatabase.db,
        true,
        false,
        SuspendLambda2(id, 21.toByte())
      )
    }

    else -> {
      val geserDatabase2 = database.linkDao()
      return Coroutines.performSuspending(
        geserDatabase2.db,
        true,
        false,
        SuspendLambda2(id, 24.toByte())
      )
    }
  }

}

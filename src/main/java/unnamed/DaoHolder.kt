/*
 * Wraps a Room database so that each suspend method hands a statement object to
 * DatabaseCalls.execute with this database. Query methods pass true, false, while methods that
 * change rows pass false, true. runIo instead builds its result through QueryFlows.create for the
 * source table. The companion functions chain several of these calls into one operation, checking
 * each numeric result before deciding on the next call.
 */
package unnamed

import androidx.room.RoomDatabase

class DaoHolder(val context: RoomDatabase) {

    val converters = Backoff()

    suspend fun queryBytes(): Any? =
        DatabaseCalls.execute(context, true, false, SwitchingMapper(25))

    suspend fun queryCount(): Any? =
        DatabaseCalls.execute(context, true, false, ValueDecoder(18))

    suspend fun fetchById(id: Long): Any? =
        DatabaseCalls.execute(context, true, false, SourceQueryTask2(id, 11))

    suspend fun loadById(id: Long): Any? =
        DatabaseCalls.execute(context, true, false, SourceQueryTask2(id, 4))

    suspend fun fetchRows(): Any? =
        DatabaseCalls.execute(context, true, false, SwitchingMapper(26))

    suspend fun loadRows(): Any? =
        DatabaseCalls.execute(context, true, false, SwitchingMapper(this))

    suspend fun readById(id: Long): Any? =
        DatabaseCalls.execute(context, true, false, SourceQueryTask2(id, this))

    suspend fun lookupById(id: Long): Any? =
        DatabaseCalls.execute(context, true, false, SourceQueryAction(id, 18))

    /**
     * The constructor takes end before start, which is the reverse of this method's parameter
     * order.
     */
    suspend fun writeRange(start: Long, end: Long): Any? =
        DatabaseCalls.execute(context, false, true, DbQueryTask2(5, end, start))

    fun runIo() = QueryFlows.create(context, false, arrayOf("source"), ValueDecoder(this))

    suspend fun findById(id: Long): Any? =
        DatabaseCalls.execute(context, true, false, SourceQueryAction(id, 23))

    /** Stores the expiry an account check read for source [id]; null clears it. */
    suspend fun updateExpiry(id: Long, expiresAt: Long?): Any? =
        DatabaseCalls.execute(context, false, true, { connection: Database2 ->
            val statement = connection.prepare("UPDATE source SET expires_at = ? WHERE id = ?")
            // The finally closes the statement even if binding or stepping throws.
            try {
                // Placeholder 1 is expires_at and placeholder 2 is id; a null expiry binds SQL
                // NULL, which clears the column.
                if (expiresAt == null) statement.bindNull(1) else statement.bindLong(1, expiresAt)
                statement.bindLong(2, id)
                // A single step runs the UPDATE, and its return value is not used.
                statement.moveToNext()
            } finally {
                statement.close()
            }
            // The block yields Unit, so callers never see the step's result.
            Unit
        })

    companion object {

        /**
         * Inserts a new row keyed one past the current maximum, unless [limit] rows already exist. The row
         * carries the install's catalogue key: the lowest id's, or for the install's first source a new one, sealed
         * by [newKey] (CatalogueKeyProvider.deriveSessionKey).
         */
        @JvmStatic
        suspend fun insertIfBelow(
            dao: DaoHolder,
            limit: Int,
            name: String,
            type: String?,
            first: ByteArray?,
            second: ByteArray?,
            third: ByteArray?,
            fourth: ByteArray?,
            fifth: ByteArray?,
            sixth: ByteArray?,
            newKey: suspend () -> ByteArray
        ): Long? {
            // With limit 5 and 5 existing rows, this returns null and writes nothing; any limit of
            // 0 or below always returns null.
            if ((dao.queryCount() as Number).toInt() >= limit) {
                return null
            }
            // On an empty table last is null and next becomes 1; if the current maximum is 7, next
            // becomes 8.
            val last = DatabaseCalls.execute(dao.context, true, false, SwitchingMapper(24)) as Long?
            val next = (last ?: 0L) + 1L
            // newKey runs only when queryBytes yields no existing key, so an existing key is never
            // replaced.
            val key = dao.queryBytes() as ByteArray? ?: newKey()
            // The key goes between the fourth and fifth arrays, which is not where it sits in this
            // function's parameter list.
            val result = DatabaseCalls.execute(
                dao.context, false, true,
                InsertSourceStatement(next, name, type, first, second, third, fourth, key, fifth, sixth)
            )
            // A result of -1 is treated as no row inserted, so the caller gets null rather than
            // the id it computed.
            if ((result as Number).toLong() != -1L) {
                return next
            }
            return null
        }

        /** Updates the row, inserting it when nothing was updated and retrying the update if the insert fails. */
        @JvmStatic
        suspend fun upsert(
            dao: DaoHolder,
            id: Long,
            name: String,
            type: String,
            first: ByteArray,
            second: ByteArray,
            third: ByteArray,
            fourth: ByteArray,
            fifth: ByteArray,
            sixth: ByteArray
        ) {
            // Constructed with id last, this RowBlock is the update, and its result is the number
            // of affected rows.
            val updated = (DatabaseCalls.execute(
                dao.context, false, true,
                RowBlock(name, type, first, second, third, fourth, fifth, sixth, id)
            ) as Number).toInt()
            if (updated != 0) {
                return
            }
            // Constructed with id first, this RowBlock is the insert; it is reached only when the
            // update matched no rows.
            val inserted = DatabaseCalls.execute(
                dao.context, false, true,
                RowBlock(id, name, type, first, second, third, fourth, fifth, sixth)
            )
            // If the insert reports -1, the update is run once more and its count is ignored, so
            // upsert never reports failure.
            if ((inserted as Number).toLong() == -1L) {
                DatabaseCalls.execute(
                    dao.context, false, true,
                    RowBlock(name, type, first, second, third, fourth, fifth, sixth, id)
                )
            }
        }

        /** Runs the first statement and, if it affected any rows, the dependent statements in a fixed order. */
        @JvmStatic
        suspend fun purge(dao: DaoHolder, id: Long, data: ByteArray): Int {
            // The same placeholder bytes are passed to every dependent statement below.
            val filler = ByteConstants.PLACEHOLDER
            // This count is what the caller gets back; 0 means none of the later statements run.
            val count = (DatabaseCalls.execute(dao.context, false, true, DatabaseQueryTask(data, id, 5)) as Number).toInt()
            // The dependent statements alternate between the two statement types and run in this
            // exact order, one execute call each.
            if (count > 0) {
                DatabaseCalls.execute(dao.context, false, true, SourceFpUpdater(data, filler, 5))
                DatabaseCalls.execute(dao.context, false, true, SourceFpUpdater(data, filler, 2))
                DatabaseCalls.execute(dao.context, false, true, SourceScopedDao(filler, 16))
                DatabaseCalls.execute(dao.context, false, true, SourceFpUpdater(data, filler, 1))
                DatabaseCalls.execute(dao.context, false, true, SourceScopedDao(filler, 15))
                DatabaseCalls.execute(dao.context, false, true, SourceFpUpdater(data, filler, 0))
                DatabaseCalls.execute(dao.context, false, true, SourceScopedDao(filler, 19))
                DatabaseCalls.execute(dao.context, false, true, SourceFpUpdater(data, filler, 3))
                DatabaseCalls.execute(dao.context, false, true, SourceScopedDao(filler, 17))
                DatabaseCalls.execute(dao.context, false, true, SourceFpUpdater(data, filler, 4))
                DatabaseCalls.execute(dao.context, false, true, SourceScopedDao(filler, 21))
                DatabaseCalls.execute(dao.context, false, true, SourceFpUpdater(data, filler, 6))
                DatabaseCalls.execute(dao.context, false, true, SourceScopedDao(filler, 14))
            }
            return count
        }
    }
}

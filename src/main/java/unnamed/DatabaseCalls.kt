package unnamed

import androidx.room.RoomDatabase

/**
 * The source DAO's suspending database calls: Room's performSuspending, the block getting the
 * connection as a [Database2].
 */
object DatabaseCalls {
    @JvmStatic
    suspend fun execute(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        Coroutines.performSuspending(db, readOnly, inTransaction, block)
}

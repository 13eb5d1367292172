package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

/**
 * Observed queries: Room's createFlow, which runs the block (given the connection as a
 * [Database2]) again whenever one of the tables changes.
 */
object QueryFlows {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun create(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: Function1<*, *>): Flow<Any?> =
        createFlow(db, inTransaction, tableNames) { connection ->
            (block as Function1<Any?, Any?>).invoke(Database2.of(connection))
        }

    @JvmStatic
    fun observe(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: Function1<*, *>): Flow<Any?> =
        create(db, inTransaction, tableNames, block)
}

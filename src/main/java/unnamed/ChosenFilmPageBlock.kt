package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * A page of chosen film keys, one per card, without the hidden-film and hidden-tab checks: binds
 * the source id, the countries, then limit and offset, and reads `chosen_key` of each row. It is
 * the unfiltered twin of [FetchSeriesBlock] (kind 0: ChosenFilmKeyQuery's film list when tabs are
 * not filtered).
 */
class ChosenFilmPageBlock(
    val sql: String,
    val sourceId: Long,
    val countryCodes: List<String>,
    val inputSize: Int,
    val limit: Int,
    val offset: Int,
    val kind: Byte,
) : (SQLiteConnection) -> List<RollupRow> {

    override fun invoke(connection: SQLiteConnection): List<RollupRow> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, sourceId)
            var index = 2
            for (code in countryCodes) statement.bindText(index++, code)
            index = inputSize + 2
            statement.bindLong(index, limit.toLong())
            statement.bindLong(index + 1, offset.toLong())
            val keys = ArrayList<RollupRow>()
            while (statement.step()) keys.add(statement.getText(0))
            return keys
        } finally {
            statement.close()
        }
    }
}

/** Room's performSuspending under the name the film page queries call it by. */
suspend fun <R> executeAndMapRows(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R,
): R = performSuspending(db, isReadOnly, inTransaction, block)

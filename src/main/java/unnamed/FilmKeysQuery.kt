package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A page of chosen adult film keys without the hidden checks: binds the source id, the
 * all-countries flag (1, as the adult counts bind it), the countries, then limit and offset, and
 * reads `chosen_key` of each row.
 */
class FilmKeysQuery(
    val sql: String,
    val sourceId: Long,
    val countryCodes: List<String>,
    val inputSize: Int,
    val limit: Int,
    val offset: Int,
    val kind: Byte,
) : (SQLiteConnection) -> List<String> {

    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, sourceId)
            statement.bindLong(2, 1L)
            var index = 3
            for (code in countryCodes) statement.bindText(index++, code)
            index = inputSize + 3
            statement.bindLong(index, limit.toLong())
            statement.bindLong(index + 1, offset.toLong())
            val keys = ArrayList<String>()
            while (statement.step()) keys.add(statement.getText(0))
            return keys
        } finally {
            statement.close()
        }
    }
}

package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A page of chosen adult film keys with the hidden checks: binds the source id, the
 * all-countries flag (1), the countries, the source fingerprint three times (hidden films, hidden
 * adult tabs, hidden countries), then limit and offset, and reads `chosen_key` of each row.
 */
class HiddenFilteredKeysQuery(
    val sql: String,
    val sourceId: Long,
    val countryCodes: List<String>,
    val inputSize: Int,
    val fingerprint: ByteArray,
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
            statement.bindBlob(index, fingerprint)
            statement.bindBlob(index + 1, fingerprint)
            statement.bindBlob(index + 2, fingerprint)
            statement.bindLong(index + 3, limit.toLong())
            statement.bindLong(index + 4, offset.toLong())
            val keys = ArrayList<String>()
            while (statement.step()) keys.add(statement.getText(0))
            return keys
        } finally {
            statement.close()
        }
    }
}

package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A page of chosen series keys of some provider categories: binds the source id, the countries,
 * the category ids, the source fingerprint twice (hidden series, hidden tabs), the tab-key prefix,
 * the rating flag three times, then limit and offset, and reads `chosen_key` of each row
 * (SeriesChooser; the series twin of the film category pages).
 */
class ChosenKeysQuery(
    val sql: String,
    val sourceId: Long,
    val countryCodes: List<String>,
    val countryCount: Int,
    val categoryIds: List<String>,
    val categoryCount: Int,
    val fingerprint: ByteArray,
    val tabKeyPrefix: String,
    val sortByRating: Boolean,
    val limit: Int,
    val offset: Int,
    val kind: Byte,
) : (SQLiteConnection) -> List<String> {

    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, sourceId)
            var index = 2
            for (code in countryCodes) statement.bindText(index++, code)
            index = countryCount + 2
            for (id in categoryIds) statement.bindText(index++, id)
            index = countryCount + categoryCount + 2
            statement.bindBlob(index++, fingerprint)
            statement.bindBlob(index++, fingerprint)
            statement.bindText(index++, tabKeyPrefix)
            repeat(3) { statement.bindBoolean(index++, sortByRating) }
            statement.bindLong(index++, limit.toLong())
            statement.bindLong(index, offset.toLong())
            val keys = ArrayList<String>()
            while (statement.step()) keys.add(statement.getText(0))
            return keys
        } finally {
            statement.close()
        }
    }
}

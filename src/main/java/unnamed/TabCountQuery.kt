package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Series cards counted per tab (VodImportTask's task 3): binds the source id, the countries, the
 * source fingerprint twice (hidden series, hidden tabs) and the tab-key prefix of the hidden-tab
 * key, and reads each row's tab key and count.
 */
class TabCountQuery(
    val sql: String,
    val sourceId: Long,
    val countryCodes: List<String>,
    val countryCount: Int,
    val fingerprint: ByteArray,
    val tabKeyPrefix: String,
    val kind: Byte,
) : (SQLiteConnection) -> List<SeriesTabCount> {

    override fun invoke(connection: SQLiteConnection): List<SeriesTabCount> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, sourceId)
            var index = 2
            for (code in countryCodes) statement.bindText(index++, code)
            index = countryCount + 2
            statement.bindBlob(index++, fingerprint)
            statement.bindBlob(index++, fingerprint)
            statement.bindText(index, tabKeyPrefix)
            val rows = ArrayList<SeriesTabCount>()
            while (statement.step()) rows.add(SeriesTabCount(statement.getText(0), statement.getLong(1).toInt()))
            return rows
        } finally {
            statement.close()
        }
    }
}

package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * [VersionKeyQuery] with the vod_hidden checks: after the allow-adult flag it binds the source
 * fingerprint (hidden films), the fingerprint again and the source key (hidden tabs, stored as
 * sourceKey:tab_key).
 */
class VisibleVersionKeyQuery(
    val sql: String,
    val sourceId: Long,
    val countries: List<String>,
    val countryCount: Int,
    val keys: List<String>,
    val keyCount: Int,
    val allowAdult: Boolean,
    val fingerprint: ByteArray,
    val sourceKey: String,
) : (SQLiteConnection) -> List<FilmVersionRow> {

    override fun invoke(connection: SQLiteConnection): List<FilmVersionRow> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, sourceId)
            var index = 2
            for (country in countries) statement.bindText(index++, country)
            index = countryCount + 2
            for (key in keys) statement.bindText(index++, key)
            index = countryCount + keyCount + 2
            for (key in keys) statement.bindText(index++, key)
            index = countryCount + 2 * keyCount + 2
            statement.bindBoolean(index, allowAdult)
            statement.bindBlob(index + 1, fingerprint)
            statement.bindBlob(index + 2, fingerprint)
            statement.bindText(index + 3, sourceKey)
            val rows = ArrayList<FilmVersionRow>()
            while (statement.step()) {
                rows.add(FilmVersionRow(statement.getText(0), statement.getText(1), statement.getLong(2).toInt()))
            }
            return rows
        } finally {
            statement.close()
        }
    }
}

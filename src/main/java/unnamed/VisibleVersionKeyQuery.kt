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
            val index = VersionKeyQuery.bindWatched(statement, sourceId, countries, countryCount, keys, keyCount, allowAdult)
            statement.bindBlob(index + 1, fingerprint)
            statement.bindBlob(index + 2, fingerprint)
            statement.bindText(index + 3, sourceKey)
            return VersionKeyQuery.readVersionRows(statement)
        } finally {
            statement.close()
        }
    }
}

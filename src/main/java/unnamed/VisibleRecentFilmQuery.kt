package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * [RecentFilmQuery] with the vod_hidden checks: after the countries it binds the source
 * fingerprint (hidden films), the fingerprint again and the source key (hidden tabs), then the
 * row limit.
 */
class VisibleRecentFilmQuery(
    val sql: String,
    val sourceId: Long,
    val countries: List<String>,
    val countryCount: Int,
    val fingerprint: ByteArray,
    val sourceKey: String,
) : (SQLiteConnection) -> List<AddedFilmRow> {

    override fun invoke(connection: SQLiteConnection): List<AddedFilmRow> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, sourceId)
            var index = 2
            for (country in countries) statement.bindText(index++, country)
            index = countryCount + 2
            statement.bindBlob(index, fingerprint)
            statement.bindBlob(index + 1, fingerprint)
            statement.bindText(index + 2, sourceKey)
            statement.bindLong(index + 3, RecentFilmQuery.RECENT_ROW_LIMIT)
            return RecentFilmQuery.readAddedRows(statement)
        } finally {
            statement.close()
        }
    }
}

package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Runs the recently-added film lookup VodRepository builds: binds the source id, each country
 * and the row limit, and returns one [AddedFilmRow] per film row, newest first.
 */
class RecentFilmQuery(
    val sql: String,
    val sourceId: Long,
    val countries: List<String>,
    val countryCount: Int,
) : (SQLiteConnection) -> List<AddedFilmRow> {

    override fun invoke(connection: SQLiteConnection): List<AddedFilmRow> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, sourceId)
            var index = 2
            for (country in countries) statement.bindText(index++, country)
            statement.bindLong(countryCount + 2, RECENT_ROW_LIMIT)
            return readAddedRows(statement)
        } finally {
            statement.close()
        }
    }

    companion object {
        /** As many rows as the New row shows (VodRepository keeps 40 versions). */
        const val RECENT_ROW_LIMIT = 40L

        internal fun readAddedRows(statement: androidx.sqlite.SQLiteStatement): List<AddedFilmRow> {
            val rows = ArrayList<AddedFilmRow>()
            while (statement.step()) {
                rows.add(
                    AddedFilmRow(
                        statement.getText(0),
                        statement.getText(1),
                        if (statement.isNull(2)) null else statement.getLong(2),
                        statement.getLong(3).toInt(),
                    ),
                )
            }
            return rows
        }
    }
}

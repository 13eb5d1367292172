package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Runs the recently-watched film lookup VodRepository builds: binds the source id, each
 * country, the watched keys once for version_key and once more for key (the second run starts
 * [keyCount] after the first), then the allow-adult flag. One [FilmVersionRow] per film row.
 */
class VersionKeyQuery(
    val sql: String,
    val sourceId: Long,
    val countries: List<String>,
    val countryCount: Int,
    val keys: List<String>,
    val keyCount: Int,
    val allowAdult: Boolean,
) : (SQLiteConnection) -> List<FilmVersionRow> {

    override fun invoke(connection: SQLiteConnection): List<FilmVersionRow> {
        val statement = connection.prepare(sql)
        try {
            bindWatched(statement, sourceId, countries, countryCount, keys, keyCount, allowAdult)
            return readVersionRows(statement)
        } finally {
            statement.close()
        }
    }

    companion object {
        /** Binds the source id, the countries, the keys twice and the allow-adult flag; gives that flag's index. */
        internal fun bindWatched(
            statement: SQLiteStatement,
            sourceId: Long,
            countries: List<String>,
            countryCount: Int,
            keys: List<String>,
            keyCount: Int,
            allowAdult: Boolean,
        ): Int {
            statement.bindLong(1, sourceId)
            var index = 2
            for (country in countries) statement.bindText(index++, country)
            index = countryCount + 2
            for (key in keys) statement.bindText(index++, key)
            index = countryCount + keyCount + 2
            for (key in keys) statement.bindText(index++, key)
            index = countryCount + 2 * keyCount + 2
            statement.bindBoolean(index, allowAdult)
            return index
        }

        internal fun readVersionRows(statement: SQLiteStatement): List<FilmVersionRow> {
            val rows = ArrayList<FilmVersionRow>()
            while (statement.step()) {
                rows.add(FilmVersionRow(statement.getText(0), statement.getText(1), statement.getLong(2).toInt()))
            }
            return rows
        }
    }
}

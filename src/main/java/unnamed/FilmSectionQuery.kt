package unnamed

import androidx.sqlite.SQLiteConnection

/** Whether the source's films of [countryCode] fill a religion tab (CategoryListLoader's check). */
class FilmSectionQuery(val sourceId: Long, val countryCode: String) : (SQLiteConnection) -> Boolean {

    override fun invoke(connection: SQLiteConnection): Boolean =
        tabExists(connection, "SELECT EXISTS(SELECT 1 FROM film WHERE source_id = ? AND country_code = ? AND tab_key = 'religion')", sourceId, countryCode)
}

/** Whether the source's series of [countryCode] fill a religion tab (CategoryListLoader's check). */
class SeriesSectionQuery(val sourceId: Long, val countryCode: String) : (SQLiteConnection) -> Boolean {

    override fun invoke(connection: SQLiteConnection): Boolean =
        tabExists(connection, "SELECT EXISTS(SELECT 1 FROM series WHERE source_id = ? AND country_code = ? AND tab_key = 'religion')", sourceId, countryCode)
}

private fun tabExists(connection: SQLiteConnection, sql: String, sourceId: Long, countryCode: String): Boolean {
    val statement = connection.prepare(sql)
    try {
        statement.bindLong(1, sourceId)
        statement.bindText(2, countryCode)
        return statement.step() && statement.getLong(0) != 0L
    } finally {
        statement.close()
    }
}

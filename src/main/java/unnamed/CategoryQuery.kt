/*
 * A callback run on an open connection that prepares the given SQL, binds its parameters by
 * position, resolves result columns by name and collects every stepped row, closing the statement
 * on every exit.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Runs the user-category lookup CategoryListLoader builds: binds the source fingerprint, the
 * section and each country code, and returns one [CacheEntry2] per user_category row.
 */
class CategoryQuery(
    val sql: String,
    val sourceFp: ByteArray,
    val section: String,
    val countryCodes: List<String>,
) : (SQLiteConnection) -> List<CacheEntry2> {

    override fun invoke(connection: SQLiteConnection): List<CacheEntry2> {
        val statement = connection.prepare(sql)
        try {
            statement.bindBlob(1, sourceFp)
            statement.bindText(2, section)
            // Country codes fill placeholders from 3 onward in list order: codes ["de","fr"] bind
            // to 3 and 4, and an empty list binds nothing past the section.
            var index = 3
            for (code in countryCodes) statement.bindText(index++, code)
            // Column indices are resolved by name once, before the loop, so the row reads below do
            // not rely on the order of the SELECT's columns.
            val fp = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp")
            val sectionIndex = CommonUtils2.getColumnIndexOrThrow(statement, "section")
            val id = CommonUtils2.getColumnIndexOrThrow(statement, "id")
            val country = CommonUtils2.getColumnIndexOrThrow(statement, "country_code")
            val name = CommonUtils2.getColumnIndexOrThrow(statement, "name")
            val createdAt = CommonUtils2.getColumnIndexOrThrow(statement, "created_at")
            val rows = ArrayList<CacheEntry2>()
            while (statement.step()) {
                rows.add(
                    CacheEntry2(
                        statement.getBlob(fp), statement.getText(sectionIndex), statement.getLong(id),
                        statement.getText(country), statement.getText(name), statement.getLong(createdAt),
                    ),
                )
            }
            return rows
        } finally {
            // Runs whether the rows were all read or a bind or step failed, so the prepared
            // statement is released either way.
            statement.close()
        }
    }
}

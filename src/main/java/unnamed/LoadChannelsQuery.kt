package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A page of the phone's channel list (ChannelListLoader): the channels CountCatalogueChannelsQuery counts, with the same
 * values, as PhoneChannelRow rows (hidden by channel, category or country, moved), those of the [selection] country
 * first (as the TV's search puts the current country first), then by country name, category order, provider order and
 * key; [limit] rows from [offset] (a limit of -1 is all of them).
 */
class LoadChannelsQuery(
    private val sourceFp: ByteArray,
    private val sourceId: Long,
    private val country: String,
    private val category: String,
    private val hiddenOnly: Boolean,
    private val adult: Boolean,
    private val movedOnly: Boolean,
    private val hasQuery: Boolean,
    private val text: String,
    private val hasTerms: Boolean,
    term1: String, term2: String, term3: String, term4: String, term5: String, term6: String, term7: String, term8: String,
    private val selection: Any?,
    private val limit: Int,
    private val offset: Int,
) : (Any?) -> Any? {
    private val terms = listOf(term1, term2, term3, term4, term5, term6, term7, term8)

    override fun invoke(connection: Any?): Any? =
        (connection as SQLiteConnection).prepare(
            "SELECT ${CountCatalogueChannelsQuery.COLUMNS} ${CountCatalogueChannelsQuery.FROM_WHERE} " +
                "ORDER BY CASE WHEN ?19 IS NOT NULL AND ch.country_code = ?19 THEN 0 ELSE 1 END, co.name, ch.country_code, " +
                "cat.sort_order, cat.name, ch.provider_order, ch.`key` LIMIT ?20 OFFSET ?21"
        ).use { statement ->
            CountCatalogueChannelsQuery.bind(statement, sourceId, country, category, hiddenOnly, sourceFp, adult, movedOnly, hasQuery, text, hasTerms, terms)
            val current = selection as String?
            if (current == null) statement.bindNull(19) else statement.bindText(19, current)
            statement.bindLong(20, limit.toLong())
            statement.bindLong(21, offset.toLong())
            val rows = ArrayList<PhoneChannelRow>()
            while (statement.step()) {
                rows.add(
                    PhoneChannelRow(
                        statement.getText(0), statement.getText(1), statement.getText(2), statement.getText(3), statement.getText(4),
                        if (statement.isNull(5)) null else statement.getText(5),
                        statement.getLong(6) != 0L, statement.getLong(7) != 0L, statement.getLong(8) != 0L, statement.getLong(9) != 0L,
                    )
                )
            }
            rows
        }
}

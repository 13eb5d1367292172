package unnamed

import androidx.sqlite.SQLiteConnection

/** One row of a chosen-key page: the `chosen_key` column, the key of the row a card shows. */
typealias RollupRow = String

/**
 * A page of chosen keys, one per card: binds the source id, the countries, the source
 * fingerprint twice (hidden entries, hidden tabs), the tab-key prefix of the hidden-tab key,
 * then limit and offset, and reads `chosen_key` of each row. Kinds 0 (all series) and 1
 * (recently changed series) come from SeriesQuery, kind 2 (one film tab) from ChosenFilmKeyQuery;
 * their SQL takes the same bind order.
 */
class FetchSeriesBlock(
    val sql: String,
    val sourceId: Long,
    val countryCodes: List<String>,
    val inputSize: Int,
    val hiddenKeys: ByteArray,
    val sourceFingerprint: String?,
    val limit: Int,
    val offset: Int,
    val kind: Byte,
) : (SQLiteConnection) -> List<RollupRow> {

    override fun invoke(connection: SQLiteConnection): List<RollupRow> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, sourceId)
            var index = 2
            for (code in countryCodes) statement.bindText(index++, code)
            index = inputSize + 2
            statement.bindBlob(index, hiddenKeys)
            statement.bindBlob(index + 1, hiddenKeys)
            val prefix = sourceFingerprint
            if (prefix == null) statement.bindNull(index + 2) else statement.bindText(index + 2, prefix)
            statement.bindLong(index + 3, limit.toLong())
            statement.bindLong(index + 4, offset.toLong())
            val keys = ArrayList<RollupRow>()
            while (statement.step()) keys.add(statement.getText(0))
            return keys
        } finally {
            statement.close()
        }
    }
}

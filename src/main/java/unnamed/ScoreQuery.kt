package unnamed

import androidx.sqlite.SQLiteConnection

/** A watched channel of the source: its key, watch score, last watch time and name. */
data class ScoreRow(val id: String, val score: Double, val publishedAt: Long?, val label: String)

/** A watched channel as the search ranks it (ScoreDecayRanker decays [score] to the search's time). */
data class ScoreEntry(val id: String, val score: Double, val publishedAt: Long?, val label: String)

/**
 * The source's watched channels (channel_stat of fingerprint [sourceFp] joined to the channels of
 * [sourceId]) that the search may show: not hidden, adult ones only when [adult].
 */
class ScoreQuery(
    private val sourceId: Long,
    private val sourceFp: ByteArray,
    private val adult: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? =
        (connection as SQLiteConnection).prepare(SQL).use { statement ->
            statement.bindLong(1, sourceId)
            statement.bindBlob(2, sourceFp)
            statement.bindLong(3, if (adult) 1L else 0L)
            statement.bindBlob(4, sourceFp)
            val rows = ArrayList<ScoreRow>()
            while (statement.step()) {
                val watched = if (statement.isNull(2)) null else statement.getLong(2)
                rows.add(ScoreRow(statement.getText(0), statement.getDouble(1), watched, statement.getText(3)))
            }
            rows
        }

    private companion object {
        const val SQL =
            "SELECT cs.channel_key, cs.score, cs.last_watched, ch.name FROM channel_stat cs JOIN channel ch ON ch.source_id = ? AND ch.`key` = cs.channel_key JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE cs.source_fp = ? AND (? = 1 OR (ch.is_adult = 0 AND cat.is_adult = 0)) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'channel' AND h.`key` = ch.`key`)"
    }
}

/**
 * The search's order of watched channels, one step per kind: 19 the decayed score (from the map
 * [first]) highest first; 20 then, after the comparator [first], the latest watched first (never
 * watched last); 21 then, after the comparator [first], by key.
 */
class ScoreComparator(private val first: Any, private val kind: Byte) : Comparator<ScoreEntry> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: ScoreEntry, b: ScoreEntry): Int = when (kind.toInt()) {
        19 -> {
            val scores = first as Map<ScoreEntry, Double>
            (scores[b] ?: 0.0).compareTo(scores[a] ?: 0.0)
        }
        20 -> (first as Comparator<ScoreEntry>).compare(a, b).takeIf { it != 0 }
            ?: (b.publishedAt ?: Long.MIN_VALUE).compareTo(a.publishedAt ?: Long.MIN_VALUE)
        else -> (first as Comparator<ScoreEntry>).compare(a, b).takeIf { it != 0 } ?: a.id.compareTo(b.id)
    }
}

package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Counts the channels of the phone's channel list (ChannelListLoader): source [sourceId], the [country] and the
 * [category] (by name; empty for any), adult ones only when [adult], only hidden ones with [hiddenOnly], only moved ones
 * with [movedOnly], and with [hasQuery] those whose name matches [text] as the channel search matches it (whole compact
 * name, its start, every one of the eight [terms] at a word's start when [hasTerms], or a part of three characters or
 * more). Called CountChannelsQuery by the loader; that name is the search's count.
 */
class CountCatalogueChannelsQuery(
    private val sourceId: Long,
    private val country: String,
    private val category: String,
    private val hiddenOnly: Boolean,
    private val sourceFp: ByteArray,
    private val adult: Boolean,
    private val movedOnly: Boolean,
    private val hasQuery: Boolean,
    private val text: String,
    private val hasTerms: Boolean,
    vararg terms: String,
) : (Any?) -> Any? {
    private val terms = terms.toList()

    override fun invoke(connection: Any?): Any? =
        (connection as SQLiteConnection).prepare("SELECT COUNT(*) $FROM_WHERE").use { statement ->
            bind(statement, sourceId, country, category, hiddenOnly, sourceFp, adult, movedOnly, hasQuery, text, hasTerms, terms)
            if (statement.step()) statement.getLong(0).toInt() else 0
        }

    companion object {
        private const val HIDDEN_CHANNEL = "EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ?5 AND h.kind = 'channel' AND h.`key` = ch.`key`)"
        private const val HIDDEN_CATEGORY = "EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ?5 AND h.kind = 'category' AND h.`key` = cat.country_code || ':' || cat.name)"
        private const val HIDDEN_COUNTRY = "EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ?5 AND h.kind = 'country' AND h.`key` = ch.country_code)"
        private const val MOVED = "EXISTS (SELECT 1 FROM channel_override o WHERE o.source_fp = ?5 AND o.channel_key = ch.`key`)"
        private const val WORDS =
            "instr(' ' || ch.name_words, ' ' || ?11) > 0 AND instr(' ' || ch.name_words, ' ' || ?12) > 0 AND instr(' ' || ch.name_words, ' ' || ?13) > 0 AND instr(' ' || ch.name_words, ' ' || ?14) > 0 AND " +
                "instr(' ' || ch.name_words, ' ' || ?15) > 0 AND instr(' ' || ch.name_words, ' ' || ?16) > 0 AND instr(' ' || ch.name_words, ' ' || ?17) > 0 AND instr(' ' || ch.name_words, ' ' || ?18) > 0"

        /** The columns of a PhoneChannelRow, in its constructor's order. */
        const val COLUMNS =
            "ch.`key`, ch.name, ch.country_code, co.name, cat.name, cat.canonical, $HIDDEN_CHANNEL, $HIDDEN_CATEGORY, $HIDDEN_COUNTRY, $MOVED"

        /** The tables and conditions both list queries share; parameters ?1 to ?18 as [bind] sets them. */
        const val FROM_WHERE =
            "FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id " +
                "JOIN country co ON co.source_id = ch.source_id AND co.code = ch.country_code " +
                "WHERE ch.source_id = ?1 AND (?2 = '' OR ch.country_code = ?2) AND (?3 = '' OR cat.name = ?3) " +
                "AND (?6 = 1 OR (ch.is_adult = 0 AND cat.is_adult = 0 AND cat.canonical IS NOT 'adult')) " +
                "AND (?4 = 0 OR $HIDDEN_CHANNEL OR $HIDDEN_CATEGORY OR $HIDDEN_COUNTRY) AND (?7 = 0 OR $MOVED) " +
                "AND (?8 = 0 OR ch.name_compact = ?9 OR substr(ch.name_compact, 1, length(?9)) = ?9 OR (?10 AND $WORDS) " +
                "OR (length(?9) >= 3 AND instr(ch.name_compact, ?9) > 0))"

        fun bind(
            statement: SQLiteStatement, sourceId: Long, country: String, category: String, hiddenOnly: Boolean, sourceFp: ByteArray,
            adult: Boolean, movedOnly: Boolean, hasQuery: Boolean, text: String, hasTerms: Boolean, terms: List<String>,
        ) {
            statement.bindLong(1, sourceId)
            statement.bindText(2, country)
            statement.bindText(3, category)
            statement.bindLong(4, if (hiddenOnly) 1L else 0L)
            statement.bindBlob(5, sourceFp)
            statement.bindLong(6, if (adult) 1L else 0L)
            statement.bindLong(7, if (movedOnly) 1L else 0L)
            statement.bindLong(8, if (hasQuery) 1L else 0L)
            statement.bindText(9, text)
            statement.bindLong(10, if (hasTerms) 1L else 0L)
            for (index in 0 until 8) statement.bindText(11 + index, terms.getOrNull(index) ?: "")
        }
    }
}

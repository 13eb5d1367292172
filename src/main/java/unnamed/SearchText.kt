package unnamed

import java.text.Normalizer
import java.util.Locale

/** [text] cut to at most [limit] characters (the search box's limit). */
fun truncateText(limit: Int, text: String): String = if (text.length <= limit) text else text.substring(0, limit)

/**
 * A search text as the channel search matches it: lower case, accents dropped, every run of
 * characters that are neither letters nor digits one word break.
 */
class QueryDocument(text: String) {
    @JvmField
    val words: List<String> = Normalizer.normalize(text.lowercase(Locale.ROOT), Normalizer.Form.NFD)
        .replace(MARKS, "")
        .split(BREAKS)
        .filter { it.isNotEmpty() }

    /** Nothing to search for: no letter or digit in the text. */
    fun isEmpty(): Boolean = words.isEmpty()

    private companion object {
        val MARKS = Regex("\\p{Mn}+")
        val BREAKS = Regex("[^\\p{L}\\p{N}]+")
    }
}

/**
 * A channel name in the stored form the channel search matches (the channel table's name_words and
 * name_compact): the name as lists show it ([SortOrder]), split into words by [QueryDocument]'s
 * rule. [words] holds them one space apart, so a term matches at a word's start; [compact] runs them
 * together, as [Parsed.normalized] does with the query.
 */
class SearchName(name: String) {
    private val parts = QueryDocument(SortOrder.normalize(name, true)).words

    @JvmField val words: String = parts.joinToString(" ")

    @JvmField val compact: String = parts.joinToString("")
}

/**
 * The search terms CountChannelsQuery binds: [normalized] is the words run together (matched
 * against a channel's compact name), [terms] the first eight words padded with empty ones (the
 * word-start matches), and [exact] whether those eight slots hold every word, so the word match
 * may count.
 */
class Parsed(document: QueryDocument, @Suppress("UNUSED_PARAMETER") kind: Byte) {
    @JvmField val normalized: String = document.words.joinToString("")

    @JvmField val exact: Boolean = document.words.isNotEmpty() && document.words.size <= TERM_SLOTS

    @JvmField val terms: List<String> = List(TERM_SLOTS) { document.words.getOrNull(it) ?: "" }

    private companion object {
        const val TERM_SLOTS = 8
    }
}

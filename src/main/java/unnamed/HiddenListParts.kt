package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.util.Locale

// The pieces CategoryLabelLoader (the phone's list of hidden channels, categories and countries, J12) reads
// through, under the names its lines use.

/**
 * One row of the hidden list: what is hidden ([kind], [key] as the hidden table stores it), the text shown
 * for it ([label]: a channel's status, a category's or country's name), the country it belongs to, and
 * whether a hidden channel is still in the playlist.
 */
data class CategoryEntry(
    val kind: FilterKind,
    val key: String,
    val label: String?,
    val region: String?,
    val available: Boolean,
)

/** A category's built-in genre: the same enum the category labels read. */
typealias CategoryGenre = AgeRating

/**
 * The locale named by the first usable tag of [tags] (comma-separated; blank entries and "*" skipped,
 * "pt_BR" read as "pt-BR"), or null when none names a language.
 */
fun localeForTag(tags: String?): Locale? {
    val tag = tags?.split(',')?.asSequence()?.map { it.trim() }?.firstOrNull { it.isNotEmpty() && it != "*" }
        ?: return null
    val locale = Locale.forLanguageTag(tag.replace('_', '-'))
    return if (locale.language.isNotEmpty()) locale else null
}

/** The first comparison of the hidden list's order; kind 1 compares the entries' kinds in FilterKind order. */
class BaseComparator(private val variant: Int) : Comparator<CategoryEntry> {
    override fun compare(a: CategoryEntry, b: CategoryEntry): Int = when (variant) {
        1 -> a.kind.compareTo(b.kind)
        else -> throw IllegalArgumentException("BaseComparator kind $variant")
    }
}

/**
 * [first], then on a tie one more field: kind 0 the label (case-insensitive), 2 the region (case-insensitive),
 * 1 the key; a missing text sorts first.
 */
class Comparator2(private val first: Comparator<CategoryEntry>, private val variant: Int) : Comparator<CategoryEntry> {
    override fun compare(a: CategoryEntry, b: CategoryEntry): Int {
        val result = first.compare(a, b)
        if (result != 0) return result
        return when (variant) {
            0 -> compareText(a.label, b.label)
            2 -> compareText(a.region, b.region)
            1 -> a.key.compareTo(b.key)
            else -> throw IllegalArgumentException("Comparator2 kind $variant")
        }
    }

    private fun compareText(a: String?, b: String?): Int = when {
        a == null -> if (b == null) 0 else -1
        b == null -> 1
        else -> String.CASE_INSENSITIVE_ORDER.compare(a, b)
    }
}

/** The country rows of a source (NorverioDatabase's regions): [find] is one country by its code. */
class RegionDao(private val database: NorverioDatabase) {
    suspend fun find(sourceId: Long, code: String): CountryEntity? =
        Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, code, null, 7.toByte())) as CountryEntity?
}

fun NorverioDatabase.regionDao(): RegionDao = RegionDao(this)

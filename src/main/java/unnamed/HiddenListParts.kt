package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.util.Locale

// The pieces CategoryLabelLoader (the phone's list of hidden channels, categories and countries) reads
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

/** The hidden channel [key]'s row in source [sourceId] (CatalogQuery 4), or null once the playlist no longer has it. */
suspend fun CatalogSource.findByKey(sourceId: Long, key: String): ChannelEntity? =
    Coroutines.performSuspending(db, true, false, CatalogQuery(sourceId, key, 4.toByte())) as ChannelEntity?

/** A channel without an event state is listed at any time; an event channel only in its window ([existsInPlaylist]). */
val ChannelEntity.isAvailable: Boolean get() = eventStatus == EventType.NONE.code

/** The channel's event, which the hidden list describes when the channel isn't listed now. */
val ChannelEntity.detail: ChannelEvent
    get() = ChannelEvent(EventType.entries.firstOrNull { it.code == eventStatus } ?: EventType.NONE, eventStartUtc, eventTitle)

/** An event channel's event: its state, start and title as the channel row stores them. */
class ChannelEvent(val type: EventType, val startUtc: Long?, val title: String?)

/**
 * Whether the channel lists show channel [key] of source [sourceId] now: a channel outside the events category
 * always, an events-category one only inside its event's window (ChannelRepository's rule).
 */
suspend fun CatalogSource.existsInPlaylist(key: String, sourceId: Long): Boolean? {
    val now = System.currentTimeMillis()
    return Coroutines.performSuspending(db, true, false, { connection: Any? ->
        val statement = (connection as Database2).prepare(
            "SELECT EXISTS(SELECT 1 FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.`key` = ? AND (cat.canonical IS NOT 'events' OR (ch.event_status = 2 AND (ch.event_start_utc IS NULL OR ? <= ch.event_start_utc + 14400000)) OR (ch.event_status = 1 AND ch.event_start_utc IS NOT NULL AND ? >= ch.event_start_utc - 1800000 AND ? <= ch.event_start_utc + 14400000)))"
        )
        try {
            statement.bindLong(1, sourceId)
            statement.bindText(2, key)
            statement.bindLong(3, now)
            statement.bindLong(4, now)
            statement.bindLong(5, now)
            statement.moveToNext() && statement.getLong(0) != 0L
        } finally {
            statement.close()
        }
    }) as Boolean?
}

/** The status text of a hidden channel that isn't listed now (the channel-availability meaning of ChannelStatus). */
object ChannelAvailability {
    /**
     * "scheduled" for an event still to come, "ended" for one whose window has closed, "unavailable" for a
     * channel without a dated event; [withTitle] adds the event's title after a colon.
     */
    fun describe(event: ChannelEvent, withTitle: Boolean): String {
        val start = event.startUtc
        val state = when {
            event.type == EventType.NONE || start == null -> "unavailable"
            System.currentTimeMillis() < start - 1800000L -> "scheduled"
            else -> "ended"
        }
        val title = event.title
        return if (withTitle && !title.isNullOrBlank()) "$state: $title" else state
    }
}

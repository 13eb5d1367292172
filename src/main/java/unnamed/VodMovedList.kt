package unnamed

import android.content.res.Resources
import androidx.sqlite.SQLiteConnection
import app.norverio.R
import java.text.Collator

// The phone's list of a country's moved films or series ("/api/{t}/vod/moved", ApiRoutes kind 10) through its VOD
// gateway (ContentRepository2). moveAll is the first commit's, split out of the pending VodMoveSync.kt; the pieces it
// names were lost and are written from its calls.

/** A film or series of a country that the user moved: its key, title and year, its tab now and the country. */
class MovedVodItem(val id: String, val name: String, val info: Int?, val targetCode: String, val targetId: String)

/** A moved film or series as the phone lists it: its key, title, year, the tab it is in and that tab's label. */
class ActionRecord(val id: String, val name: String, val info: Int?, val targetCode: String, val label: String)

suspend fun moveAll(
    session: ContentRepository2,
    type: MediaKind,
    kind: String,
    localeTag: String,
): List<ActionRecord> {
    val items =
        loadMovedItems(
            session,
            type,
            kind
        )
    // Returning here skips the locale, collator and name lookups when nothing was moved.
    if (items.isEmpty()) {
        return emptyList<ActionRecord>()
    }
    val locale = session.resolveLocale(localeTag)
    val resources = createLocalizedResources(session.context, locale)
    val collator = Collator.getInstance(locale)
    // Letters and accents decide the order, case differences do not.
    collator.strength = Collator.SECONDARY
    val store = session.preferences
    val storedBytes: ByteArray? = store.getLatestId()
    val bytes: ByteArray? =
        if (storedBytes == null) null else if (storedBytes.isEmpty()) null else storedBytes
    val decoded: Map<String, String>? =
        if (bytes == null) null
        else decodeNames(session, bytes, type)
    val names = decoded ?: emptyMap()
    val list = ArrayList<ActionRecord>()
    // Items whose target code has no category, or whose name cannot be resolved, are dropped.
    // The logged count can therefore be lower than items.size.
    for (item in items) {
        val code = item.targetCode
        val category = CategoryLookup.fromString(code)
        val record: ActionRecord? =
            if (category == null) {
                null
            } else {
                val name = resolveName(resources, item.targetCode, category, item.targetId, names)
                if (name == null) null else ActionRecord(item.id, item.name, item.info, item.targetCode, name)
            }
        if (record != null) {
            list.add(record)
        }
    }
    val sorted = list.sortedWith(compareBy(collator) { it.name })
    session.guideStore("action=vod_moved kind=${type.key} count=${sorted.size}")
    return sorted
}

/**
 * The active source's [type] entries of [country] that the user moved (vod_override, under the source's fingerprint):
 * one per moved version, with the key, title and year of its first row there, in the order they were moved.
 */
suspend fun loadMovedItems(repo: ContentRepository2, type: MediaKind, country: String): List<MovedVodItem> {
    val sourceId = repo.activeSourceId() ?: return emptyList()
    val sql = if (type == MediaKind.FILM) {
        "SELECT MIN(f.`key`), MIN(f.title), MIN(f.year), o.tab_key FROM vod_override o JOIN source s ON s.fp = o.source_fp JOIN film f ON f.source_id = s.id AND f.version_key = o.`key` AND f.country_code = ? WHERE s.id = ? AND o.kind = 'film' GROUP BY o.`key` ORDER BY o.moved_at"
    } else {
        "SELECT MIN(e.`key`), MIN(e.title), MIN(e.year), o.tab_key FROM vod_override o JOIN source s ON s.fp = o.source_fp JOIN series e ON e.source_id = s.id AND e.version_key = o.`key` AND e.country_code = ? WHERE s.id = ? AND o.kind = 'series' GROUP BY o.`key` ORDER BY o.moved_at"
    }
    @Suppress("UNCHECKED_CAST")
    return Coroutines.performSuspending(repo.database, true, false, { connection: Any? ->
        (connection as SQLiteConnection).prepare(sql).use { statement ->
            statement.bindText(1, country)
            statement.bindLong(2, sourceId)
            val items = ArrayList<MovedVodItem>()
            while (statement.step()) {
                val year = if (statement.isNull(2)) null else statement.getLong(2).toInt()
                items.add(MovedVodItem(statement.getText(0), statement.getText(1), year, statement.getText(3), country))
            }
            items
        }
    }) as List<MovedVodItem>
}

/** The names of the user categories of the source fingerprint [fingerprint] in [type]'s section, by their tab key. */
suspend fun decodeNames(repo: ContentRepository2, fingerprint: ByteArray, type: MediaKind): Map<String, String> {
    val sql = "SELECT id, name FROM user_category WHERE source_fp = ? AND section = ?"
    @Suppress("UNCHECKED_CAST")
    return Coroutines.performSuspending(repo.database, true, false, { connection: Any? ->
        (connection as SQLiteConnection).prepare(sql).use { statement ->
            statement.bindBlob(1, fingerprint)
            statement.bindText(2, type.value)
            val names = HashMap<String, String>()
            while (statement.step()) names[CategoryKeys.userCategoryKey(statement.getLong(0))] = statement.getText(1)
            names
        }
    }) as Map<String, String>
}

/**
 * The label of the tab [code] ([category] as CategoryLookup reads it) in [country], as the phone's tab list labels it;
 * a user category takes its name from [names] (null when it has none), adult has none.
 */
fun resolveName(resources: Resources, code: String, category: KeyProvider, country: String, names: Map<String, String>): String? =
    when (category) {
        is UserCategoryId -> names[code]
        is GenreKey -> Defaults3.label(resources, category.genre)
        is HomeTab2 -> classicTabLabel(resources, country, null)
        is ReligionKey -> resources.getString(R.string.vod_tab_religion)
        is HistoryTab, is CollectionsKey -> resources.getString(R.string.category_other)
        else -> null
    }

package unnamed

import androidx.sqlite.SQLiteConnection
import java.text.Collator

// The phone's VOD countries and hidden lists ("/api/{t}/vod/countries" and "/vod/hidden", ApiRoutes kinds 11 and 8)
// through its VOD gateway (ContentRepository2). Their handlers were lost and no first-commit file reads them: they are
// written over the countries the TV's browse offers (VodDatabaseQuery kind 4, SourceQueryAction kind 17) and the hides
// the phone makes (vod_hidden, VodHides), with the tab labels of the moved list (resolveName).

/** A country, film, series or tab as the phone lists it: its key or code, its name or title, and a film's or series' year. */
class PhoneVodEntry(val key: String, val title: String, val year: Int?)

/**
 * The countries the active source has [mode] entries in (not adult), as the TV's browse offers them, each named in the
 * phone's [language] and ordered by that name.
 */
suspend fun ContentRepository2.loadVodCountries(mode: MediaKind, language: String): List<PhoneVodEntry> {
    val sourceId = activeSourceId() ?: return emptyList()
    @Suppress("UNCHECKED_CAST")
    val codes = if (mode == MediaKind.FILM) {
        Coroutines.performSuspending(database, true, false, VodDatabaseQuery(sourceId, 4.toByte())) as List<String?>
    } else {
        Coroutines.performSuspending(database, true, false, SourceQueryAction(sourceId, 17.toByte())) as List<String?>
    }
    val locale = resolveLocale(language)
    val resources = createLocalizedResources(context, locale)
    val collator = Collator.getInstance(locale)
    collator.strength = Collator.SECONDARY
    val countries = codes.filterNotNull().map { PhoneVodEntry(it, getRegionName(resources, locale, it, it), null) }
        .sortedWith(compareBy(collator) { it.title })
    guideStore("action=vod_countries kind=${mode.key} count=${countries.size}")
    return countries
}

/**
 * What the user hid in [country] of the active source's [mode] entries: the films or series (by title, each with the
 * key of its first row there), and the tabs labelled in the phone's [language] as the moved list labels them.
 */
suspend fun ContentRepository2.loadHiddenEntries(mode: MediaKind, country: String, language: String): Pair<List<PhoneVodEntry>, List<PhoneVodEntry>> {
    val sourceId = activeSourceId() ?: return emptyList<PhoneVodEntry>() to emptyList()
    val fingerprint = preferences.getProfileKey() ?: ProfileKeys.DEFAULT
    val entrySql = if (mode == MediaKind.FILM) {
        "SELECT MIN(f.`key`), MIN(f.title), MIN(f.year) FROM vod_hidden h JOIN film f ON f.source_id = ? AND f.version_key = h.`key` AND f.country_code = ? WHERE h.source_fp = ? AND h.kind = 'film' GROUP BY h.`key` ORDER BY MIN(f.title)"
    } else {
        "SELECT MIN(e.`key`), MIN(e.title), MIN(e.year) FROM vod_hidden h JOIN series e ON e.source_id = ? AND e.version_key = h.`key` AND e.country_code = ? WHERE h.source_fp = ? AND h.kind = 'series' GROUP BY h.`key` ORDER BY MIN(e.title)"
    }
    val tabSql = "SELECT `key` FROM vod_hidden WHERE source_fp = ? AND kind = ? AND substr(`key`, 1, length(?) + 1) = ? || ':'"
    @Suppress("UNCHECKED_CAST")
    val rows = Coroutines.performSuspending(database, true, false, { connection: Any? ->
        val entries = ArrayList<PhoneVodEntry>()
        (connection as SQLiteConnection).prepare(entrySql).use { statement ->
            statement.bindLong(1, sourceId)
            statement.bindText(2, country)
            statement.bindBlob(3, fingerprint)
            while (statement.step()) {
                val year = if (statement.isNull(2)) null else statement.getLong(2).toInt()
                entries.add(PhoneVodEntry(statement.getText(0), statement.getText(1), year))
            }
        }
        val tabs = ArrayList<String>()
        connection.prepare(tabSql).use { statement ->
            statement.bindBlob(1, fingerprint)
            statement.bindText(2, mode.value + "_tab")
            statement.bindText(3, country)
            statement.bindText(4, country)
            while (statement.step()) tabs.add(statement.getText(0).substring(country.length + 1))
        }
        entries to tabs
    }) as Pair<List<PhoneVodEntry>, List<String>>
    val resources = createLocalizedResources(context, resolveLocale(language))
    val names = decodeNames(this, fingerprint, mode)
    // A tab whose key no longer reads as one (or a user category gone) is left out.
    val tabs = rows.second.mapNotNull { key ->
        CategoryLookup.fromString(key)?.let { resolveName(resources, key, it, country, names) }?.let { PhoneVodEntry(key, it, null) }
    }
    guideStore("action=vod_hidden kind=${mode.key} count=${rows.first.size + tabs.size}")
    return rows.first to tabs
}

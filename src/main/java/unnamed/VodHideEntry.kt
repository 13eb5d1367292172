package unnamed

import androidx.sqlite.SQLiteConnection

// The phone's VOD hides ("/api/{t}/vod/hide" and "/vod/unhide", VodHideRoutes) through its VOD
// gateway (ContentRepository2). hideVodEntry is the first commit's, split out of the pending VodTabsJob.kt; the pieces
// it and the route (VodSourceResolver.kt) name were lost and are written from their calls.

/** What a VOD request names: a film, a series or a tab of a country's films or series. */
enum class ContentKind(val tag: String) {
    FILM("film"),
    SERIES("series"),
    TAB("tab"),
}

/** A hide or unhide as the route read it: the kind, the key, and for a tab its films or series and its country. */
data class SourceRequest(val first: ContentKind, val second: String, val third: MediaKind?, val fourth: String?)

/** A hide that was done (or had nothing to do), or refused while an import runs. */
enum class HideResult { DONE, BUSY }

/** A hide refused for the request's [message] field. */
class HideRejected(val message: String)

object KindParser {
    /** The request's "kind": "film", "series" or "tab". */
    fun parseKind(name: String): ContentKind? = ContentKind.entries.firstOrNull { it.tag == name }

    /** A tab's "vod": "film" or "series". */
    fun parseVod(name: String): MediaKind? = MediaKind.values().firstOrNull { it.value == name }
}

/** A catalogue country code as the importer stores it ("FR", "INT", "ARAB"). */
object CountryValidator {
    @JvmField
    val pattern = Regex("^[A-Z]{2,5}$")

    fun isValid(code: String): Boolean = pattern.matches(code)
}

/** A tab key as the catalogue names its tabs ("genre:DRAMA", "classic", "~user:3"). */
object KeyValidator {
    @JvmField
    val pattern = Regex("^[A-Za-z0-9~:_-]+$")

    fun isValid(key: String): Boolean = pattern.matches(key)
}

/** The import runner's busy flag, as the VOD gateway reads it: nothing changes while an import runs. */
class ImportBusyCheck(private val imports: Evictor) {
    fun read(): Boolean = imports.isBusy()
}

/** A film or series of the active source as a hide finds it: its version key and whether that is hidden already. */
class HiddenVodEntry(val entryId: String, val isHidden: Boolean)

/** A version of a film or series: adult ones are locked. */
class VodEntryDetails(val isLocked: Boolean)

suspend fun ContentRepository2.activeSourceId(): Long? = preferences.activeSourceId() as Long?

/** The film or series [key] of source [sourceId] (the table is the kind's: film or series), or null. */
suspend fun ContentRepository2.findEntry(vod: MediaKind, sourceId: Long, key: String): HiddenVodEntry? {
    val fp = preferences.getProfileKey() ?: ProfileKeys.DEFAULT
    val sql = if (vod == MediaKind.FILM) {
        "SELECT f.version_key, EXISTS(SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'film' AND h.`key` = f.version_key) FROM film f WHERE f.source_id = ? AND f.`key` = ?"
    } else {
        "SELECT s.version_key, EXISTS(SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'series' AND h.`key` = s.version_key) FROM series s WHERE s.source_id = ? AND s.`key` = ?"
    }
    return Coroutines.performSuspending(database, true, false, { connection: Any? ->
        (connection as SQLiteConnection).prepare(sql).use { statement ->
            statement.bindBlob(1, fp)
            statement.bindLong(2, sourceId)
            statement.bindText(3, key)
            if (statement.step()) HiddenVodEntry(statement.getText(0), statement.getLong(1) != 0L) else null
        }
    }) as HiddenVodEntry?
}

/** The version [versionKey] of source [sourceId]: locked when one of its rows is adult; null when it has none. */
suspend fun ContentRepository2.findEntryDetails(vod: MediaKind, sourceId: Long, versionKey: String): VodEntryDetails? {
    val sql = if (vod == MediaKind.FILM) {
        "SELECT MAX(is_adult) FROM film WHERE source_id = ? AND version_key = ?"
    } else {
        "SELECT MAX(is_adult) FROM series WHERE source_id = ? AND version_key = ?"
    }
    return Coroutines.performSuspending(database, true, false, { connection: Any? ->
        (connection as SQLiteConnection).prepare(sql).use { statement ->
            statement.bindLong(1, sourceId)
            statement.bindText(2, versionKey)
            if (statement.step() && !statement.isNull(0)) VodEntryDetails(statement.getLong(0) != 0L) else null
        }
    }) as VodEntryDetails?
}

/** The country's classics tab title (MovieTagCatalog.classicTitles): a country with one has a classics tab. */
fun findCountry(code: String): Pair3<String, String>? =
    MovieTagCatalog.classicTitles.firstOrNull { (it as Pair3<*, *>).first == code } as Pair3<String, String>?

/**
 * Shows a hidden film, series (by its key) or tab of the active source again; an unknown one has nothing to show.
 */
internal suspend fun unhideVodEntry(repo: ContentRepository2, request: SourceRequest) {
    val kind = request.first
    val hiddenStore = repo.clock
    if (kind == ContentKind.TAB) {
        val tabVod = request.third ?: return
        val country = request.fourth ?: return
        hiddenStore.unhide(tabVod.value + "_tab", country + ":" + request.second)
    } else {
        val vod = if (kind == ContentKind.FILM) MediaKind.FILM else MediaKind.SERIES
        val sourceId = repo.activeSourceId() ?: return
        val entry = repo.findEntry(vod, sourceId, request.second) ?: return
        hiddenStore.unhide(vod.value, entry.entryId)
    }
    repo.guideStore("action=vod_unhide kind=" + kind.tag + " outcome=done")
}

internal suspend fun hideVodEntry(
    repo: ContentRepository2,
    request: SourceRequest
): Any {
    val kind = request.first
    val itemId = request.second
    val hiddenStore = repo.clock
    val logger = repo.guideStore
    // While busy, nothing is hidden and BUSY is returned before any request field is checked.
    if (repo.queryStore.read()) {
        logger("action=vod_hide kind=" + kind.tag + " outcome=busy")
        return HideResult.BUSY
    }
    val profileId = repo.activeSourceId()
    if (kind == ContentKind.TAB) {
        val vod = request.third ?: return HideRejected("vod")
        val country = request.fourth ?: return HideRejected("country")
        val section = CategoryLookup.fromString(itemId)
        // Adult sections report DONE without storing anything.
        if (section == AdultKey.INSTANCE) {
            logger("action=vod_hide kind=tab dropped=adult")
            return HideResult.DONE
        }
        val allowed: Boolean
        if (section is UserCategoryId) {
            // Locked sections need a stored key whose signature matches the section.
            val bytes = repo.preferences.getProfileKey()
            allowed = if (bytes != null) {
                // An empty stored key counts the same as no key.
                val sectionKey = bytes.takeUnless { it.isEmpty() }
                sectionKey != null &&
                    repo.database.categoryDao.enable(vod.value, sectionKey, country, section.categoryId)
            } else {
                false
            }
        } else {
            // Provider tabs can never be hidden. Other ids must parse back to the same key and be
            // one of the four listed section kinds.
            val candidate = if (itemId.startsWith("provider:")) {
                null
            } else {
                CategoryLookup.fromString(itemId)?.takeIf {
                    it.key == itemId && (it is GenreKey || it == HomeTab2.INSTANCE ||
                        it == ReligionKey.INSTANCE || it == HistoryTab.INSTANCE)
                }
            }
            allowed = if (candidate != null &&
                (candidate !is GenreKey || candidate.genre.supports(vod))
            ) {
                // A regional tab can be hidden only when the country has a non-blank provider.
                if (candidate != HomeTab2.INSTANCE) {
                    true
                } else {
                    val provider = findCountry(country)?.second
                    provider != null && !provider.isBlank()
                }
            } else {
                false
            }
        }
        if (!allowed) {
            return HideRejected("key")
        }
        if (vod == MediaKind.FILM) {
            hiddenStore.hideFilmTab(country, itemId)
        } else {
            hiddenStore.hideSeriesTab(country, itemId)
        }
        logger("action=vod_hide kind=tab outcome=done")
        return HideResult.DONE
    }
    val vod = if (kind == ContentKind.FILM) MediaKind.FILM else MediaKind.SERIES
    // Without a current profile there is no lookup, so the request ends as a noop.
    val entry = if (profileId == null) null else repo.findEntry(vod, profileId, itemId)
    if (entry != null && !entry.isHidden) {
        // The profileId assertion holds because entry is only looked up when profileId is
        // non-null. Locked entries and entries without details are left visible.
        val details = repo.findEntryDetails(vod, profileId!!, entry.entryId)
        if (details != null && !details.isLocked) {
            if (vod == MediaKind.FILM) {
                hiddenStore.hideFilm(entry.entryId)
            } else {
                hiddenStore.hideSeries(entry.entryId)
            }
            logger("action=vod_hide kind=" + kind.tag + " outcome=done")
            return HideResult.DONE
        }
    }
    logger("action=vod_hide kind=" + kind.tag + " outcome=noop")
    // A noop still returns DONE, so callers cannot tell it from an actual hide.
    return HideResult.DONE
}


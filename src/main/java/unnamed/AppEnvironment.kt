/*
 * Holds the app's dependencies as untyped fields and answers, from the Room database behind
 * `local`, whether a channel, category, film, series or version is adult. Every field is set by
 * the single constructor, and each method casts the field it needs back to a concrete type at the
 * point of use. Each database check either runs raw SQL through the writable helper or asks
 * `categoryDao`. `loadAdultChannelKeys` produces the key set that `isAdultByType` tests for
 * ordinal 0, and the companion checks look only at the key text.
 */
package unnamed

import androidx.room.withTransaction
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * AppEnvironment — общий держатель зависимостей. Один конструктор служит
 * сбору статистики плеера, другой — импорту пользовательских настроек.
 */
class AppEnvironment {
    val local: Any
    val remote: Any
    val metadata: Any
    val playlists: Any
    val films: Any
    val series: Any
    val settings: Any
    val prefs: Any?
    var usage: Any? = null
    val cache: Any
    val clock: Any
    val log: Any

    /**
     * Only `local` and `remote` are typed here; every other argument is stored as Any, so a wrong
     * object fails with a ClassCastException only where a method casts it.
     */
    constructor(
        local: NorverioDatabase,
        remote: ApiClient,
        metadata: Any,
        playlists: Any,
        films: Any,
        series: Any,
        settings: Any,
        prefs: Any?,
        usage: Any?,
        cache: Any,
        clock: Any,
        log: Any,
    ) {
        this.local = local
        this.remote = remote
        this.metadata = metadata
        this.playlists = playlists
        this.films = films
        this.series = series
        this.settings = settings
        this.prefs = prefs
        this.usage = usage
        this.cache = cache
        this.clock = clock
        this.log = log
    }

    /**
     * Ключи каналов источника, помеченных как взрослые: по признаку канала
     * или его категории.
     */
    fun loadAdultChannelKeys(sourceId: Long): HashSet<String> {
        // The LEFT JOIN keeps channels that have no matching category, so a channel's own flag
        // still counts; a category matches only within the same source. Keys found twice collapse
        // in the set, and a source with no adult channels gives an empty set.
        val keys = HashSet<String>()
        (local as NorverioDatabase).openHelper.writableDatabase.query(
            "SELECT c.`key` FROM channel c " +
                "LEFT JOIN category cat ON cat.id = c.category_id AND cat.source_id = c.source_id " +
                "WHERE c.source_id = ? AND (c.is_adult != 0 OR cat.is_adult != 0 OR cat.canonical = ?)",
            arrayOf(sourceId.toString(), "adult"),
        ).use { cursor ->
            while (cursor.moveToNext()) keys.add(cursor.getString(0))
        }
        return keys
    }

    /**
     * Взрослая ли категория: по имени или по признаку категории в БД.
     */
    suspend fun isAdultContent(sourceId: Long?, category: String, name: String): Boolean {
        // The name test ignores case and needs no database, so "Adult" is true even with a null
        // source.
        if (name.equals("adult", ignoreCase = true)) return true
        // Without a source or with an empty category there is no lookup, so the answer then rests
        // only on the name test above.
        val entity = if (sourceId == null || category.isEmpty()) {
            null
        } else {
            (local as NorverioDatabase).categoryDao.find(sourceId, category, name)
        }
        var canonical: String? = null
        if (entity != null) {
            if (entity.isAdult) return true
            canonical = entity.canonical
        }
        // The entity's flag wins; otherwise only a canonical of exactly "adult" (case-sensitive)
        // counts, and a missing entity gives false.
        return canonical == "adult"
    }

    /**
     * Проверка взрослого содержимого по виду скрытой записи. Для категории
     * [tag] имеет вид "раздел:категория".
     */
    suspend fun isAdultByType(
        sourceId: Long?,
        kind: FilterKind,
        tag: String,
        adult: Set<String>,
    ): Boolean = when (kind.ordinal) {
        // Ordinal 0 is a plain membership test against the caller's key set.
        0 -> tag in adult
        1 -> {
            // For "movies:Adult" sep is 6, giving category "movies" and name "Adult"; with no
            // colon sep is -1, so category is "" and the whole tag is the name; ":x" gives sep 0,
            // category "" and name "x", which skips the lookup.
            val sep = tag.indexOf(':')
            val category = if (sep > 0) tag.substring(0, sep) else ""
            val name = if (sep >= 0) tag.substring(sep + 1) else tag
            isAdultContent(sourceId, category, name)
        }
        // Ordinal 2 is never treated as adult.
        2 -> false
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Помечена ли запись фильма или сериала как взрослая.
     */
    fun hasAdultFlag(sourceId: Long?, kind: VodType, key: String): Boolean {
        // This text test runs before the source check, so "adult" or "x:ADULT" is true even when
        // sourceId is null.
        if (key.equals("adult", ignoreCase = true) || key.endsWith(":adult", ignoreCase = true)) return true
        if (sourceId == null) return false
        val sql = when (kind.ordinal) {
            0 -> "SELECT 1 FROM film WHERE source_id = ? AND key = ? AND is_adult != 0 LIMIT 1"
            1 -> "SELECT 1 FROM series WHERE source_id = ? AND key = ? AND is_adult != 0 LIMIT 1"
            // Ordinals 2 and 3 return false straight out of the `when`, with no query.
            2, 3 -> return false
            else -> throw NoWhenBranchMatchedException()
        }
        // moveToFirst is true only if the query found a row.
        return (local as NorverioDatabase).openHelper.writableDatabase
            .query(sql, arrayOf(sourceId.toString(), key))
            .use { it.moveToFirst() }
    }

    /**
     * То же по ключу версии или записи: взрослая ли она или лежит во взрослой вкладке.
     */
    fun isAdultVersion(sourceId: Long?, kind: MediaKind, key: String): Boolean {
        // Unlike `hasAdultFlag`, a null source gives false with no check on the key text.
        if (sourceId == null) return false
        val table = when (kind.ordinal) {
            0 -> "film"
            1 -> "series"
            else -> throw NoWhenBranchMatchedException()
        }
        // The table name comes only from the two fixed strings above. A row matches by version key
        // or plain key, and it counts if it is flagged adult or sits in the "adult" tab.
        return (local as NorverioDatabase).openHelper.writableDatabase.query(
            "SELECT 1 FROM `$table` WHERE source_id = ? " +
                "AND (version_key = ? OR `key` = ?) " + "AND (is_adult != 0 OR tab_key = ?) LIMIT 1",
            arrayOf(sourceId.toString(), key, key, "adult"),
        ).use { it.moveToFirst() }
    }

    companion object {
        /** Скрытая категория с взрослым именем после "раздел:". */
        @JvmStatic
        fun isAdultCategoryKey(kind: FilterKind, key: String): Boolean =
            kind == FilterKind.CATEGORY && ContentLabeler.isAdult(key.substringAfter(':').trim())

        /** Скрытая вкладка фильмов или сериалов с взрослым именем. */
        @JvmStatic
        fun isAdultTabKey(kind: VodType, key: String): Boolean =
            (kind == VodType.FILM_TAB || kind == VodType.SERIES_TAB) &&
                ContentLabeler.isAdult(key.substringAfter(':').trim())

        /**
         * Ordinal 0 maps to FILM and 1 to SERIES; any other ordinal throws.
         */
        @JvmStatic
        fun contentTypeOf(kind: MediaKind): ContentType = when (kind.ordinal) {
            0 -> ContentType.FILM
            1 -> ContentType.SERIES
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

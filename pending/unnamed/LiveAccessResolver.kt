package unnamed

import app.norverio.pairing.CatalogueGateway
import android.content.Context
import app.norverio.core.data.db.NorverioDatabase
import java.util.Locale

/**
 * Resolves access to live categories and the locale used for display.
 */
class LiveAccessResolver(
    val context: Context,
    val database: NorverioDatabase,
    val sourceStore: SourceStore,
    val tagStore: Repository,
    jobTracker: JobTracker,
    val cache: ProbeResultSupplier,
    val httpClient: CoroutineContextHolder,

) : CatalogueGateway {
    val dispatcher = ClockAdapter(jobTracker, 0.toByte())
    val mapper: Function1<*, *> = DefaultFunctions(7.toByte())

    /**
     * Returns true if the live category identified by [categoryKey] (`"<providerId>:<title>"`)
     * may be shown for [sourceId].
     */
    suspend fun isLiveChannelAllowed(sourceId: Long, categoryKey: String): Boolean {
        val sep = categoryKey.indexOf(':')
        // Both sides of the first colon must be non-empty. "12:News:HD" gives provider "12" and
        // title "News:HD".
        if (sep <= 0 || sep >= categoryKey.length - 1) return false
        val providerId = categoryKey.substring(0, sep)
        val title = categoryKey.substring(sep + 1)

        // An unknown provider for this source denies every category, "Other" included.
        database.getChannelDao().lookup(sourceId, providerId) ?: return false
        // "Other" is allowed without looking up a category row.
        if (title == "Other") return true

        if (!CategoryKeys.isUserCategory(title)) {
            // Provider category: allowed when it exists and is not an adult one.
            val categoryDao = database.getCategoryDao()
            val row = runQuery<CategoryRow?>(categoryDao.db, true, false, CategoryRowQuery(sourceId, providerId, title, 0.toByte())) ?: return false
            return !row.isAdult && row.tabKey != "adult"
        }

        // User-created category: needs a parsable id and non-empty cached data.
        val id = CategoryKeys.parseUserCategoryId(title) ?: return false
        val points = cache.fetchBytes() ?: return false
        // Empty cached bytes deny access, the same as missing ones.
        if (points.isEmpty()) return false
        return database.getLiveTrackPickDao().enable("live", points, providerId, id)
    }

    /** Resolves the requested tag to a Locale, falling back to the OS language then English. */
    fun resolveLocale(tag: String): Locale {
        parseLocaleTag(tag)?.let { return it }
        val system = context.resources.configuration.locales[0]
        // If the configuration has no first locale, this falls back to English.
        return system ?: Locale.ENGLISH
    }
}

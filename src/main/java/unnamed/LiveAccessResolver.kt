package unnamed

import app.norverio.pairing.CatalogueGateway
import android.content.Context
import app.norverio.core.data.db.NorverioDatabase
import java.util.Locale
import kotlinx.coroutines.withContext

/**
 * Resolves access to live categories and the locale used for display. It is the phone's catalogue gateway
 * (PhoneGateways.catalogue): favourites (FavouriteToggleCoroutine), hiding (hideEntry) and moving of live channels.
 * [dispatcher] says whether an import runs (nothing is changed meanwhile), [mapper] logs the outcomes.
 */
class LiveAccessResolver(
    val context: Context,
    val database: NorverioDatabase,
    val sourceStore: CatalogSource,
    val tagStore: Repository,
    jobTracker: BatchSource,
    val cache: ProbeResultSupplier,
    val httpClient: CoroutineContextHolder,

) : CatalogueGateway {
    val dispatcher: () -> Boolean = { jobTracker.isBusy() }
    val mapper: (String) -> Unit = ClockAdapter()

    override suspend fun setFavourite(key: String, favourite: Boolean): Any? =
        withContext(httpClient, FavouriteToggleCoroutine(this, key, favourite))

    override suspend fun hide(kind: FilterKind, key: String): Any = withContext(httpClient) { hideEntry(kind, key) }

    override suspend fun move(key: String, country: String, category: String): Any =
        withContext(httpClient) { moveCoroutine(this@LiveAccessResolver, key, country, category) }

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
        database.channelDao.lookup(sourceId, providerId) ?: return false
        // "Other" is allowed without looking up a category row.
        if (title == "Other") return true

        if (!CategoryKeys.isUserCategory(title)) {
            // Provider category: allowed when it exists and is not an adult one.
            val categoryDao = database.categoryDao
            val row = categoryDao.find(sourceId, providerId, title) ?: return false
            return !row.isAdult && row.canonical != "adult"
        }

        // User-created category: needs a parsable id and non-empty cached data.
        val id = CategoryKeys.parseUserCategoryId(title) ?: return false
        val points = cache.fetchBytes() ?: return false
        // Empty cached bytes deny access, the same as missing ones.
        if (points.isEmpty()) return false
        return database.categoryDao.enable("live", points, providerId, id)
    }

    /** Resolves the requested tag to a Locale, falling back to the OS language then English. */
    fun resolveLocale(tag: String): Locale {
        MiscUtils.parseLocale(tag)?.let { return it }
        val system = context.resources.configuration.locales[0]
        // If the configuration has no first locale, this falls back to English.
        return system ?: Locale.ENGLISH
    }
}

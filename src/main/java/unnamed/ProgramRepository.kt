package unnamed

import android.content.Context
import android.util.Log
import app.norverio.R
import app.norverio.core.data.db.NorverioDatabase
import java.util.Locale
import kotlinx.coroutines.withContext

/**
 * Builds the localized category rows from the categories held by [scope].
 * User-defined categories take their names from the live rows of the
 * active playlist stored in the local database.
 */
class ProgramRepository(
    private val context: Context,
    private val database: NorverioDatabase,
    private val scope: CategoryStore,
) {
    /**
     * Returns at most 200 rows. [server] may hold a comma-separated list of
     * language tags; the first usable one picks the locale for the labels,
     * otherwise the device locale is used. With [includeAdult] set only
     * adult categories are returned.
     */
    suspend fun loadPrograms(server: String?, includeAdult: Boolean): List<MovedRow> {
        // A missing first locale falls back to Locale.ROOT, so labels always resolve from some
        // configuration.
        var locale = context.resources.configuration.locales.get(0) ?: Locale.ROOT
        val serverTag = server?.trim() ?: ""
        if (serverTag.isNotEmpty()) {
            // The first entry that is neither blank nor "*" wins, so " *, pt_BR, en" picks
            // "pt_BR".
            val tag = serverTag.split(',')
                .asSequence()
                .map { it.trim() }
                .firstOrNull { it.isNotEmpty() && it != "*" }
            if (tag != null) {
                // forLanguageTag expects hyphens, so "pt_BR" becomes "pt-BR". A tag that gives no
                // language keeps the device locale.
                val requested = Locale.forLanguageTag(tag.replace('_', '-'))
                if (requested.language.isNotEmpty()) {
                    locale = requested
                }
            }
        }
        val resources = createLocalizedResources(context, locale)

        val allCategories = withContext(scope.dispatcher) { scope.fetchCategories() }

        // Names of user categories are only needed when at least one is present.
        val playlistKey = if (allCategories.any { CategoryKeys.isUserCategory(it.categoryName.trim()) }) {
            // Without a selected playlist, or with an empty key, the name map stays empty and
            // every user category is dropped below.
            scope.playlistSelection.currentId()
                ?.let { database.sourceDao.loadById(it) as ByteArray? }
                ?.takeIf { it.isNotEmpty() }
        } else null
        val streamNameById = playlistKey?.let { key ->
            (Coroutines.performSuspending(database, true, false, ChannelQueryExecutor(key, "live", 9.toByte())) as List<CacheEntry2>).associate { it.id to it.name }
        } ?: emptyMap()

        val out = ArrayList<MovedRow>()
        for (cat in allCategories) {
            // With includeAdult set, only adult categories pass. Without it, all categories pass.
            if (includeAdult && !cat.isAdult()) continue
            val displayKey = when {
                cat.isAdult() -> resources.getString(R.string.category_adult)
                CategoryKeys.isUserCategory(cat.categoryName.trim()) -> {
                    // A user category is skipped, not given a fallback label, when its key cannot
                    // be parsed or no live stream of the playlist has that id.
                    val streamId = CategoryKeys.parseUserCategoryId(cat.categoryName) ?: continue
                    streamNameById[streamId] ?: continue
                }
                else -> {
                    val canonical = cat.getCategoryCanonical()
                    if (canonical != null) {
                        val labelId = when (canonical) {
                            AgeRating.EVENTS -> R.string.category_events
                            AgeRating.ENTERTAINMENT -> R.string.category_entertainment
                            AgeRating.NEWS -> R.string.category_news
                            AgeRating.SPORT -> R.string.category_sport
                            AgeRating.MOVIES -> R.string.category_movies
                            AgeRating.SERIES -> R.string.category_series
                            AgeRating.DOCS -> R.string.category_docs
                            AgeRating.KIDS -> R.string.category_kids
                            AgeRating.MUSIC -> R.string.category_music
                            AgeRating.LIFESTYLE -> R.string.category_lifestyle
                            AgeRating.LOCAL -> R.string.category_local
                            AgeRating.RELIGION -> R.string.category_religion
                            AgeRating.ADULT -> R.string.category_adult
                            AgeRating.OTHER -> R.string.category_other
                        }
                        resources.getString(labelId) ?: cat.categoryName
                    } else {
                        cat.categoryName
                    }
                }
            }
            val country = getRegionName(resources, locale, cat.countryCode, cat.countryName)
            out.add(
                MovedRow(
                    cat.key,
                    if (cat.isAdult()) null else SortOrder.normalize(cat.name, false),
                    displayKey,
                    country,
                    cat.isAdult(),
                )
            )
        }
        // The limit is applied after all rows are built, so the 200 kept are the first in fetch
        // order.
        return out.take(200)
    }

    /**
     * Removes the moves stored for [ids] and logs whether anything was removed.
     */
    suspend fun removeMoves(ids: String) {
        val removed = withContext(scope.dispatcher) { scope.removeMovedChannels(ids) }
        try { Log.i("NorveRio/PhoneMoves", "unmove removed=$removed") } catch (_: RuntimeException) {}
    }
}

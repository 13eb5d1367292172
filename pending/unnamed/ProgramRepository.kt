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
        val playlistKey = if (allCategories.any { CategoryKeys.isUserCategory(it.name.trim()) }) {
            // Without a selected playlist, or with an empty key, the name map stays empty and
            // every user category is dropped below.
            scope.playlistSelection.currentId()
                ?.let { database.getPlaylistDao().loadKey(it) }
                ?.takeIf { it.isNotEmpty() }
        } else null
        val streamNameById = playlistKey?.let { key ->
            database.getPlayMemoryDao().fetchNames("live", key).associate { it.id to it.name }
        } ?: emptyMap()

        val out = ArrayList<MovedRow>()
        for (cat in allCategories) {
            // With includeAdult set, only adult categories pass. Without it, all categories pass.
            if (includeAdult && !cat.isAdult()) continue
            val displayKey = when {
                cat.isAdult() -> resources.getString(R.string.category_adult)
                CategoryKeys.isUserCategory(cat.name.trim()) -> {
                    // A user category is skipped, not given a fallback label, when its key cannot
                    // be parsed or no live stream of the playlist has that id.
                    val streamId = CategoryKeys.userCategoryKey(cat.name) ?: continue
                    streamNameById[streamId] ?: continue
                }
                else -> {
                    val canonical = cat.getCategoryCanonical()
                    if (canonical != null) {
                        val labelId = when (canonical) {
                            CategoryCanonical.Events -> R.string.category_events
                            CategoryCanonical.Entertainment -> R.string.category_entertainment
                            CategoryCanonical.News -> R.string.category_news
                            CategoryCanonical.Sport -> R.string.category_sport
                            CategoryCanonical.Movies -> R.string.category_movies
                            CategoryCanonical.Series -> R.string.category_series
                            CategoryCanonical.Documentary -> R.string.category_docs
                            CategoryCanonical.Kids -> R.string.category_kids
                            CategoryCanonical.Music -> R.string.category_music
                            CategoryCanonical.Lifestyle -> R.string.category_lifestyle
                            CategoryCanonical.Local -> R.string.category_local
                            CategoryCanonical.Religion -> R.string.category_religion
                            CategoryCanonical.Adult -> R.string.category_adult
                            CategoryCanonical.Other -> R.string.category_other
                        }
                        resources.getString(labelId) ?: cat.name
                    } else {
                        cat.name
                    }
                }
            }
            val country = getRegionName(resources, locale, cat.countryCode, cat.countryName)
            out.add(
                MovedRow(
                    channelId = cat.tmdbId,
                    channelName = if (cat.isAdult()) null else SortOrder.normalize(cat.rawName, false),
                    categoryName = displayKey,
                    country = country,
                    isAdult = cat.isAdult(),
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

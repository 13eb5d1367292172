package unnamed

import android.content.res.Resources
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class VodItemsLoader(
    private val request: VodRequest,
    private val repository: ContentRepository2,
    private val query: String,
) {
    suspend fun load(): ItemsPage? {
        // Page size is clamped to 1..50, so 0 becomes 1 and 200 becomes 50. A negative offset is
        // treated as 0.
        val limit = request.pageSize.coerceIn(1, 50)
        val offset = if (request.offset < 0) 0 else request.offset
        // Any non-empty search text selects search mode. Non-search paths return null unless both
        // categoryCode and categoryKey are present.
        val isSearch = request.searchText.length > 0
        val locale = repository.resolveLocale(query)
        val resources = createLocalizedResources(repository.context, locale)

        // Country names are only looked up for search results.
        var categoryNames: Map<String, String> = emptyMap()
        if (isSearch) {
            val sourceId = repository.preferences.currentSource()?.id
            if (sourceId != null) {
                val countries = observeQuery(
                    repository.database.countryDao().database,
                    false,
                    arrayOf("country"),
                    SourceQueryTask(sourceId, 18),
                ).first()
                // If two countries share a code, the later one's name wins.
                categoryNames = countries.associate { it.code to it.name }
            }
        }

        // Caches titles per country code for this call only, so each code is resolved once per
        // page.
        val translations = HashMap<String, String>()

        val key = request.categoryKey
        // The "moved" key is handled before the allowed ids are loaded, so that path never reads
        // them.
        if (!isSearch && key == "moved") {
            val code = request.categoryCode ?: return null
            return VodUtils.loadMovedItems(repository, request.type, code, offset, limit, locale)
        }

        val allowed: Set<String> = VodUtils.loadAllowedIds(repository, request.type)

        // Keys that parseCategoryKey accepts are served here, before the film/series category
        // lookup below.
        if (!isSearch && key != null && parseCategoryKey(key) != null) {
            val code = request.categoryCode ?: return null
            return VodUtils.loadByCategoryKey(repository, request.type, code, key, offset, limit, allowed)
        }

        val page = when (request.type) {
            VodKind.FILMS -> {
                val pageSource = if (isSearch) {
                    withContext(
                        repository.films.dispatcher,
                        SearchTask(
                            request.searchText,
                            null,
                            repository.films,
                            false,
                            listOfNotNull(request.categoryCode),
                            null,
                            0
                        )
                    )
                } else {
                    val code = request.categoryCode
                    if (code == null || key == null) return null
                    // The All and Favourite categories are skipped even if their key matches. The
                    // first remaining match is used.
                    val match = repository.films.loadCategories(code, false).firstOrNull {
                        val category = it.category
                        category !is AllFilmsCategory &&
                            category !is FavouriteFilmsCategory &&
                            ContentRepository2.filmCategoryKey(category) == key
                    } ?: return null
                    match.source
                }

                val entries = pageSource.loadPage(offset, limit)
                val items = ArrayList<VodItem>(entries.size)
                for (entry in entries) {
                    // Adult entries are dropped, so a page can hold fewer than limit items while
                    // pageInfo still comes from the source.
                    if (entry.isAdult) {
                        repository.guideStore("action=vod_items kind=films dropped=adult")
                        continue
                    }

                    val title = resolveTitle(isSearch, translations, resources, locale, categoryNames, entry.countryCode)
                    val allowedFlag = allowed.contains(entry.id)
                    // Milliseconds become whole seconds, truncated: 90500 becomes 90. A null, zero
                    // or negative value gives null.
                    val seconds = entry.durationMs?.toLong()?.takeIf { it > 0 }?.let { (it / 1000L).toInt() }
                    val seconds2 = entry.updatedAtMs?.toLong()?.takeIf { it > 0 }?.let { (it / 1000L).toInt() }

                    items.add(
                        VodItem(
                            entry.name,
                            entry.imageUrl,
                            entry.year,
                            entry.countryCode,
                            title,
                            seconds,
                            seconds2,
                            null,
                            null,
                            allowedFlag
                        )
                    )
                }
                // Paging info comes from the source, not from the filtered item count.
                ItemsPage(pageSource.pageInfo(), items)
            }
            VodKind.SERIES -> {
                val pageSource = if (!isSearch) {
                    val code = request.categoryCode
                    if (code == null || key == null) return null
                    // The same exclusion and first-match rule as for films applies here.
                    val match = repository.series.loadCategories(code, false).firstOrNull {
                        val category = it.category
                        category !is AllSeriesCategory &&
                            category !is FavouriteSeriesCategory &&
                            ContentRepository2.seriesCategoryKey(category) == key
                    } ?: return null
                    match.source
                } else {
                    val searchHelper = repository.series.searchHelper
                    withContext(
                        searchHelper.dispatcher as CoroutineContext,
                        SearchTask(
                            request.searchText,
                            null,
                            searchHelper,
                            false,
                            listOfNotNull(request.categoryCode),
                            null,
                            1
                        )
                    )
                }

                val entries = pageSource.loadPage(offset, limit)
                val items = ArrayList<VodItem>(entries.size)
                for (entry in entries) {
                    if (entry.isAdult) {
                        repository.guideStore("action=vod_items kind=series dropped=adult")
                        continue
                    }

                    val title = resolveTitle(isSearch, translations, resources, locale, categoryNames, entry.countryCode)
                    val allowedFlag = allowed.contains(entry.id)
                    val seconds = entry.durationMs?.toLong()?.takeIf { it > 0 }?.let { (it / 1000L).toInt() }
                    val seconds2 = entry.updatedAtMs?.toLong()?.takeIf { it > 0 }?.let { (it / 1000L).toInt() }

                    items.add(
                        VodItem(
                            entry.name,
                            entry.imageUrl,
                            entry.year,
                            entry.countryCode,
                            title,
                            seconds,
                            seconds2,
                            entry.seasonCount,
                            entry.episodeCount,
                            allowedFlag
                        )
                    )
                }
                ItemsPage(pageSource.pageInfo(), items)
            }
        }

        // The logged count is taken after adult entries were removed.
        repository.guideStore("action=vod_items kind=" + request.type.label + " search=" + isSearch + " count=" + page.items.size)
        return page
    }

    /**
     * Returns null outside search mode. Otherwise it returns the region name for a country code,
     * with the known country name as fallback, or the code itself when none is known.
     */
    private fun resolveTitle(
        enabled: Boolean,
        translations: HashMap<String, String>,
        resources: Resources,
        locale: Locale,
        categoryNames: Map<String, String>,
        key: String,
    ): String? {
        if (!enabled) {
            return null
        }
        translations[key]?.let { return it }

        val name = categoryNames[key]
        val title = getRegionName(resources, locale, key, name ?: key)
        translations[key] = title

        return title
    }
}

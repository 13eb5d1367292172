/*
 * Builds one page of VOD items, either films or series, for a browse or search request. It clamps
 * paging values, resolves a locale and localized resources, and for searches loads a country code
 * to name map. The "moved" category and keys recognised by parseCategoryKey are handed to their
 * own loaders. Otherwise the film or series branch picks a paging source, from a search
 * RequestTask or from the first matching category page. It then loads the page, drops adult
 * entries and maps the rest to VodItem with a per-call title cache.
 */
package unnamed

import android.content.res.Resources
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class VodItemsLoader(
    private val request: VodRequest,
    private val repository: ContentRepository2,
    private val query: String,
) {
    suspend fun load(): ItemsPage? {
        // A pageSize of 0 becomes 1 and 200 becomes 50; a negative offset is treated as 0.
        val limit = request.pageSize.coerceIn(1, 50)
        val offset = if (request.offset < 0) 0 else request.offset
        // Any non-empty searchText switches to search mode, which controls both the country-name
        // lookup and which branches below apply.
        val isSearch = request.searchText.length > 0
        val locale = repository.resolveLocale(query)
        val resources = createLocalizedResources(repository.context, locale)

        // Country names are only looked up for search results.
        var categoryNames: Map<String, String> = emptyMap()
        if (isSearch) {
            // With no active source, categoryNames stays empty and resolveTitle falls back to the
            // raw country code as the name.
            val sourceId = repository.activeSourceId()
            if (sourceId != null) {
                @Suppress("UNCHECKED_CAST")
                val countries = Coroutines.performSuspending(
                    repository.database,
                    true,
                    false,
                    SourceQueryTask(sourceId, 18),
                ) as List<CountryEntity>
                // If two countries share a code, associate keeps the last one.
                categoryNames = countries.associate { it.code to it.name }
            }
        }

        // Caches each resolved title by country code for this call only, so a page with ten
        // entries from the same country calls getRegionName once.
        val translations = HashMap<String, String>()

        val key = request.categoryKey
        // The "moved" category is handled before the allowed ids are loaded; a missing
        // categoryCode yields null rather than an empty page.
        if (!isSearch && key == "moved") {
            val code = request.categoryCode ?: return null
            return loadMovedItems(repository, request.type, code, offset, limit, locale)
        }

        // Holds the version keys whose entries get the final VodItem flag set.
        val allowed: Set<String> = loadAllowedIds(repository, request.type)

        // Only non-search requests whose key parses as a category key take this path.
        if (!isSearch && key != null && parseCategoryKey(key) != null) {
            val code = request.categoryCode ?: return null
            return loadByCategoryKey(repository, request.type, code, key, offset, limit, allowed)
        }

        val page = when (request.type) {
            MediaKind.FILM -> {
                val pageSource = if (isSearch) {
                    // The search runs on the history store's dispatcher; a present categoryCode
                    // becomes a one-element filter list, otherwise the list is empty. The last
                    // argument is 0 here and 1 in the series branch.
                    searchPages(repository, MediaKind.FILM, withContext(
                        repository.historyStore.dispatcher,
                        RequestTask(
                            request.searchText,
                            null,
                            repository.historyStore,
                            false,
                            listOfNotNull(request.categoryCode),
                            null,
                            0
                        )
                    ))
                } else {
                    val code = request.categoryCode
                    // Browsing needs both a category code and a key; without either, the method
                    // returns null.
                    if (code == null || key == null) return null
                    @Suppress("UNCHECKED_CAST")
                    val match = (repository.historyStore.loadSnapshot(code, false) as List<CategoryPage>).firstOrNull {
                        val category = it.category
                        category !is AllTag &&
                            category !is ContinueAction &&
                            ContentRepository2.filmTabId(category) == key
                    } ?: return null
                    match.pagingSource
                }

                @Suppress("UNCHECKED_CAST")
                val entries = pageSource.loadPage(offset, limit) as List<FilmBrowseItem>
                val items = ArrayList<VodItem>(entries.size)
                for (entry in entries) {
                    // Adult entries are dropped, so a page can hold fewer than limit items while
                    // the count still comes from the source.
                    if (entry.isAdult) {
                        repository.guideStore("action=vod_items kind=films dropped=adult")
                        continue
                    }

                    val title = resolveTitle(isSearch, translations, resources, locale, categoryNames, entry.countryCode)
                    val allowedFlag = allowed.contains(entry.versionKey)
                    // Milliseconds become whole seconds by integer division, so 90500 becomes 90;
                    // null, zero or negative values stay null.
                    val seconds = entry.positionMs?.toLong()?.takeIf { it > 0 }?.let { (it / 1000L).toInt() }
                    val seconds2 = entry.durationMs?.toLong()?.takeIf { it > 0 }?.let { (it / 1000L).toInt() }

                    items.add(
                        VodItem(
                            entry.key,
                            entry.title,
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
                // The count comes from the source, not from the filtered item count.
                ItemsPage(pageSource.count(), items)
            }
            MediaKind.SERIES -> {
                val pageSource = if (!isSearch) {
                    val code = request.categoryCode
                    if (code == null || key == null) return null
                    // This is the same match as in the film branch, but it uses seriesTabId and
                    // skips SeriesAllTag and ContinueSignal.
                    val match = repository.accountStore.loadRegion(code, false).firstOrNull {
                        val category = it.type
                        category !is SeriesAllTag &&
                            category !is ContinueSignal &&
                            ContentRepository2.seriesTabId(category) == key
                    } ?: return null
                    match.source
                } else {
                    val searchHelper = repository.accountStore
                    searchPages(repository, MediaKind.SERIES, withContext(
                        searchHelper.dispatcher as CoroutineContext,
                        RequestTask(
                            request.searchText,
                            null,
                            searchHelper,
                            false,
                            listOfNotNull(request.categoryCode),
                            null,
                            1
                        )
                    ))
                }

                @Suppress("UNCHECKED_CAST")
                val entries = pageSource.loadPage(offset, limit) as List<Series>
                val items = ArrayList<VodItem>(entries.size)
                for (entry in entries) {
                    if (entry.isAdult) {
                        repository.guideStore("action=vod_items kind=series dropped=adult")
                        continue
                    }

                    val title = resolveTitle(isSearch, translations, resources, locale, categoryNames, entry.countryCode)
                    val allowedFlag = allowed.contains(entry.versionKey)

                    // A series row keeps no position, duration or next episode.
                    items.add(
                        VodItem(
                            entry.key,
                            entry.title,
                            entry.year,
                            entry.countryCode,
                            title,
                            null,
                            null,
                            null,
                            null,
                            allowedFlag
                        )
                    )
                }
                ItemsPage(pageSource.count(), items)
            }
        }

        // The logged count is the number of items after adult filtering, which can be lower than
        // the page total from the source.
        repository.guideStore("action=vod_items kind=" + request.type.label + " search=" + isSearch + " count=" + page.items.size)
        return page
    }

    /**
     * Returns null outside search mode. Otherwise it returns a cached title, or asks getRegionName
     * with the mapped country name, falling back to the code itself, and caches the result.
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

/*
 * Builds the series browse sections for one source id. Tab counts are read from the series DAO and
 * folded into per-tab key lists and counts. Those feed header-row counts, category recommendations
 * and a plan from buildBrowseSections. Each planned entry, custom tab and header row then becomes
 * an ItemDescriptor2 whose SeriesPagingSource reruns a query with the same sourceVersion,
 * sourceId, languages and salt. keysByTab is filled once by the first loop and only read
 * afterwards, by descriptor, plannedKeys and the genre recount. The finished list is ordered by
 * rank.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Builds the series screen's sections for one country code: the all, recent and continue-watching
 * rows, custom tabs, the planned genre, category and tab sections, and the adult row when allowed.
 */
class SeriesSectionLoader(
    private val sourceId: String,
    private val source: VodRepository2,
    private val sourceVersion: Long,
    private val salt: ByteArray,
    private val includeAdult: Boolean,
    private val cacheTtl: Long?,
) {
    suspend fun load(scope: CoroutineScope): List<ItemDescriptor2> {
        val dao = source.database.seriesDao
        // Expanded once here and passed to every query below; categoryPage expands it again from
        // sourceId on its own.
        val languages = LanguageAliases.expandSingle(sourceId)
        // Tabs keep the order in which they first appear in tabCounts.
        val keysByTab = LinkedHashMap<KeyProvider, MutableList<String>>()
        val countsByTab = HashMap<KeyProvider, ItemCount>()
        // The rated counts are started before the tab count query and awaited only after it, so
        // the two can overlap.
        val ratedCounts = scope.async {
            @Suppress("UNCHECKED_CAST")
            VodImportTask(3, sourceVersion, source, sourceId, languages, salt).invoke(this) as List<SeriesTabCount>
        }
        val tabCounts = dao.countCardsPerTab(sourceVersion, sourceId, languages, salt)
        // If a tab key repeats in the rated list, the last entry wins.
        val ratedByTab = ratedCounts.await().associate { it.tabKey to it.count }

        val customTabs = if (salt.isNotEmpty() && tabCounts.any { it.count > 0 && CategoryKeys.isUserCategory(it.tabKey) }) {
            source.database.categoryDao.getCategories("series", salt)
        } else {
            emptyList()
        }
        // Sized up front; it is used only for the membership check in the loop.
        val customKeys = customTabs.mapTo(HashSet(customTabs.size * 2)) { it.id }

        for (row in tabCounts) {
            // Keys with zero or negative counts are dropped, so they reach neither keysByTab nor
            // countsByTab.
            if (row.count > 0) {
                // Adult keys also become null here, so their counts land in the "other" tab
                // together with unknown keys.
                val parsed = CategoryLookup.fromString(row.tabKey)?.takeUnless { it == AdultKey.INSTANCE }
                // Unknown tabs and custom tabs without a definition fall back to "other".
                val tab: KeyProvider = if (parsed is UserCategoryId && !customKeys.contains(parsed.categoryId) || parsed == null) {
                    HistoryTab.INSTANCE
                } else {
                    parsed
                }
                // Several raw tab keys can map to one tab. Their keys are kept in the order of
                // tabCounts, and later paging and recounting query all of them.
                keysByTab.getOrPut(tab) { ArrayList() }.add(row.tabKey)
                val count = row.count
                // Example: count 10 with rated 14 gives ItemCount(10, 10), and a key absent from
                // ratedByTab gives ItemCount(10, 0).
                val rated = ratedByTab[row.tabKey]
                // The rated count never exceeds the tab's own count.
                val range = ItemCount(count, (rated ?: 0).coerceIn(0, count.coerceAtLeast(0)))
                // Counts and rated counts of keys sharing a tab are summed.
                countsByTab.merge(tab, range, ItemCount::plus)
            }
        }

        // includeAdult is passed through, so this query gets the adult setting.
        val continueItems = dao.findWatchedSeriesKeys(sourceVersion, sourceId, languages, salt, includeAdult)
        @Suppress("UNCHECKED_CAST")
        val recentItems = SeriesQuery(source.database, sourceVersion, sourceId, languages, salt, 1)(40, 0) as List<String>
        val recentCount = recentItems.size
        // Every row's key is included, even keys with a zero count and keys folded into "other".
        val visibleTabKeys = tabCounts.map { it.tabKey }
        // When no key had a positive count, the distinct-count query is skipped and the all row is
        // not built.
        val allCount = if (countsByTab.isEmpty()) {
            0
        } else {
            dao.countDistinctCards(sourceVersion, sourceId, languages, visibleTabKeys, salt)
        }
        // The hidden check runs only when includeAdult is true, and either condition forces the
        // adult count to 0.
        val adultCount = if (!includeAdult || dao.isSeriesTabHidden(sourceId + ":adult", salt)) {
            0
        } else {
            dao.countAdultSeries(sourceVersion, salt)
        }

        val categoryCounts: Map<String, ItemCount> = if (allCount <= 0) {
            emptyMap()
        } else {
            dao.countRatedByCategory(sourceVersion, sourceId, languages, salt)
                .associate { it.name to ItemCount(it.first, it.second) }
        }
        val layout = if (categoryCounts.isEmpty()) {
            emptyList()
        } else {
            source.database.vodEnrichDao.loadCategories(sourceVersion, "series", languages)
        }
        val categoryPlan = Recommender.prepare(layout, categoryCounts, sourceId)
        // Pages from offset 0 without rating order; it serves both featured and similar rows.
        val categoryRowLoader: suspend (List<String>, Int) -> List<String> = { categoryIds, limit ->
            @Suppress("UNCHECKED_CAST")
            categoryPage(categoryIds, false)(limit, 0) as List<String>
        }
        val featuredRows = Recommender.recommend(
            categoryPlan,
            { categoryId: String, limit: Int -> categoryRowLoader(listOf(categoryId), limit) },
            categoryRowLoader,
        )
        val categoryRows = Recommender.similar(categoryPlan.candidates, allCount, categoryRowLoader)

        // A null result means no stored setting for this source.
        val settings = Coroutines.performSuspending(
            source.database.vodEnrichDao.database, true, false, DbQueryTask(sourceVersion, "series", sourceId, 4),
        ) as VodCountryMode?
        // Without a stored setting, large catalogs are grouped.
        val grouped = settings?.genreMode ?: (Recommender.totalCount(countsByTab) >= 700)

        val otherHidden = dao.isSeriesTabHidden(sourceId + ":other", salt)
        val countryName = CountryNames.englishName(sourceId.uppercase()) ?: ""
        val countryNameBlank = countryName.isBlank()
        // The hidden "other" tab and, when the country has no English name, the HomeTab2 tab are
        // removed before planning.
        var visibleCounts: Map<KeyProvider, ItemCount> = if (otherHidden) countsByTab - HistoryTab.INSTANCE else countsByTab
        if (countryNameBlank) {
            visibleCounts = visibleCounts - HomeTab2.INSTANCE
        }
        val other = visibleCounts[HistoryTab.INSTANCE]
        // Read from countsByTab, not visibleCounts, so it is added even if a filter above removed
        // it.
        val uncategorized = countsByTab[CollectionsKey.INSTANCE]
        val otherCount = (other?.total ?: 0) + (uncategorized?.total ?: 0)
        val otherRated = (other?.watched ?: 0) + (uncategorized?.watched ?: 0)
        // Example: other (20, 5) and uncategorized (4, 1) give (24, 6). If the country name is
        // blank, a HomeTab2 count of (10, 2) raises this to (34, 8). A hidden "other" tab makes it
        // empty either way.
        var otherRange = ItemCount(otherCount, otherRated)
        if (otherHidden) {
            otherRange = ItemCount()
        } else if (countryNameBlank) {
            val country = countsByTab[HomeTab2.INSTANCE]
            otherRange = ItemCount(otherCount + (country?.total ?: 0), otherRated + (country?.watched ?: 0))
        }

        // Counts the all, continue and recent rows that will exist, from 0 to 3.
        val headerRows = (if (allCount > 0) 1 else 0) +
            (if (continueItems.isNotEmpty()) 1 else 0) +
            (if (recentCount > 0) 1 else 0)
        val hasAdult = adultCount > 0
        val plan = buildBrowseSections(
            ContentType.SERIES,
            headerRows,
            visibleCounts,
            otherRange,
            allCount,
            featuredRows,
            categoryRows,
            grouped,
            hasAdult,
        )

        // Only defined custom tabs with a positive total get a section, in the order of
        // customTabs.
        val customSections = customTabs.mapNotNull { tab ->
            val key = UserCategoryId(tab.id)
            countsByTab[key]?.takeIf { it.total > 0 }?.let { Triple(tab, key, it) }
        }

        // Tab keys already covered by their own section; the "other" section excludes them.
        val plannedKeys = plan.flatMap { entry ->
            when (entry) {
                is GenreRow -> keysByTab[GenreKey(entry.genre)] ?: emptyList()
                is FacetRow -> if (entry.category != HistoryTab.INSTANCE) keysByTab[entry.category] ?: emptyList() else emptyList()
                else -> emptyList()
            }
        }
        val customSectionKeys = customSections.flatMap { keysByTab[it.second] ?: emptyList() }
        // A key can appear more than once here; the list is used only as an exclusion set.
        val shownTabKeys = plannedKeys + customSectionKeys

        val descriptors = ArrayList<ItemDescriptor2>()
        if (allCount > 0) {
            val pages = SeriesPagingSource(source, sourceVersion, allCount) { limit, offset ->
                @Suppress("UNCHECKED_CAST")
                SeriesQuery(source.database, sourceVersion, sourceId, languages, salt, 0)(limit, offset) as List<String>
            }
            descriptors.add(ItemDescriptor2(SeriesAllTag, sourceId, allCount, pages, null, null, 48))
        }
        if (recentCount > 0) {
            // The recent and continue rows page key lists that were already fetched.
            val pages = SeriesPagingSource(source, sourceVersion, recentItems)
            descriptors.add(ItemDescriptor2(SeriesNewTag, sourceId, recentCount, pages, null, null, 48))
        }
        if (continueItems.isNotEmpty()) {
            val pages = SeriesPagingSource(source, sourceVersion, continueItems)
            descriptors.add(ItemDescriptor2(ContinueSignal.INSTANCE, sourceId, continueItems.size, pages, null, null, 48))
        }
        for ((tab, key, counts) in customSections) {
            descriptors.add(
                descriptor(keysByTab, sourceId, source, sourceVersion, languages, salt, SeriesUserTag(tab.id), key, counts, tab.name),
            )
        }

        for (entry in plan) {
            val section = when (entry) {
                is GenreRow -> {
                    val keys = keysByTab[GenreKey(entry.genre)] ?: emptyList()
                    // A genre spread over several tab keys is recounted across all of them.
                    val counts = if (keys.size == 1) {
                        entry.counts
                    } else {
                        ItemCount(
                            dao.countDistinctCards(sourceVersion, sourceId, languages, keys, salt),
                            entry.counts.watched,
                        )
                    }
                    descriptor(
                        keysByTab, sourceId, source, sourceVersion, languages, salt,
                        GenreItem(entry.genre), GenreKey(entry.genre), counts, null,
                    )
                }
                is GroupSection -> {
                    // Each group is recounted over its category ids. Its page order uses rating
                    // only when the group's counts call for it.
                    val items = entry.rows.map { group ->
                        val categoryIds = group.keys
                        val counts = group.counts
                        val hasRated = counts.sortByRating()
                        val total = dao.countCardsInCategories(sourceVersion, sourceId, languages, categoryIds, salt)
                        val pages = SeriesPagingSource(source, sourceVersion, total) { limit, offset ->
                            @Suppress("UNCHECKED_CAST")
                            categoryPage(categoryIds, hasRated)(limit, offset) as List<String>
                        }
                        GroupItem(group.ref, total, pages)
                    }
                    // The group row carries its groups as items, so its size is the number of
                    // groups and its own source is EmptySource.
                    ItemDescriptor2(SeriesGroupsTag, sourceId, items.size, EmptySource, ArrayList(items), null, 32)
                }
                is FacetRow -> when (entry.category) {
                    // The country row is labeled with the English country name found above.
                    HomeTab2.INSTANCE -> descriptor(
                        keysByTab, sourceId, source, sourceVersion, languages, salt,
                        ClassicLabel(countryName), HomeTab2.INSTANCE, entry.counts, null,
                    )
                    ReligionKey.INSTANCE -> descriptor(
                        keysByTab, sourceId, source, sourceVersion, languages, salt,
                        SeriesReligionTag, ReligionKey.INSTANCE, entry.counts, null,
                    )
                    else -> {
                        // This count is taken fresh from every key outside shownTabKeys, not from
                        // otherRange. It therefore also covers uncategorized, unknown or
                        // all-keyed rows that no planned or custom section shows.
                        val count = dao.countCardsOutsideTabs(sourceVersion, sourceId, languages, shownTabKeys, salt)
                        val query = SeriesChosenKeyQuery(
                            source, sourceVersion, sourceId, languages, salt, shownTabKeys, FilmQueryParams(entry.counts), 0,
                        )
                        val pages = SeriesPagingSource(source, sourceVersion, count) { limit, offset ->
                            @Suppress("UNCHECKED_CAST")
                            query(limit, offset) as List<String>
                        }
                        ItemDescriptor2(AllSelection.ALL, sourceId, count, pages, null, null, 48)
                    }
                }
                else -> continue
            }
            descriptors.add(section)
        }

        if (adultCount > 0) {
            // The adult row pages with its own query and does not use keysByTab.
            val pages = SeriesPagingSource(source, sourceVersion, adultCount) { limit, offset ->
                seriesChosenKeyQuery2(source, sourceVersion, languages, salt, limit, offset)
            }
            descriptors.add(ItemDescriptor2(AdultKind, sourceId, adultCount, pages, null, null, 48))
        }
        // The final order comes only from the kind's rank. sortWith is stable, so descriptors
        // with equal rank keep the order in which they were added above.
        descriptors.sortWith(compareBy { rank(it.type) })
        return descriptors
    }

    /** The chosen-key page of the provider categories [categoryIds] (SeriesChooser). */
    private fun categoryPage(categoryIds: List<String>, sortByRating: Boolean) =
        SeriesChooser(source, sourceVersion, sourceId, LanguageAliases.expandSingle(sourceId), salt, categoryIds, sortByRating)::invoke

    companion object {
        /**
         * Builds a row that pages every raw key folded into tab. Rating order is taken from
         * counts, and the size is counts.total.
         */
        fun descriptor(
            keysByTab: LinkedHashMap<KeyProvider, MutableList<String>>,
            sourceId: String,
            source: VodRepository2,
            sourceVersion: Long,
            languages: List<String>,
            salt: ByteArray,
            kind: CategoryKind2,
            tab: KeyProvider,
            counts: ItemCount,
            label: String?,
        ): ItemDescriptor2 {
            // The key list is read once here; a tab with no recorded keys pages an empty key list.
            val keys = keysByTab[tab] ?: emptyList()
            val total = counts.total
            val pages = SeriesPagingSource(source, sourceVersion, total) { limit, offset ->
                source.database.seriesDao.findChosenSeriesKey(
                    sourceVersion, sourceId, languages, salt, keys, counts.sortByRating(), limit, offset,
                )
            }
            // The last argument is 48 when no label is given and 16 when one is.
            return ItemDescriptor2(kind, sourceId, total, pages, null, label, if (label == null) 48 else 16)
        }

        /**
         * The order of a series snapshot's rows (as the film snapshot orders its own): all, recent,
         * continue watching, the user's lists, the groups, the genres, the local classics, religion,
         * other, adult.
         */
        fun rank(kind: CategoryKind2): Int = when (kind) {
            // Kinds not listed, AdultKind among them, get 9 and sort last.
            SeriesAllTag -> 0
            SeriesNewTag -> 1
            is ContinueSignal -> 2
            is SeriesUserTag -> 3
            SeriesGroupsTag -> 4
            is GenreItem -> 5
            is ClassicLabel -> 6
            SeriesReligionTag -> 7
            is AllSelection -> 8
            else -> 9
        }
    }
}

package unnamed

import app.norverio.core.data.db.NorverioDatabase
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
        val languages = LanguageAliases.expandSingle(sourceId)
        val keysByTab = LinkedHashMap<TabDef, MutableList<String>>()
        val countsByTab = HashMap<TabDef, CountRange>()
        // The rated counts are fetched in parallel with the tab counts and awaited only once both
        // are needed.
        val ratedCounts = scope.async {
            source.dao.countRatedByTab(sourceVersion, sourceId, languages, salt)
        }
        val tabCounts = source.dao.countByTab(sourceVersion, sourceId, languages, salt)
        val ratedByTab = ratedCounts.await().associate { it.tabKey to it.count }

        // Custom tab definitions are loaded only when the salt has bytes and some custom tab key
        // has items.
        val customTabs = if (salt.isNotEmpty() && tabCounts.any { it.count > 0 && CustomTabKeys.isCustom(it.tabKey) }) {
            (source.database as NorverioDatabase).customTabDao().getTabs("series", salt)
        } else {
            emptyList()
        }
        // The set is sized at twice the tab count to avoid rehashing while it fills.
        val customKeys = customTabs.mapTo(HashSet(customTabs.size * 2)) { it.key }

        for (row in tabCounts) {
            if (row.count > 0) {
                // Adult and All keys also become null here, so their counts land in OtherTab
                // together with unknown keys.
                val parsed = TabDef.fromKey(row.tabKey)?.takeUnless { it == AdultTab || it == AllTab }
                // Unknown tabs and custom tabs without a definition fall back to "other".
                val tab: TabDef = if (parsed is CustomTab && !customKeys.contains(parsed.key) || parsed == null) {
                    OtherTab
                } else {
                    parsed
                }
                // Several raw tab keys can map to one TabDef. Their keys are kept in the order of
                // tabCounts, and later paging and recounting query all of them.
                keysByTab.getOrPut(tab) { ArrayList() }.add(row.tabKey)
                val count = row.count
                val rated = ratedByTab[row.tabKey]
                // The rated count never exceeds the tab's own count.
                val range = CountRange(count, (rated ?: 0).coerceIn(0, count.coerceAtLeast(0)))
                // Counts and rated counts of keys sharing a TabDef are summed.
                countsByTab.merge(tab, range) { old, new ->
                    CountRange(old.count + new.count, old.rated + new.rated)
                }
            }
        }

        val continueItems = source.loadContinueWatching(sourceVersion, salt, sourceId, languages, includeAdult, cacheTtl)
        val recentTotal = source.dao.countRecentlyModified(sourceVersion, languages, salt, sourceId)
        // The recent row is capped at 40 items. For example, 120 recently modified series give a
        // row of 40.
        val recentCount = minOf(40, recentTotal)
        // When no tab has items, the visible count query is skipped and the all row is left out.
        val allCount = if (countsByTab.isEmpty()) {
            0
        } else {
            source.dao.countVisible(sourceVersion, languages, salt, sourceId)
        }
        // Short-circuit: the adult count is queried only when adult content is included and its
        // tab isn't hidden.
        val adultCount = if (!includeAdult || source.dao.isTabHidden(sourceId + ":adult", salt)) {
            0
        } else {
            source.dao.countAdult(sourceVersion, languages, salt)
        }

        // Categories are counted only when the all row has items. An empty count map also skips
        // loading the layout.
        val categoryCounts: Map<Long, CountRange> = if (allCount <= 0) {
            emptyMap()
        } else {
            source.dao.countByCategory(sourceVersion, languages, salt, sourceId)
                .associate { it.categoryId to CountRange(it.count, it.rated) }
        }
        val layout = if (categoryCounts.isEmpty()) {
            emptyList()
        } else {
            (source.database as NorverioDatabase).layoutDao().getCategoryLayout(sourceVersion, "series", languages)
        }
        val categoryPlan = SectionPlanner.planCategories(layout, categoryCounts, sourceId)
        val categoryRowLoader: suspend (List<Long>, Int) -> List<SeriesCard> = { categoryIds, limit ->
            source.dao.previewByCategories(sourceVersion, sourceId, languages, salt, categoryIds, limit)
        }
        val featuredRows = SectionPlanner.loadFeaturedRows(
            categoryPlan,
            { categoryId: Long, limit: Int ->
                source.dao.previewByCategory(sourceVersion, sourceId, languages, salt, categoryId, limit)
            },
            categoryRowLoader,
        )
        val categoryRows = SectionPlanner.loadCategoryRows(categoryPlan.categories, allCount, categoryRowLoader)

        val settings = (source.database as NorverioDatabase).layoutDao().findSettings(sourceVersion, "series", sourceId)
        // Without a stored setting, large catalogs are grouped.
        val grouped = settings?.grouped ?: (SectionPlanner.totalCount(countsByTab) >= 700)

        val otherHidden = source.dao.isTabHidden(sourceId + ":other", salt)
        val countryName = Countries.find(sourceId)?.name ?: ""
        val countryNameBlank = countryName.isBlank()
        // A hidden "other" tab is dropped from the visible counts, and a country tab is dropped
        // when the country has no usable name.
        var visibleCounts: Map<TabDef, CountRange> = if (otherHidden) countsByTab - OtherTab else countsByTab
        if (countryNameBlank) {
            visibleCounts = visibleCounts - CountryTab
        }
        val other = visibleCounts[OtherTab]
        // Uncategorized counts are read from countsByTab and always fold into the "other" range.
        // They have no section of their own here.
        val uncategorized = countsByTab[UncategorizedTab]
        val otherCount = (other?.count ?: 0) + (uncategorized?.count ?: 0)
        val otherRated = (other?.rated ?: 0) + (uncategorized?.rated ?: 0)
        var otherRange = CountRange(otherCount, otherRated)
        // A hidden "other" shows nothing, not even uncategorized items. With a blank country name,
        // country items join "other" instead. For example, other 10/3, uncategorized 5/1 and
        // country 20/4 give 35/8.
        if (otherHidden) {
            otherRange = CountRange()
        } else if (countryNameBlank) {
            val country = countsByTab[CountryTab]
            otherRange = CountRange(otherCount + (country?.count ?: 0), otherRated + (country?.rated ?: 0))
        }

        // This counts the all, continue-watching and recent rows that are added ahead of the
        // planned sections.
        val headerRows = (if (allCount > 0) 1 else 0) +
            (if (continueItems.isNotEmpty()) 1 else 0) +
            (if (recentCount > 0) 1 else 0)
        val hasAdult = adultCount > 0
        val plan = SectionLayout.plan(
            MediaKind.SERIES,
            headerRows,
            visibleCounts,
            otherRange,
            allCount,
            featuredRows,
            categoryRows,
            grouped,
            hasAdult,
        )

        val customSections = customTabs.mapNotNull { tab ->
            val key = CustomTab(tab.key)
            countsByTab[key]?.takeIf { it.count > 0 }?.let { Triple(tab, key, it) }
        }

        // Tab keys already covered by their own section; the "other" section excludes them.
        val plannedKeys = plan.flatMap { entry ->
            when (entry) {
                is GenrePlan -> keysByTab[GenreTab(entry.genre)] ?: emptyList()
                is TabPlan -> if (entry.tab != OtherTab) keysByTab[entry.tab] ?: emptyList() else emptyList()
                else -> emptyList()
            }
        }
        // Keys shown in custom tab sections are also kept out of the "other" section.
        val customSectionKeys = customSections.flatMap { keysByTab[it.second] ?: emptyList() }
        val shownTabKeys = plannedKeys + customSectionKeys

        val descriptors = ArrayList<ItemDescriptor2>()
        if (allCount > 0) {
            val pages = SeriesChooser(source, sourceVersion, allCount) { offset, limit ->
                source.dao.pageAll(sourceVersion, sourceId, languages, salt, offset, limit)
            }
            descriptors.add(
                ItemDescriptor2(
                    kind = AllSeriesKind,
                    sourceId = sourceId,
                    total = allCount,
                    source = pages,
                ),
            )
        }
        if (recentCount > 0) {
            val pages = SeriesChooser(source, sourceVersion, recentCount) { offset, limit ->
                source.dao.pageRecent(sourceVersion, sourceId, languages, salt, offset, limit)
            }
            descriptors.add(
                ItemDescriptor2(
                    kind = RecentSeriesKind,
                    sourceId = sourceId,
                    total = recentCount,
                    source = pages,
                ),
            )
        }
        if (continueItems.isNotEmpty()) {
            descriptors.add(
                ItemDescriptor2(
                    kind = ContinueWatchingKind,
                    sourceId = sourceId,
                    total = continueItems.size,
                    source = StaticPageSource(continueItems),
                ),
            )
        }
        for ((tab, key, counts) in customSections) {
            descriptors.add(
                descriptor(keysByTab, sourceId, source, sourceVersion, languages, salt, CustomTabKind(tab.key), key, counts, tab.label),
            )
        }

        for (entry in plan) {
            val section = when (entry) {
                is GenrePlan -> {
                    val keys = keysByTab[GenreTab(entry.genre)] ?: emptyList()
                    // A genre spread over several tab keys is recounted across all of them.
                    val counts = if (keys.size == 1) {
                        entry.counts
                    } else {
                        CountRange(
                            source.dao.countInTabs(sourceVersion, sourceId, languages, keys, salt),
                            entry.counts.rated,
                        )
                    }
                    descriptor(
                        keysByTab, sourceId, source, sourceVersion, languages, salt,
                        GenreKind(entry.genre), GenreTab(entry.genre), counts, null,
                    )
                }
                is CategoryGroupsPlan -> {
                    val items = entry.groups.map { group ->
                        val categoryIds = group.categoryIds
                        val counts = group.counts
                        val hasRated = counts.hasRated()
                        // hasRated is taken per group and fixed when the pager is created.
                        val pages = SeriesChooser(source, sourceVersion, counts.count) { offset, limit ->
                            source.dao.pageByCategories(sourceVersion, sourceId, languages, salt, categoryIds, hasRated, offset, limit)
                        }
                        CategoryEntry(group.label, counts.count, pages)
                    }
                    // The total is the number of category groups, not of series. Each entry pages
                    // on its own, so the section itself has no pages.
                    ItemDescriptor2(
                        kind = CategoriesKind,
                        sourceId = sourceId,
                        total = items.size,
                        source = EmptyPageSource,
                        items = items,
                    )
                }
                is TabPlan -> when (entry.tab) {
                    CountryTab -> descriptor(
                        keysByTab, sourceId, source, sourceVersion, languages, salt,
                        CountryKind(countryName), CountryTab, entry.counts, null,
                    )
                    FeaturedTab -> descriptor(
                        keysByTab, sourceId, source, sourceVersion, languages, salt,
                        FeaturedKind, FeaturedTab, entry.counts, null,
                    )
                    else -> {
                        // This count is taken fresh from every key outside shownTabKeys, not from
                        // otherRange. It therefore also covers uncategorized, unknown, adult- or
                        // all-keyed rows that no planned or custom section shows.
                        val count = source.dao.countOutsideTabs(sourceVersion, languages, shownTabKeys, salt, sourceId)
                        val pages = SeriesChooser(source, sourceVersion, count) { offset, limit ->
                            source.dao.pageOutsideTabs(
                                sourceVersion, sourceId, languages, salt, shownTabKeys, entry.counts.hasRated(), offset, limit,
                            )
                        }
                        ItemDescriptor2(
                            kind = OtherKind,
                            sourceId = sourceId,
                            total = count,
                            source = pages,
                        )
                    }
                }
            }
            descriptors.add(section)
        }

        if (adultCount > 0) {
            val pages = SeriesChooser(source, sourceVersion, adultCount) { offset, limit ->
                source.dao.pageAdult(sourceVersion, languages, salt, offset, limit)
            }
            descriptors.add(
                ItemDescriptor2(
                    kind = AdultKind,
                    sourceId = sourceId,
                    total = adultCount,
                    source = pages,
                ),
            )
        }
        // The final order comes only from kind.order. sortWith is stable, so descriptors with
        // equal order keep the order in which they were added above.
        descriptors.sortWith { first, second -> first.kind.order.compareTo(second.kind.order) }
        return descriptors
    }

    companion object {
        fun descriptor(
            keysByTab: LinkedHashMap<TabDef, MutableList<String>>,
            sourceId: String,
            source: ZapRequestHolder,
            sourceVersion: Long,
            languages: List<String>,
            salt: ByteArray,
            kind: ItemDescriptor2Source,
            tab: TabDef,
            counts: CountRange,
            label: String?,
        ): ItemDescriptor2 {
            // A tab with no recorded keys pages with an empty key list.
            val keys = keysByTab[tab] ?: emptyList()
            val total = counts.count
            return ItemDescriptor2(
                kind = kind,
                sourceId = sourceId,
                total = total,
                source = SeriesChooser(source, sourceVersion, total) { offset, limit ->
                    source.dao.pageInTabs(sourceVersion, sourceId, languages, salt, keys, counts.hasRated(), offset, limit)
                },
                label = label,
            )
        }
    }
}

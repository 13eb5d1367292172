/*
 * Builds the ordered film browse sections for one source and reuses a cached result while the
 * repository's version counters are unchanged. It reads the active account and fingerprint and
 * checks the LRU cache. On a miss it gathers per-tab card counts, with the watched counts fetched
 * in a parallel coroutine, and groups them by parsed category. Recommender and buildBrowseSections
 * turn those groups into rows, and each row becomes a CategoryPage backed by a paging source. The
 * result is sorted and cached only if no version moved during loading, then uploaded for the
 * current account unless the refresh was forced; both LRU cache accesses hold repository.lock.
 */
package unnamed

import androidx.room.util.performSuspending
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Acts as a suspend function value taking a CoroutineScope; the scope only hosts the concurrent
 * watched-count query, and version is passed through untouched to the upload.
 */
class FilmCacheLoader(
    private val repository: VodRepository,
    private val version: Long?,
    private val sourceId: String,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> List<CategoryPage> {

    override suspend fun invoke(scope: CoroutineScope): List<CategoryPage> {
        repository.registerInvalidation()
        // Both version counters are snapshotted before any data is read, so any change during
        // loading makes the later comparisons fail and blocks caching and uploading.
        val submissionVersion = repository.version.get()
        val latestVersion = repository.keyVersion(sourceId)
        // With no active entry, or an entry without an id, the cache is invalidated and no
        // sections are produced.
        val entry = repository.refreshStore() as ActiveSourceEntry?
        if (entry == null) {
            repository.invalidateCache()
            return emptyList()
        }
        val accountId = entry.id
        if (accountId == null) {
            repository.invalidateCache()
            return emptyList()
        }
        // A null key falls back to VodRepository.EMPTY_FINGERPRINT, which then keys every
        // fingerprint lookup below.
        val key = entry.key ?: VodRepository.EMPTY_FINGERPRINT
        val state = repository.dao.loadByFingerprint(key) as CacheStamp
        val cacheKey = TabsCacheKey(sourceId, forceRefresh)
        // A hit is returned only if both versions still equal the snapshot and matches agrees on
        // account, key, source, both versions and the stamp.
        val cached = synchronized(repository.lock) { repository.lruCache[cacheKey] as CacheKey? }
        if (cached != null && repository.version.get() == submissionVersion &&
            repository.keyVersion(sourceId) == latestVersion
        ) {
            if (cached.matches(accountId, key, sourceId, submissionVersion, latestVersion, state)) {
                return cached.entries as List<CategoryPage>
            }
        }

        // A positive hideCount selects the filtered query variants taking sourceId and key; the
        // unfiltered variants receive only accountId and categoryIds.
        val hasLocked = state.hideCount > 0
        val categoryIds = LanguageAliases.expandSingle(sourceId)
        // The watched counts load concurrently with the card counts below and are joined on the
        // await.
        val watchedDeferred = scope.async {
            if (hasLocked) {
                FilmTabLoader(true, repository, accountId, sourceId, categoryIds, key).invokeImpl() as List<TabCount>
            } else {
                FilmTabLoader(false, repository, accountId, sourceId, categoryIds, key).invokeImpl() as List<TabCount>
            }
        }
        val categoryCounts = if (hasLocked) {
            repository.dao.countCardsByTab(accountId, sourceId, categoryIds, key)
        } else {
            repository.dao.countCardsByTabUnfiltered(accountId, categoryIds) as List<TabCount>
        }
        // Watched counts keyed by tabKey; if a tabKey repeats, associate keeps the last count.
        val watched = watchedDeferred.await().associate { it.tabKey to it.count }

        val collections: List<CacheEntry2> =
            if (key.isNotEmpty() && categoryCounts.any { it.count > 0 && CategoryKeys.isUserCategory(it.tabKey) }) {
                repository.database.categoryDao.getCategories("film", key)
            } else {
                emptyList()
            }
        // The set is presized to twice the collection count.
        val collectionIds = collections.mapTo(HashSet(collections.size shl 1)) { it.id }

        // Group the raw category keys and their counts by parsed category
        val keysByCategory = LinkedHashMap<KeyProvider, MutableList<String>>()
        // Tabs resolving to the same category are summed with ItemCount::plus.
        val countsByCategory = HashMap<KeyProvider, ItemCount>()
        for (categoryCount in categoryCounts) {
            // Tabs with zero or negative counts contribute nothing.
            if (categoryCount.count > 0) {
                var category = CategoryLookup.fromString(categoryCount.tabKey)
                // Unparsable keys and the adult key are both treated as uncategorized.
                if (category == null || category == AdultKey.INSTANCE) {
                    category = null
                }
                // A user category whose collection was not loaded also lands in HistoryTab, so its
                // cards still count somewhere.
                val resolved: KeyProvider =
                    if (category is UserCategoryId && !collectionIds.contains(category.categoryId)) {
                        HistoryTab.INSTANCE
                    } else {
                        category ?: HistoryTab.INSTANCE
                    }
                keysByCategory.getOrPut(resolved) { ArrayList() }.add(categoryCount.tabKey)
                val total = categoryCount.count
                // Watched is clamped to 0..total, for example total 5 with 7 watched gives 5, and
                // a missing entry gives 0.
                val counts = ItemCount(total, (watched[categoryCount.tabKey] ?: 0).coerceIn(0, if (total < 0) 0 else total))
                countsByCategory.merge(resolved, counts, ItemCount::plus)
            }
        }

        // Zero when no tab had cards; otherwise the total card count from the filtered or
        // unfiltered query.
        val collectionCount = when {
            countsByCategory.isEmpty() -> 0
            hasLocked -> repository.dao.countCards(accountId, sourceId, categoryIds, key)
            else -> repository.dao.countCardsUnfiltered(accountId, categoryIds) as Int
        }
        // The continue-watching list is loaded only when the stamp reports raw entries.
        val pinned = if (state.continueRawCount == 0) {
            emptyList()
        } else {
            repository.loadRecentlyWatched(accountId, key, sourceId, categoryIds, forceRefresh, hasLocked)
        }
        val recent = repository.loadRecentlyAdded(accountId, key, sourceId, categoryIds, hasLocked)
        // Adult cards are counted only on a forced refresh, and are zero when locked and the
        // ":adult" flag is set for this key.
        val adultCount = when {
            !forceRefresh -> 0
            hasLocked && repository.dao.loadByKeyAndFingerprint(sourceId + ":adult", key) as Boolean -> 0
            hasLocked -> repository.dao.countAdultVersions(accountId, categoryIds, key).toInt()
            else -> repository.dao.countAdultVersionsUnfiltered(accountId, categoryIds) as Int
        }

        // Rated progress per category name is fetched only when there are cards, and category
        // items only when progress exists.
        val collectionProgress: Map<String, ItemCount> = if (collectionCount <= 0) {
            emptyMap()
        } else {
            val progress = if (hasLocked) {
                repository.dao.countRatedByCategory(accountId, sourceId, categoryIds, key)
            } else {
                repository.dao.countRatedByCategoryAll(accountId, categoryIds) as List<KeyRangeRecord>
            }
            progress.associate { it.name to ItemCount(it.first, it.second) }
        }
        val collectionItems = if (collectionProgress.isEmpty()) {
            emptyList()
        } else {
            repository.dao.loadCategories(accountId, "film", categoryIds)
        }
        // The lists' counts, a card once per list (the first commit's FilmListCountsLambda), when a category has a list.
        @Suppress("UNCHECKED_CAST")
        val listCounts: Map<*, ItemCount> = if (collectionItems.none { it.listKey != null }) emptyMap<Any?, ItemCount>() else
            (FilmListCountsLambda(hasLocked, repository, accountId, sourceId, categoryIds, key, null) as suspend () -> Any?)() as Map<*, ItemCount>
        // Combines the category items, their progress and the per-list counts into the input for
        // recommendations.
        val input = Recommender.prepare(collectionItems, collectionProgress, sourceId, listCounts)
        // The first cards of some provider categories, and of one.
        val filmLoader: suspend (List<String>, Int) -> List<String> = { ids, limit ->
            repository.loadFilmPage(hasLocked, accountId, sourceId, categoryIds, key, ids, limit)
        }
        // Pages cards for a single candidate id, whereas filmLoader takes several ids at once.
        val candidateLoader: suspend (String, Int) -> List<String> = { id, limit ->
            repository.loadCandidatePage(hasLocked, accountId, sourceId, categoryIds, key, id, limit)
        }
        val recommended = Recommender.recommend(input, candidateLoader, filmLoader)
        val similar = Recommender.similar(input.candidates, collectionCount, filmLoader)
        val stats = Coroutines.performSuspending(repository.dao.database, true, false, DbQueryTask(accountId, "film", sourceId, 4)) as VodCountryMode?
        val large = stats?.genreMode ?: (Recommender.totalCount(countsByCategory) >= 700)
        // When locked and the ":other" flag is set, the uncategorized bucket is hidden and the
        // other counts become empty.
        val otherLocked = hasLocked && repository.dao.loadByKeyAndFingerprint(sourceId + ":other", key) as Boolean

        // Without a local label the local category is folded into the "other" counts
        val localLabel = CountryNames.englishName(sourceId.uppercase()) ?: ""
        val labelMissing = localLabel.isBlank()
        var visibleCounts: Map<KeyProvider, ItemCount> =
            if (otherLocked) countsByCategory - HistoryTab.INSTANCE else countsByCategory
        if (labelMissing) {
            visibleCounts = visibleCounts - HomeTab2.INSTANCE
        }
        // HistoryTab comes from the visible counts, so it is absent when otherLocked; for example
        // history 10/3 plus collections 5/1 gives 15/4.
        val uncategorized = visibleCounts[HistoryTab.INSTANCE]
        val misc = countsByCategory[CollectionsKey.INSTANCE]
        val otherTotal = (uncategorized?.total ?: 0) + (misc?.total ?: 0)
        val otherWatched = (uncategorized?.watched ?: 0) + (misc?.watched ?: 0)
        var otherCounts = ItemCount(otherTotal, otherWatched)
        if (otherLocked) {
            otherCounts = ItemCount()
        } else if (labelMissing) {
            val local = countsByCategory[HomeTab2.INSTANCE]
            // With no local label, local counts such as 20/2 are added, turning 15/4 into 35/6.
            otherCounts = ItemCount(otherTotal + (local?.total ?: 0), otherWatched + (local?.watched ?: 0))
        }
        // Counts the all, new and continue rows that precede the generated rows, from 0 to 3.
        val specialRows = (if (collectionCount > 0) 1 else 0) +
            (if (pinned.isNotEmpty()) 1 else 0) +
            (if (recent.isNotEmpty()) 1 else 0)
        val rows = buildBrowseSections(
            ContentType.FILM, specialRows, visibleCounts, otherCounts, collectionCount,
            recommended, similar, large, adultCount > 0
        )

        // Keeps, in collection order, only collections whose category has a positive total.
        val collectionRows = collections.mapNotNull { collection ->
            val category = UserCategoryId(collection.id)
            val counts = countsByCategory[category]?.takeIf { it.total > 0 }
            if (counts != null) Triple(collection, category, counts) else null
        }

        // Keys already covered by a dedicated row
        val rowKeys = ArrayList<String>()
        // Tab keys owned by genre rows, non-history facet rows and collection rows are excluded
        // from the other section so no card is counted twice.
        for (row in rows) {
            val keys = when (row) {
                is GenreRow -> keysByCategory[GenreKey(row.genre)] ?: emptyList()
                is FacetRow -> if (row.category != HistoryTab.INSTANCE) {
                    keysByCategory[row.category] ?: emptyList()
                } else {
                    emptyList()
                }
                else -> emptyList()
            }
            rowKeys.addAll(keys)
        }
        val collectionKeys = ArrayList<String>()
        for ((_, category, _) in collectionRows) {
            collectionKeys.addAll(keysByCategory[category] ?: emptyList())
        }
        val shownKeys = rowKeys + collectionKeys

        val sections = ArrayList<CategoryPage>()
        // Add order does not matter, because SectionComparator sorts the list afterwards.
        if (collectionCount > 0) {
            sections.add(
                CategoryPage(
                    AllTag.INSTANCE, sourceId, collectionCount,
                    FilmPagingSource(repository, accountId, key, collectionCount,
                        ChosenFilmKeyQuery(hasLocked, repository, accountId, sourceId, categoryIds, key)::invoke
                    )
                )
            )
        }
        if (recent.isNotEmpty()) {
            sections.add(CategoryPage(NewTag.INSTANCE, sourceId, recent.size, FilmPagingSource(repository, accountId, key, recent)))
        }
        if (pinned.isNotEmpty()) {
            sections.add(CategoryPage(ContinueAction.INSTANCE, sourceId, pinned.size, FilmPagingSource(repository, accountId, key, pinned)))
        }
        for ((collection, category, counts) in collectionRows) {
            sections.add(
                repository.loadCategoryPage(
                    UserTag(collection.id), keysByCategory[category] ?: emptyList(), counts,
                    accountId, key, sourceId, categoryIds, hasLocked, collection.name
                )
            )
        }
        for (row in rows) {
            // Rows of any other type produce no section.
            val section = when (row) {
                is GenreRow -> repository.loadCategoryPage(
                    GenreTag(row.genre), keysByCategory[GenreKey(row.genre)] ?: emptyList(), row.counts,
                    accountId, key, sourceId, categoryIds, hasLocked, null
                )
                is GroupSection -> {
                    // Each group becomes an item with its own paging factory, sorted by rating
                    // when its counts ask for it.
                    val items = row.rows.map { groupEntry ->
                        GroupItem(
                            groupEntry.ref, groupEntry.counts.total,
                            repository.pageDataSourceFactory(
                                groupEntry.keys, groupEntry.counts.total, groupEntry.counts.sortByRating(),
                                accountId, key, sourceId, categoryIds, hasLocked
                            )
                        )
                    }
                    // A group section has no own source; its count is the number of groups.
                    CategoryPage(GroupsSection, sourceId, items.size, EmptySource, items)
                }
                is FacetRow -> when (row.category) {
                    HomeTab2.INSTANCE -> repository.loadCategoryPage(
                        ClassicTag(localLabel), keysByCategory[HomeTab2.INSTANCE] ?: emptyList(), row.counts,
                        accountId, key, sourceId, categoryIds, hasLocked, null
                    )
                    ReligionKey.INSTANCE -> repository.loadCategoryPage(
                        ReligionCategory.INSTANCE, keysByCategory[ReligionKey.INSTANCE] ?: emptyList(), row.counts,
                        accountId, key, sourceId, categoryIds, hasLocked, null
                    )
                    else -> {
                        // The remaining facet is the other section, whose count and pager cover
                        // cards outside shownKeys.
                        val count = if (hasLocked) {
                            repository.dao.countCardsExcludingTabs(accountId, sourceId, categoryIds, key, shownKeys)
                        } else {
                            repository.dao.countCardsExcludingTabsUnfiltered(accountId, categoryIds, shownKeys) as Int
                        }
                        CategoryPage(
                            OtherTag.INSTANCE, sourceId, count,
                            FilmPagingSource(repository, accountId, key, count,
                                FilmPageQuery(
                                    hasLocked, repository, accountId, sourceId, categoryIds, key, shownKeys, FilmQueryParams(row.counts), null, 1
                                )
                            )
                        )
                    }
                }
                else -> continue
            }
            sections.add(section)
        }
        // Non-zero only on a forced refresh, as adultCount shows.
        if (adultCount > 0) {
            sections.add(
                CategoryPage(
                    AdultSection, sourceId, adultCount,
                    FilmPagingSource(repository, accountId, key, adultCount,
                        SelectAdultFilmKeysLambda(hasLocked, repository, accountId, categoryIds, key)
                    )
                )
            )
        }
        sections.sortWith(SectionComparator())

        // Only cache when nothing changed while loading
        val stored = synchronized(repository.lock) {
            // The stored entry keeps its own copy of the key array together with the snapshot
            // versions and the stamp.
            if (repository.version.get() == submissionVersion && repository.keyVersion(sourceId) == latestVersion) {
                repository.lruCache[cacheKey] = CacheKey(
                    accountId, key.copyOf(), sourceId, submissionVersion, latestVersion, state, sections
                )
                true
            } else {
                false
            }
        }
        // Uploads happen only for a non-forced load that was actually cached and only when a
        // remote source exists.
        if (!forceRefresh && repository.remoteSource != null && stored) {
            val latestState = repository.dao.loadByFingerprint(key) as CacheStamp
            val stillCurrent = synchronized(repository.lock) {
                repository.version.get() == submissionVersion && repository.keyVersion(sourceId) == latestVersion
            }
            // A version change or a changed stamp after reloading skips the upload, but the
            // sections are still returned.
            if (!stillCurrent || latestState != state) {
                return sections
            }
            val currentAccountId = repository.store.currentId()
            // Only the account that is still current gets uploaded.
            if (currentAccountId != null && currentAccountId == accountId) {
                // The adult section is never uploaded.
                val uploadable = sections.filter { it.category != AdultSection }
                // An empty result is skipped when keepEmpty holds; otherwise an empty list is sent
                // with the non-empty flag false.
                if (uploadable.isEmpty() && repository.remoteSource.keepEmpty(ContentType.FILM)) {
                    return sections
                }
                // An IOException from the upload is absorbed, and the caller still receives the
                // sections.
                try {
                    val entries = uploadable.takeIf { it.isNotEmpty() }?.let { toSyncEntries(it) } ?: emptyList()
                    repository.remoteSource.uploadSections(
                        accountId, sourceId, MediaKind.FILM, entries, uploadable.isNotEmpty(), version
                    )
                } catch (e: IOException) {
                    return sections
                }
            }
        }
        return sections
    }
}

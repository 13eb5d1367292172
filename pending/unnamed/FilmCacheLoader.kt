package unnamed

import androidx.room.util.performSuspending
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FilmCacheLoader(
    private val repository: VodRepository,
    private val version: Long?,
    private val sourceId: String,
    private val forceRefresh: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope): List<Section> {
        repository.registerInvalidation()
        // Both versions are captured before any reads so that later checks can detect a change
        // made while loading.
        val submissionVersion = repository.version.get()
        val latestVersion = repository.getVersion(sourceId)
        val entry = repository.fetch()
        // A missing entry or account id drops every cached result and yields no sections.
        if (entry == null) {
            repository.clearCache()
            return emptyList()
        }
        val accountId = entry.id
        if (accountId == null) {
            repository.clearCache()
            return emptyList()
        }
        val key = entry.key ?: VodRepository.EMPTY_KEY
        val state = repository.getDao().loadState(key)
        val cacheKey = CacheKey(sourceId, forceRefresh)
        val cached = synchronized(repository.lock) { repository.cache[cacheKey] }
        // A cached result is reused only if neither version moved since the snapshot and the entry
        // still matches this account, key, source, versions and state.
        if (cached != null && repository.version.get() == submissionVersion &&
            repository.getVersion(sourceId) == latestVersion
        ) {
            if (cached.isValidFor(accountId, key, sourceId, submissionVersion, latestVersion, state)) {
                return cached.sections
            }
        }

        // Any locked item switches every query below to its key-aware variant.
        val hasLocked = state.lockedCount > 0
        val categoryIds = SourceCategories.idsFor(sourceId)
        // Watched counts run concurrently with the category counts and are joined at the await
        // below.
        val watchedDeferred = scope.async {
            if (hasLocked) {
                repository.getDao().watchedCountsWithKey(accountId, sourceId, categoryIds, key)
            } else {
                repository.getDao().watchedCounts(accountId, categoryIds)
            }
        }
        val categoryCounts = if (hasLocked) {
            repository.getDao().categoryCountsWithKey(accountId, sourceId, categoryIds, key)
        } else {
            repository.getDao().categoryCounts(accountId, categoryIds)
        }
        val watched = watchedDeferred.await().associate { it.key to it.count }

        val collections: List<UserCollection> =
            if (key.isNotEmpty() && categoryCounts.any { it.count > 0 && CollectionKeys.isCollection(it.key) }) {
                repository.database.collectionDao().getCollections("film", key)
            } else {
                emptyList()
            }
        // Capacity is doubled to avoid rehashing, e.g. 10 collections gives an initial capacity of
        // 20.
        val collectionIds = collections.mapTo(HashSet(collections.size shl 1)) { it.id }

        // Group the raw category keys and their counts by parsed category
        val keysByCategory = LinkedHashMap<Category, MutableList<String>>()
        val countsByCategory = HashMap<Category, ItemCount>()
        for (categoryCount in categoryCounts) {
            if (categoryCount.count > 0) {
                var category = Category.parse(categoryCount.key)
                // Unparsable, None and All keys, and collection keys for collections this account
                // does not have, all fold into Uncategorized.
                if (category == null || category == NoneCategory || category == AllCategory) {
                    category = null
                }
                val resolved: Category =
                    if (category is CollectionCategory && !collectionIds.contains(category.id)) {
                        UncategorizedCategory
                    } else {
                        category ?: UncategorizedCategory
                    }
                keysByCategory.getOrPut(resolved) { ArrayList() }.add(categoryCount.key)
                val total = categoryCount.count
                // Watched is clamped to the range 0 to total, e.g. total 5 with watched 8 gives 5.
                // A negative total clamps watched to 0.
                val counts = ItemCount(total, (watched[categoryCount.key] ?: 0).coerceIn(0, if (total < 0) 0 else total))
                // Several raw keys can resolve to the same category, so their counts are summed.
                countsByCategory.merge(resolved, counts, ItemCount::plus)
            }
        }

        val collectionCount = when {
            // When no category has items, the collection count query is skipped.
            countsByCategory.isEmpty() -> 0
            hasLocked -> repository.getDao().collectionCountWithKey(accountId, sourceId, categoryIds, key)
            else -> repository.getDao().collectionCount(accountId, categoryIds)
        }
        val pinned = if (state.pinnedCount == 0) {
            emptyList()
        } else {
            repository.loadPinned(accountId, key, sourceId, categoryIds, forceRefresh, hasLocked)
        }
        val recent = repository.loadRecent(accountId, key, sourceId, categoryIds, hasLocked)
        val adultCount = when {
            // Adult items are counted only on a forced refresh; otherwise the adult section is
            // never added.
            !forceRefresh -> 0
            hasLocked && repository.getDao().isLocked(sourceId + ":adult", key) -> 0
            hasLocked -> repository.getDao().adultCountWithKey(accountId, categoryIds, key)
            else -> repository.getDao().adultCount(accountId, categoryIds)
        }

        val collectionProgress: Map<String, ItemCount> = if (collectionCount <= 0) {
            emptyMap()
        } else {
            val progress = if (hasLocked) {
                repository.getDao().collectionProgressWithKey(accountId, sourceId, categoryIds, key)
            } else {
                repository.getDao().collectionProgress(accountId, categoryIds)
            }
            progress.associate { it.key to ItemCount(it.total, it.watched) }
        }
        val collectionItems = if (collectionProgress.isEmpty()) {
            emptyList()
        } else {
            repository.getDao().collectionItems(accountId, "film", categoryIds)
        }
        val input = Recommender.prepare(collectionItems, collectionProgress, sourceId)
        val filmLoader: suspend (Int, Int) -> List<Film> = { offset, limit ->
            repository.loadFilmPage(hasLocked, accountId, sourceId, categoryIds, key, offset, limit)
        }
        val candidateLoader: suspend (Int, Int) -> List<Film> = { offset, limit ->
            repository.loadCandidatePage(hasLocked, accountId, sourceId, categoryIds, key, offset, limit)
        }
        val recommended = Recommender.recommend(input, candidateLoader, filmLoader)
        val similar = Recommender.similar(input.candidates, collectionCount, filmLoader)
        val stats = performSuspending(repository.getDao().db, true, false, FilmStatsQuery(accountId, "film", sourceId))
        // Without stored stats, the list counts as large once the summed category total reaches
        // 700.
        val large = stats?.isLarge ?: (Recommender.totalCount(countsByCategory) >= 700)
        val otherLocked = hasLocked && repository.getDao().isLocked(sourceId + ":other", key)

        // Without a local label the local category is folded into the "other" counts
        val localLabel = Sources.find(sourceId)?.localLabel ?: ""
        val labelMissing = localLabel.isBlank()
        var visibleCounts: Map<Category, ItemCount> =
            if (otherLocked) countsByCategory - UncategorizedCategory else countsByCategory
        if (labelMissing) {
            visibleCounts = visibleCounts - LocalCategory
        }
        val uncategorized = visibleCounts[UncategorizedCategory]
        // Misc is read from the full counts, so it is included even when it is not visible.
        val misc = countsByCategory[MiscCategory]
        val otherTotal = (uncategorized?.total ?: 0) + (misc?.total ?: 0)
        val otherWatched = (uncategorized?.watched ?: 0) + (misc?.watched ?: 0)
        var otherCounts = ItemCount(otherTotal, otherWatched)
        // A locked "other" group shows zero. Without a local label, local counts join "other",
        // e.g. uncategorized 3/1, misc 2/0 and local 4/2 give 9/3.
        if (otherLocked) {
            otherCounts = ItemCount()
        } else if (labelMissing) {
            val local = countsByCategory[LocalCategory]
            otherCounts = ItemCount(otherTotal + (local?.total ?: 0), otherWatched + (local?.watched ?: 0))
        }
        // These are the collections, pinned and recent rows, which are counted apart from the
        // planned rows.
        val specialRows = (if (collectionCount > 0) 1 else 0) +
            (if (pinned.isNotEmpty()) 1 else 0) +
            (if (recent.isNotEmpty()) 1 else 0)
        val rows = planRows(
            ContentType.FILM, specialRows, visibleCounts, otherCounts, collectionCount,
            recommended, similar, large, adultCount > 0
        )

        val collectionRows = collections.mapNotNull { collection ->
            val category = CollectionCategory(collection.id)
            // Only collections with at least one item get their own row.
            val counts = countsByCategory[category]?.takeIf { it.total > 0 }
            if (counts != null) Triple(collection, category, counts) else null
        }

        // Keys already covered by a dedicated row
        val rowKeys = ArrayList<String>()
        for (row in rows) {
            val keys = when (row) {
                is GenreRow -> keysByCategory[GenreCategory(row.genre)] ?: emptyList()
                is CategoryRow -> if (row.category != UncategorizedCategory) {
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
        // These keys are passed to the catch-all category count and paging queries below.
        val shownKeys = rowKeys + collectionKeys

        val sections = ArrayList<Section>()
        if (collectionCount > 0) {
            sections.add(
                Section(
                    CollectionsSection, sourceId, collectionCount,
                    PagedSource(repository, accountId, key, collectionCount) { offset, limit ->
                        repository.loadCollectionPage(hasLocked, accountId, sourceId, categoryIds, key, offset, limit)
                    }
                )
            )
        }
        if (recent.isNotEmpty()) {
            sections.add(Section(RecentSection, sourceId, recent.size, ListSource(repository, accountId, key, recent)))
        }
        if (pinned.isNotEmpty()) {
            sections.add(Section(PinnedSection, sourceId, pinned.size, ListSource(repository, accountId, key, pinned)))
        }
        for ((collection, category, counts) in collectionRows) {
            sections.add(
                repository.buildSection(
                    CollectionSection(collection.id), keysByCategory[category] ?: emptyList(), counts,
                    accountId, key, sourceId, categoryIds, hasLocked, collection.name
                )
            )
        }
        for (row in rows) {
            val section = when (row) {
                is GenreRow -> repository.buildSection(
                    GenreSection(row.genre), keysByCategory[GenreCategory(row.genre)] ?: emptyList(), row.counts,
                    accountId, key, sourceId, categoryIds, hasLocked, null
                )
                is GroupRow -> {
                    val items = row.entries.map { groupEntry ->
                        GroupItem(
                            groupEntry.id, groupEntry.counts.total,
                            repository.groupSource(
                                groupEntry.keys, groupEntry.counts.total, groupEntry.counts.isComplete(),
                                accountId, key, sourceId, categoryIds, hasLocked
                            )
                        )
                    }
                    // The section size is the number of groups; each group item carries its own
                    // source.
                    Section(GroupsSection, sourceId, items.size, EmptySource, items)
                }
                is CategoryRow -> when (row.category) {
                    LocalCategory -> repository.buildSection(
                        LocalSection(localLabel), keysByCategory[LocalCategory] ?: emptyList(), row.counts,
                        accountId, key, sourceId, categoryIds, hasLocked, null
                    )
                    ExtraCategory -> repository.buildSection(
                        ExtraSection, keysByCategory[ExtraCategory] ?: emptyList(), row.counts,
                        accountId, key, sourceId, categoryIds, hasLocked, null
                    )
                    else -> {
                        // The count is taken with the shown keys, and the same keys are given to
                        // the page loader.
                        val count = if (hasLocked) {
                            repository.getDao().categoryItemCountWithKey(accountId, sourceId, categoryIds, key, shownKeys)
                        } else {
                            repository.getDao().categoryItemCount(accountId, categoryIds, shownKeys)
                        }
                        Section(
                            CategorySection, sourceId, count,
                            PagedSource(repository, accountId, key, count) { offset, limit ->
                                repository.loadCategoryPage(
                                    hasLocked, accountId, sourceId, categoryIds, key, shownKeys, row, offset, limit
                                )
                            }
                        )
                    }
                }
            }
            sections.add(section)
        }
        if (adultCount > 0) {
            sections.add(
                Section(
                    AdultSection, sourceId, adultCount,
                    PagedSource(repository, accountId, key, adultCount) { offset, limit ->
                        repository.loadAdultPage(hasLocked, accountId, categoryIds, key, offset, limit)
                    }
                )
            )
        }
        // Final order comes from the comparator, so the order of the adds above does not matter.
        sections.sortWith(SectionComparator())

        // Only cache when nothing changed while loading
        val stored = synchronized(repository.lock) {
            // The result is stored only if neither version changed during the load; otherwise the
            // caller still gets the sections, but they are not cached.
            if (repository.version.get() == submissionVersion && repository.getVersion(sourceId) == latestVersion) {
                repository.cache[cacheKey] = CachedSections(
                    accountId, key.copyOf(), sourceId, submissionVersion, latestVersion, state, sections
                )
                true
            } else {
                false
            }
        }
        // Upload happens only on a non-forced load, with a sync client present, and only for a
        // result that was actually cached.
        if (!forceRefresh && repository.syncClient != null && stored) {
            // State and versions are checked again after caching; if either changed, the upload is
            // skipped and the sections are still returned.
            val latestState = repository.getDao().loadState(key)
            val stillCurrent = synchronized(repository.lock) {
                repository.version.get() == submissionVersion && repository.getVersion(sourceId) == latestVersion
            }
            if (!stillCurrent || latestState != state) {
                return sections
            }
            val currentAccountId = repository.session.currentAccountId()
            // Nothing is uploaded if the session has switched to another account or has none.
            if (currentAccountId != null && currentAccountId == accountId) {
                // Adult sections are never uploaded.
                val uploadable = sections.filter { it.type != AdultSection }
                // With nothing uploadable and keepEmpty set for films, no upload is made.
                if (uploadable.isEmpty() && repository.contentSettings.forType(ContentType.FILM).keepEmpty) {
                    return sections
                }
                try {
                    // When nothing is uploadable an empty list is sent, and the boolean that
                    // follows marks it as having no content.
                    val entries = uploadable.takeIf { it.isNotEmpty() }?.let { toSyncEntries(it) } ?: emptyList()
                    repository.syncClient!!.uploadSections(
                        accountId, sourceId, MediaKind.MOVIES, entries, uploadable.isNotEmpty(), version
                    )
                } catch (e: IOException) {
                    return sections
                }
            }
        }
        return sections
    }
}

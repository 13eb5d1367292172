/*
 * Assembles channel lists and country lists by combining ChannelRepository data, Repository
 * settings and the unlocked flag of adultFilter. resolveRequest routes each kind of ChannelList to
 * an id fetch, the category list, a search entry through fetchDetail, or a ranked list through
 * fetchPlayableItem. open wraps those results as segments that resolve lazily. fetchSearchResults,
 * buildLookup and suggestCountry all order countries the same way: PreferredCountries picks come
 * first, and the rest are sorted with sortProvider's comparator applied to values from cache. Each
 * flow is read once with first(), so results are snapshots.
 */
package unnamed

import android.content.Context
import java.io.Serializable
import java.time.Clock
import java.util.ArrayList
import java.util.Comparator
import java.util.HashSet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ContentRepository(
    val dataSource: ChannelRepository,
    val repository: Repository,
    val adultFilter: CacheCleaner,
    context: Context,
) {
    /**
     * fetchSearchResults passes each ResultItem through cache.get, and the comparator from
     * sortProvider compares the results.
     */
    val cache = LocalCache(context, 0)
    val sortProvider = DeviceInfoProvider(context, 4)
    val filterProvider = DeviceInfoProvider(context, 5)

    /** The country Home shows (see [suggestCountry]). */
    suspend fun lookupSuggestion(): String? = suggestCountry(dataSource, repository)

    /**
     * Reads the repository's current entries once and loads their channels. resolveRequest returns
     * this result for EmptyRequest.
     */
    suspend fun fetchCategory(requestTime: Long): ResultHolder2 {
        CompositionLocalDefaults(17).invoke()
        val entries = repository.get().first()
        val list = dataSource.loadChannels(entries)

        return ResultHolder2(list, MapperFactory(3))
    }

    /**
     * Uses the stored activeSource as the preferred id. Returns null when
     * PreferredCountries.findPreferred finds no candidate. buildLookup uses the result as the
     * snapshot's current id.
     */
    suspend fun resolveTitle(
        entryUrl: String?,
        list: List<ResultItem>,
        overrides: Map<String, Double>,
    ): String? {
        val preferredId = repository.dataTable.first().activeSource
        val candidate: ResultItem? = PreferredCountries.findPreferred(list, preferredId, entryUrl, overrides)
        return candidate?.id
    }

    /**
     * The query is looked up as a single key, and the function returns null when no channel
     * matches. Otherwise it builds category targets, then country targets, for that channel.
     */
    suspend fun fetchSearchResults(query: String): MoveTargets? {
        val channel: ChannelInfo2 = dataSource.loadChannels(listOf(query)).firstOrNull() ?: return null

        // Restricted channels and ADULT-rated channels get no user category targets, only the
        // entry-based ones below.
        val isRestricted: Boolean = channel.isAdult || channel.categoryCanonical == AgeRating.ADULT

        val obj: List<MoveCategoryTarget> =
            if (isRestricted) {
                emptyList()
            } else {
                withContext(
                    repository.dispatcher
                ) { dataSource.loadUserCategoryTargets(channel.countryCode, channel.categoryName) }
            }

        // Passes false where open passes the unlocked flag, and uses the current time from the
        // repository clock.
        val entries = dataSource.observeChannelStream(
            dataSource.clock.millis(),
            channel.countryCode,
            false
        ).first()

        // Event entries only count for the channel's own category; reserved (~) names are skipped
        val mappedList: List<MoveCategoryTarget> = entries
            .filter { !(it.rating == AgeRating.EVENTS && it.name != channel.categoryName || CategoryKeys.hasReservedPrefix(it.name)) }
            .map { entry ->
                val category = entry.name
                // The fourth argument is true only for the channel's own category. For example,
                // when categoryName is "News", only the entry named "News" is flagged.
                MoveCategoryTarget(
                    entry.key,
                    category,
                    entry.rating,
                    category == channel.categoryName,
                    entry.name
                )
            }

        // Job targets come first, followed by the channel's entry targets in the order
        // observeChannelStream emitted them.
        val merged: List<MoveCategoryTarget> = obj + mappedList

        val items: List<ResultItem> = dataSource.observeItems().first()
        // suggestCountry compares this same value against item ids.
        val entryUrl = CompositionLocalDefaults(17).invoke() as String?

        val overrides = dataSource.loadOverrides()

        val geoProviders = repository.entries.first()

        val ordered: List<ResultItem> =
            PreferredCountries.orderPreferred(
                items,
                CodePropertyReference.CODE,
                entryUrl,
                overrides,
                geoProviders
            )

        // Collecting the ids in a set removes preferred items from the sorted tail, so no country
        // appears twice in list3.
        val orderedIds = HashSet<String>()
        for (item in ordered) {
            orderedIds.add(item.id)
        }

        val comparator = sortProvider.invoke() as Comparator<Any?>
        val list2: List<ResultItem> = items.filter { !orderedIds.contains(it.id) }

        val sortSelector = Comparator<ResultItem> { a, b -> comparator.compare(cache.get(a), cache.get(b)) }
        // Preferred items keep their PreferredCountries order at the front. Every other item follows,
        // sorted by its cached name with the comparator from sortProvider.
        val list3: List<ResultItem> = ordered + list2.sortedWith(sortSelector)

        val list4: List<MoveItemTarget> = list3.map { item3 ->
            val id = item3.id
            // The last flag marks the channel's own country, the item whose id equals countryCode.
            MoveItemTarget(id, item3.name, item3.detail, id == channel.countryCode)
        }

        return MoveTargets(channel.key, channel.countryCode, channel.categoryName, ArrayList(merged), ArrayList(list4))
    }

    /**
     * adultPrefs is true only while adultFilter reports unlocked. The result is null when
     * resolveEntry finds nothing.
     */
    suspend fun fetchDetail(region: FetchConfig): PagedSearchSource? {
        val adultPrefs: Boolean =
            adultFilter != null && adultFilter.unlocked.value
        return dataSource.resolveEntry(region, adultPrefs)
    }

    suspend fun resolveRequest(
        r: ChannelList,
        requestTime: Long,
    ): PagedSearchSource {
        // The when has no else branch, so every kind of ChannelList must be handled here.
        return when (r) {
            is IdRequest -> {
                // FetchByIdTask is the block that withContext runs, and it runs on the data
                // source's dispatcher.
                withContext(
                    dataSource.dispatcher,
                    FetchByIdTask(requestTime, dataSource, null, r.id)
                )
            }
            EmptyRequest -> {
                this.fetchCategory(requestTime)
            }
            is SearchRequest -> {
                val adultPrefs: Boolean =
                    adultFilter != null && adultFilter.unlocked.value
                // A search that finds no entry, or an entry with no detail, falls back to the
                // shared EMPTY_RESULT.
                val entry: FetchConfig =
                    this.dataSource.findEntry(r.scope, r.query, adultPrefs, requestTime)
                        ?: return EMPTY_RESULT
                this.fetchDetail(entry) ?: EMPTY_RESULT
            }
            is Listener3 -> {
                // Passing a null lookup makes fetchPlayableItem build a fresh snapshot through
                // buildLookup.
                this.fetchPlayableItem(r.entryUrl(), requestTime, null)
            }
        }
    }

    suspend fun fetchPlayableItem(
        entryUrl: String,
        requestTime: Long,
        lookup: SearchCountrySnapshot?,
    ): PagedSearchSource {
        // Without a snapshot from the caller, the current item list is read and ordered here.
        // ScoreDecayRanker then ranks on the dispatcher using that order and the current id.
        val snapshot: SearchCountrySnapshot =
            lookup ?: buildLookup(null)
        val provider = snapshot.order as List<String>
        val currentId = snapshot.current
        val adultPrefs: Boolean =
            adultFilter != null && adultFilter.unlocked.value
        return withContext(
            dataSource.dispatcher
        ) { ScoreDecayRanker(entryUrl, currentId, dataSource, adultPrefs, requestTime, provider).rank() }
    }

    /**
     * A null provider makes this read observeItems once. preferredId comes from resolveTitle and
     * is stored as the snapshot's current id, and mergeSortedEntries produces the ordered list.
     */
    suspend fun buildLookup(provider: List<ResultItem>?): SearchCountrySnapshot {
        val entryUrl = CompositionLocalDefaults(17).invoke() as String?
        val src: List<ResultItem> = provider ?: dataSource.observeItems().first()

        val overrides = dataSource.loadOverrides()

        val preferredId: String? = resolveTitle(entryUrl, src, overrides)
        val geoProviders = repository.entries.first()

        val sortComparator = sortProvider.invoke() as Comparator<Any?>
        val list2 = PreferredCountries.mergeSortedEntries(
            src,
            preferredId,
            entryUrl,
            overrides,
            geoProviders,
            cache,
            sortComparator
        )
        return SearchCountrySnapshot(preferredId, list2)
    }

    /**
     * The zap line-up of [list] at [requestTime] (the zap controller's open): a category tab opens with
     * the other tabs of its country, in tab order, each a segment loaded on first use; any other list
     * is a line-up of itself alone.
     */
    suspend fun open(list: ChannelList, requestTime: Long): SegmentedSource {
        if (list is SearchRequest) {
            val adult = adultFilter != null && adultFilter.unlocked.value
            val tabs = dataSource.observeChannelStream(requestTime, list.scope, adult).first()
            // Only a query that names one of the country's tabs is split into segments. Each
            // segment takes tab.count as its size up front and resolves its entry only on first
            // use, falling back to EMPTY_RESULT.
            if (tabs.any { it.name == list.query }) {
                return SegmentedSource(tabs.map { tab ->
                    LazyResolver(SearchRequest(list.scope, tab.name), tab.count) { dataSource.resolveEntry(tab, adult) ?: EMPTY_RESULT }
                })
            }
        }
        // Other lists, and searches that match no tab, are resolved right away and wrapped as a
        // single segment.
        val channels = resolveRequest(list, requestTime)
        return SegmentedSource(listOf(LazyResolver(list, channels.count()) { channels }))
    }

    /**
     * Reads the region's current entries once and drops ADULT-rated ones. The ArrayList is
     * returned typed as Serializable.
     */
    suspend fun fetchFilteredItems(region: String): Serializable {
        return dataSource.observeChannelStream(
            dataSource.clock.millis(),
            region,
            false
        ).first().filterTo(ArrayList<FetchConfig>()) {
            it.rating != AgeRating.ADULT
        }
    }

    companion object {
        /**
         * One shared empty result, returned wherever a search finds nothing.
         */
        @JvmField
        val EMPTY_RESULT: ResultHolder2 =
            ResultHolder2(emptyList(), MapperFactory(2))
    }
}

/**
 * Returns null when there are no items. Otherwise the stored selection wins if it is still
 * listed, then the item matching IdGenerator.currentId(), and only then
 * CommonUtils3.findPreferred with the overrides. Home shows this country (ContentRepository.lookupSuggestion) and the
 * country picker ticks it (Job4).
 */
suspend fun suggestCountry(dataSource: ChannelRepository, repository: Repository): String? {
    val list: List<ResultItem> = dataSource.observeItems().first()
    if (list.isEmpty()) {
        return null
    }
    // The stored activeSource is passed to findPreferred below even when it did not match any
    // listed item.
    val stored = repository.dataTable.first().activeSource
    list.firstOrNull { it.id == stored }?.let { return it.id }

    val locale = CompositionLocalDefaults(17).invoke() as String?
    list.firstOrNull { it.id == locale }?.let { return it.id }

    val overrides = dataSource.loadOverrides()
    val candidate: ResultItem? = PreferredCountries.findPreferred(list, stored, locale, overrides)
    return candidate?.id
}

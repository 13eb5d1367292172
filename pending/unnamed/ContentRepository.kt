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
    val dataSource: DataSource2,
    val repository: Repository,
    val adultFilter: CacheCleaner,
    context: Context,
) {
    val cache = LocalCache(context, 0)
    val sortProvider = DeviceInfoProvider(context, 4)
    val filterProvider = DeviceInfoProvider(context, 5)

    /**
     * Returns null when there are no items. Otherwise the stored selection wins if it is still
     * listed, then the item matching IdGenerator.currentId(), and only then
     * CommonUtils3.findPreferred with the overrides.
     */
    suspend fun lookupSuggestion(): String? {
        val list: List<ResultItem> = dataSource.observeItems().first()
        if (list.isEmpty()) {
            return null
        }
        val stored = repository.selection.first().id
        // A stored id that is no longer in the list falls through to the next rule rather than
        // being returned.
        list.firstOrNull { it.id == stored }?.let { return it.id }

        val locale = IdGenerator.currentId()
        list.firstOrNull { it.id == locale }?.let { return it.id }

        val overrides = dataSource.loadOverrides()
        val candidate: ResultItem? = CommonUtils3.findPreferred(list, stored, locale, overrides)
        return candidate?.id
    }

    suspend fun fetchCategory(requestTime: Long): ResultHolder2 {
        IdGenerator.currentId()
        val entries = repository.loadChannelIds(requestTime)
        val list = dataSource.loadChannels(entries)

        return ResultHolder2(list, MapperFactory(3))
    }

    suspend fun resolveTitle(
        entryUrl: String,
        list: List<ResultItem>,
        overrides: Map<String, String>,
    ): String? {
        val preferredId = repository.selection.first().id
        val candidate: ResultItem? = CommonUtils3.findPreferred(list, preferredId, entryUrl, overrides)
        return candidate?.id
    }

    suspend fun fetchSearchResults(query: String): MoveTargets? {
        val channel: ChannelInfo2 = dataSource.loadChannels(listOf(query)).firstOrNull() ?: return null

        // Restricted channels and ADULT-rated channels get no ZapReopenJob targets, only the
        // entry-based ones below.
        val isRestricted: Boolean = channel.restricted || channel.type == AgeRating.ADULT

        val obj: List<MoveCategoryTarget> =
            if (isRestricted) {
                emptyList()
            } else {
                withContext(
                    repository.dispatcher,
                    ZapReopenJob(repository, channel.id, channel.category, null, 2)
                )
            }

        val entries = dataSource.observeEntries(
            (dataSource.idGenerator.clock as Clock).millis(),
            channel.id,
            false
        ).first()

        // Event entries only count for the channel's own category; hidden names are skipped
        val mappedList: List<MoveCategoryTarget> = entries
            .filter { !(it.type == AgeRating.EVENTS && it.category != channel.category || CategoryKeys.isHidden(it.category)) }
            .map { entry ->
                val category = entry.category
                MoveCategoryTarget(
                    entry.id,
                    category,
                    entry.type,
                    category == channel.category,
                    entry.sortKey
                )
            }

        // Job targets come first, followed by the channel's entry targets in the order
        // observeEntries emitted them.
        val merged: List<MoveCategoryTarget> = obj + mappedList

        val items: List<ResultItem> = dataSource.observeItems().first()
        val entryUrl = IdGenerator.currentId()

        val overrides = dataSource.loadOverrides()

        val geoProviders = repository.geoProviders.first()

        val ordered: List<ResultItem> =
            CommonUtils3.orderPreferred(
                items,
                CodePropertyReference.CODE,
                entryUrl,
                overrides,
                geoProviders
            )

        // Ids of the preferred items, so that the remaining items can be appended without
        // duplicates.
        val orderedIds = HashSet<String>()
        for (item in ordered) {
            orderedIds.add(item.id)
        }

        val comparator = sortProvider.compute() as Comparator<ResultItem>
        val list2: List<ResultItem> = items.filter { !orderedIds.contains(it.id) }

        val sortSelector = ComparatorFactory(comparator, this, 0)
        // Preferred items keep their CommonUtils3 order at the front. Every other item follows,
        // sorted with the comparator from sortProvider.
        val list3: List<ResultItem> = ordered + list2.sortedWith(ComparatorWrapper(sortSelector, 2))

        val list4: List<MoveItemTarget> = list3.map { item3 ->
            val id = item3.id
            // The last flag marks the item whose id equals the searched channel's id.
            MoveItemTarget(id, item3.name, item3.detail, id == channel.id)
        }

        return MoveTargets(channel.name, channel.id, channel.category, merged, list4)
    }

    suspend fun fetchDetail(region: FetchConfig): ContentResult? {
        // Adult entries are resolved only when the adultEnabled setting is on.
        val adultPrefs: Boolean =
            adultFilter != null && adultFilter.settings.adultEnabled.value
        return dataSource.resolveEntry(region, adultPrefs)
    }

    suspend fun resolveRequest(
        r: ChannelList,
        requestTime: Long,
    ): ContentResult {
        return when (r) {
            is IdRequest -> {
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
                    adultFilter != null && adultFilter.settings.adultEnabled.value
                // A search with no matching entry, or whose entry has no detail, yields the shared
                // EMPTY_RESULT instead of null.
                val entry: FetchConfig =
                    this.dataSource.findEntry(r.scope, r.query, adultPrefs, requestTime)
                        ?: return EMPTY_RESULT
                this.fetchDetail(entry) ?: EMPTY_RESULT
            }
            is Listener3 -> {
                this.fetchPlayableItem(r.entryUrl(), requestTime, null)
            }
        }
    }

    suspend fun fetchPlayableItem(
        entryUrl: String,
        requestTime: Long,
        lookup: SearchCountrySnapshot?,
    ): ContentResult {
        // With no snapshot passed in, one is built from the current item list.
        val snapshot: SearchCountrySnapshot =
            lookup ?: buildLookup(null)
        val provider: List<ResultItem> = snapshot.order
        val currentId = snapshot.current
        val adultPrefs: Boolean =
            adultFilter != null && adultFilter.settings.adultEnabled.value
        return withContext(
            dataSource.dispatcher,
            ScoreDecayRanker(entryUrl, currentId, dataSource, adultPrefs, requestTime, provider, null)
        )
    }

    /**
     * A null provider means the item list is read from dataSource. The preferred id may be null
     * and is still passed to mergeSortedEntries.
     */
    suspend fun buildLookup(provider: List<ResultItem>?): SearchCountrySnapshot {
        val entryUrl = IdGenerator.currentId()
        val src: List<ResultItem> = provider ?: dataSource.observeItems().first()

        val overrides = dataSource.loadOverrides()

        val preferredId: String? = resolveTitle(entryUrl, src, overrides)
        val geoProviders = repository.geoProviders.first()

        val sortComparator = sortProvider.compute() as Comparator<ResultItem>
        val list2 = MiscUtilKt.mergeSortedEntries(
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

    suspend fun fetchFilteredItems(region: String): Serializable {
        return dataSource.observeEntries(
            (dataSource.idGenerator.clock as Clock).millis(),
            region,
            false
        ).first().filterTo(ArrayList<FetchConfig>()) {
            // ADULT entries are always dropped here, whatever the adultEnabled setting.
            it.type != AgeRating.ADULT
        }
    }

    companion object {
        /**
         * One shared empty result, returned for every search that finds nothing.
         */
        @JvmField
        val EMPTY_RESULT: ResultHolder2 =
            ResultHolder2(emptyList(), MapperFactory(2))
    }
}

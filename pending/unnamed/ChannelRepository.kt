package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Reads channels and categories from the database and combines them with the sync state.
 */
class ChannelRepository(
    private val database: NorverioDatabase,
    evictor: Evictor,
    private val clockHolder: FormatHolder,
    private val sync: SyncRepository,
    private val scopeHolder: CoroutineContextHolder,
) {
    private val scope: FlowScope = evictor.scope

    private val state = MutableStateFlow<Any?>(null)

    /**
     * Callers get EMPTY_BYTES instead of null when sync has no latest id.
     */
    suspend fun loadBytes(): ByteArray = sync.getLatestId() ?: EMPTY_BYTES

    suspend fun loadBytesAndSave(config: FetchConfig, forceBytes: Boolean): CategorySnapshot {
        val bytes = loadBytes()
        val lastSync = sync.getLastSyncTime()
        // Fall back to the current time when the category has no timestamp yet.
        val updatedAt = config.updatedAt ?: (clockHolder.value as Clock).millis()
        return CategorySnapshot(this, config, forceBytes, bytes, lastSync, updatedAt)
    }

    suspend fun saveCategories(categories: List<*>): Any? = withResult(scopeHolder, CategorySaveBlock(categories, this, null))

    suspend fun loadChannelInfos(sourceId: Long, keys: List<String>, sourceHash: ByteArray): List<ChannelInfo2> {
        // An empty key list returns without touching the database.
        if (keys.isEmpty()) {
            return emptyList()
        }
        val channels = ArrayList<RawChannel>(keys.size)
        // Query the channels in chunks of 500 keys.
        for (chunk in keys.chunked(500)) {
            // Each chunk stays under SQLite's limit on bound parameters per statement.
            channels.addAll(database.channelDao().getByKeys(chunk, sourceId))
        }
        val userNames = saveEntries(channels, sourceHash)
        // Twice the channel count leaves room under HashMap's 0.75 load factor, so there is no
        // rehash while filling; 300 channels give capacity 600.
        val infoByKey = HashMap<String, ChannelInfo2>(channels.size shl 1)
        for (channel in channels) {
            infoByKey[channel.key] = buildInfo(channel, userNames)
        }
        // The result follows the order of keys. Keys with no stored channel are dropped, and a
        // repeated key yields a repeated entry.
        return keys.mapNotNull { infoByKey[it] }
    }

    suspend fun saveEntries(
        channels: ArrayList<RawChannel>,
        epgUrl: ByteArray,
    ): Map<Long, String> {
        // The lookup is skipped when epgUrl is empty or no channel belongs to a user category.
        if (epgUrl.isEmpty() || channels.none { CategoryKeys.isUserCategory(it.categoryId) }) {
            return emptyMap()
        }
        return database.userCategoryDao().getCategories("live", epgUrl)
            .associate { it.key() to it.name() }
    }

    val hiddenStateFlow: DistinctFlow
        get() = asStateFlow(flowOf(sync.observeState(), SyncCategoriesTransform(null, this)), Label())

    val categoryFlow: ChannelListFlow
        get() = ChannelListFlow(observeChannels())

    fun observeChannels(): FlowSource {
        val hiddenFlow = flowFrom(ScopeFlow(scope))
        // The stream re-emits whenever the country, channel or hidden table changes.
        val liveFlow = combine(
            database.invalidationTracker.createFlow("country", "channel", "hidden"),
            hiddenFlow,
            hiddenStateFlow,
            ChannelStreamTransform(this, null),
        )
        return launchIn(liveFlow, scopeHolder)
    }
    fun sourceStore(): FlowSource {
        val t2 = QueryFlow(database.invalidationTracker.createFlow(*ChannelDao.TABLES))
        val syncFlow: FlowSource = sync.observeState()
        val stateFlow = SyncStateFlow(syncFlow)
        return retryNonCancellation(switchLatest(t2, RoutingTransform(stateFlow)), -1)
    }

    suspend fun fetchUserCategories(): Any? = withResult(scopeHolder, ChannelFetchContinuation(this, null))

    suspend fun loadChannelByName(query: String, country: String?, adult: Boolean, currentTimeMillis: Long): FetchConfig? {
        val configs = firstValue(observeChannelStream(currentTimeMillis, query, adult)) as Iterable<FetchConfig>
        // A null country matches only a config whose id is null.
        return configs.firstOrNull { it.id == country }
    }

    fun observeChannelStream(currentTimeMillis: Long, path: String, event: Boolean): FlowSource = launchIn(
        flowOf(hiddenStateFlow, ChannelPlayerTransform(null, this, path, event, currentTimeMillis)),
        scopeHolder,
    )
    companion object {
        val ADULT_CATEGORY: String = toLabel(AgeRating.ADULT)
        val OTHER_CATEGORY: String = toLabel(AgeRating.OTHER)

        fun mergeCategories(
            fetched: List<CategoryCount>,
            favourites: List<UserCategoryEntity>,
            now: Long,
        ): List<FetchConfig> {
            val orderById = java.util.HashMap<Long, Int>(favourites.size shl 1)
            val nameById = java.util.HashMap<Long, String>(favourites.size shl 1)
            favourites.forEachIndexed { index, cat ->
                orderById[cat.key()] = index
                nameById[cat.key()] = cat.name()
            }

            val rows = fetched.mapNotNull { received ->
                val userId = CategoryKeys.parseUserCategoryId(received.id)
                when {
                    // A user category that is not in the favourites list is dropped.
                    userId != null -> nameById[userId]?.let {
                        FetchConfig(received.name, received.key, null, received.id, received.extra, now, it)
                    }

                    else -> {
                        val rating = AgeRating.parse(received.rating)
                        // Categories rated ADULT never appear in the merged list.
                        if (rating == AgeRating.ADULT) null
                        else FetchConfig(received.name, received.key, rating, received.id, received.extra, now)
                    }
                }
            }

            // User categories keep the order of the favourites list and come first.
            val (user, other) = rows.partition { CategoryKeys.isUserCategory(it.id) }
            // Lists of zero or one entry need no sort; sortedBy is stable, so entries with the
            // same position keep their fetched order.
            val userSorted = if (user.size > 1) {
                user.sortedBy { config ->
                    CategoryKeys.parseUserCategoryId(config.id)?.let { orderById[it] } ?: Int.MAX_VALUE
                }
            } else {
                user
            }
            return (userSorted + other).toList()
        }

        fun buildInfo(channel: RawChannel, userNames: Map<Long, String>): ChannelInfo2 {
            val rating = AgeRating.parse(channel.rating)
            val userCategoryId = CategoryKeys.parseUserCategoryId(channel.categoryId)
            val category = when {
                // Channels in a user category carry no age-rating category.
                userCategoryId != null -> null
                else -> rating ?: AgeRating.OTHER
            }
            val categoryName = when {
                // An unrated channel outside user categories is filed under OTHER_CATEGORY.
                rating == null && userCategoryId == null -> OTHER_CATEGORY
                else -> channel.categoryId
            }
            val userCategoryName = when {
                // A user category missing from userNames gets an empty name rather than null.
                userCategoryId != null -> userNames[userCategoryId].orEmpty()
                else -> categoryName
            }
            // Catchup is kept only when the mode parses, catchupDays is positive and the playback
            // reports itself available.
            val catchup = CatchupMode.parse(channel.catchup)?.takeIf { channel.catchupDays > 0 }?.let {
                CatchupPlayback(it, channel.catchupDays, channel.hasSource).takeIf { info -> info.isAvailable }
            }
            val eventInfo = if (rating == AgeRating.EVENTS) {
                EventInfo(
                    channel.eventTitle,
                    channel.eventStart,
                    EventType.entries.firstOrNull { it.code == channel.eventCode } ?: EventType.NONE,
                )
            } else {
                null
            }
            return ChannelInfo2(
                channel.key,
                channel.name,
                channel.id,
                category,
                categoryName,
                channel.categoryName,
                channel.isAdult || rating == AgeRating.ADULT,
                catchup,
                eventInfo,
                userCategoryName,
                Hashing.normalize(channel.categoryName, false),
                channel.categoryName,
            )
        }
    }

}

package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Reads channels and categories from the database and combines them with the sync state.
 */
class ChannelRepository(
    val database: NorverioDatabase,
    private val sync: SyncRepository,
    private val scopeHolder: CoroutineContextHolder,
) {
    private val state = MutableStateFlow<Any?>(null)

    /**
     * Callers get EMPTY_BYTES instead of null when sync has no latest id.
     */
    suspend fun loadBytes(): ByteArray = sync.getLatestId() ?: EMPTY_BYTES

    /**
     * The channels of [keys] in the active source, in the order of [keys] (ChannelInfo2 rows);
     * empty without an active source.
     */
    suspend fun loadChannels(keys: List<String>): List<ChannelInfo2> {
        val sourceId = sync.activeSourceId() as Long? ?: return emptyList()
        return withContext(scopeHolder) { loadChannelInfos(sourceId, keys, loadBytes()) }
    }

    suspend fun loadChannelInfos(sourceId: Long, keys: List<String>, sourceHash: ByteArray): List<ChannelInfo2> {
        // An empty key list returns without touching the database.
        if (keys.isEmpty()) {
            return emptyList()
        }
        val channels = ArrayList<RawChannel>(keys.size)
        // Query the channels in chunks of 500 keys.
        for (chunk in keys.chunked(500)) {
            // Each chunk stays under SQLite's limit on bound parameters per statement.
            channels.addAll(database.channelDao.getByKeys(chunk, sourceId))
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
        if (epgUrl.isEmpty() || channels.none { CategoryKeys.isUserCategory(it.categoryName) }) {
            return emptyMap()
        }
        return database.categoryDao.getCategories("live", epgUrl)
            .associate { it.id to it.name }
    }

    /**
     * The live categories of country [path] in the active source, as FetchConfig rows stamped
     * [currentTimeMillis], read again whenever the country, category, channel or hidden tables
     * change: the merged provider and user categories (mergeCategories), then, when [event] lets
     * adult channels through and the country has any left visible, the adult category under id -2
     * (FetchEventsContinuation's entry).
     */
    @Suppress("UNCHECKED_CAST")
    fun observeChannelStream(currentTimeMillis: Long, path: String, event: Boolean): Flow<List<FetchConfig>> =
        database.invalidationTracker.createFlow("country", "category", "channel", "hidden", "user_category").map {
            val sourceId = sync.activeSourceId() as Long? ?: return@map emptyList()
            val sourceFp = loadBytes()
            val fetched = Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, path, 9.toByte())) as List<CategoryCount>
            val adult = if (event) {
                Coroutines.performSuspending(database, true, false, DatabaseQuery2(sourceId, path, sourceFp)) as CategoryCount?
            } else {
                null
            }
            val userCategories = database.categoryDao.getCategories("live", sourceFp)
            mergeCategories(fetched, userCategories, currentTimeMillis) + listOfNotNull(
                adult?.let { FetchConfig(-2L, path, AgeRating.ADULT, ADULT_CATEGORY, it.channelCount, currentTimeMillis, 64) },
            )
        }.flowOn(scopeHolder)

    /** The live section's user categories of the active source, oldest first. */
    suspend fun fetchUserCategories(): List<CacheEntry2> = withContext(scopeHolder) {
        database.categoryDao.getCategories("live", loadBytes())
    }

    companion object {
        val ADULT_CATEGORY: String = AgeRating.ADULT.label
        val OTHER_CATEGORY: String = AgeRating.OTHER.label
        val EMPTY_BYTES = ByteArray(0)

        fun mergeCategories(
            fetched: List<CategoryCount>,
            favourites: List<CacheEntry2>,
            now: Long,
        ): List<FetchConfig> {
            val orderById = java.util.HashMap<Long, Int>(favourites.size shl 1)
            val nameById = java.util.HashMap<Long, String>(favourites.size shl 1)
            favourites.forEachIndexed { index, cat ->
                orderById[cat.id] = index
                nameById[cat.id] = cat.name
            }

            val rows = fetched.mapNotNull { received ->
                val userId = CategoryKeys.parseUserCategoryId(received.name)
                when {
                    // A user category that is not in the favourites list is dropped.
                    userId != null -> nameById[userId]?.let {
                        FetchConfig(received.id, received.countryCode, null, received.name, received.channelCount, now, it)
                    }

                    else -> {
                        val rating = AgeRating.parse(received.canonical?.uppercase(java.util.Locale.ROOT))
                        // Categories rated ADULT never appear in the merged list.
                        if (rating == AgeRating.ADULT) null
                        else FetchConfig(received.id, received.countryCode, rating, received.name, received.channelCount, now, null as String?)
                    }
                }
            }

            // User categories keep the order of the favourites list and come first.
            val (user, other) = rows.partition { CategoryKeys.isUserCategory(it.name) }
            // Lists of zero or one entry need no sort; sortedBy is stable, so entries with the
            // same position keep their fetched order.
            val userSorted = if (user.size > 1) {
                user.sortedBy { config ->
                    CategoryKeys.parseUserCategoryId(config.name)?.let { orderById[it] } ?: Int.MAX_VALUE
                }
            } else {
                user
            }
            return (userSorted + other).toList()
        }

        fun buildInfo(channel: RawChannel, userNames: Map<Long, String>): ChannelInfo2 {
            val rating = AgeRating.parse(channel.categoryCanonical?.uppercase(java.util.Locale.ROOT))
            val userCategoryId = CategoryKeys.parseUserCategoryId(channel.categoryName)
            val category = when {
                // Channels in a user category carry no age-rating category.
                userCategoryId != null -> null
                else -> rating ?: AgeRating.OTHER
            }
            val categoryName = when {
                // An unrated channel outside user categories is filed under OTHER_CATEGORY.
                rating == null && userCategoryId == null -> OTHER_CATEGORY
                else -> channel.categoryName
            }
            val userCategoryName = when {
                // A user category missing from userNames gets an empty name rather than null.
                userCategoryId != null -> userNames[userCategoryId].orEmpty()
                else -> categoryName
            }
            // Catchup is kept only when the mode parses, catchupDays is positive and the playback
            // reports itself available.
            val catchup = CatchupMode.parse(channel.catchupMode)?.takeIf { channel.catchupDays > 0 }?.let {
                CatchupInfo(it, channel.catchupDays, channel.hasCatchupSource).takeIf { info -> info.isAvailable }
            }
            val eventInfo = if (rating == AgeRating.EVENTS) {
                EventInfo(
                    channel.eventTitle,
                    channel.eventStartUtc,
                    EventType.entries.firstOrNull { it.code == channel.eventStatus } ?: EventType.NONE,
                )
            } else {
                null
            }
            return ChannelInfo2(
                channel.key,
                channel.countryCode,
                channel.categoryId,
                category,
                categoryName,
                channel.name,
                channel.isAdult || rating == AgeRating.ADULT,
                catchup,
                eventInfo,
                userCategoryName,
                SortOrder.normalize(channel.name, false),
                channel.name,
            )
        }
    }

}

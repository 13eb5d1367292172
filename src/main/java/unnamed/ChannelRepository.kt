package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.util.ArrayList
import java.util.HashMap
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.first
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
    /** The time channel lists are read at when a list gives none (the event window). */
    val clock: Clock = Clock.systemUTC(),
) {
    private val state = MutableStateFlow<Any?>(null)

    /** The dispatcher the catalogue reads run on. */
    val dispatcher: CoroutineContext get() = scopeHolder

    /**
     * Callers get EMPTY_BYTES instead of null when sync has no latest id.
     */
    suspend fun loadBytes(): ByteArray = sync.getLatestId() ?: EMPTY_BYTES

    /** The active source's id, or null without one. */
    suspend fun activeSourceId(): Long? = sync.activeSourceId() as Long?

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
     * change: one read of the categories, the adult count (when [event] lets adult channels through)
     * and the user categories per change, merged by FetchEventsContinuation (filterEvents, then the
     * adult category under id -2 when the country has any left visible).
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
            val merge = FetchEventsContinuation(currentTimeMillis, this, null, path) as
                suspend (List<CategoryCount>, CategoryCount?, List<CacheEntry2>) -> List<FetchConfig>
            merge(fetched, adult, userCategories)
        }.flowOn(scopeHolder)

    /** The live section's user categories of the active source, oldest first. */
    suspend fun fetchUserCategories(): List<CacheEntry2> = withContext(scopeHolder) {
        database.categoryDao.getCategories("live", loadBytes())
    }

    /**
     * The active source's countries that the user did not hide, in name order (DatabaseQueryTask 3:
     * countries with a visible channel), as country picker items; re-read when the catalogue changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeItems(): Flow<List<ResultItem>> =
        observeCountryRows().map { rows -> rows.filter { !it.hidden }.map { ResultItem(it.code, it.code, it.name, null) } }

    /** The active source's countries with their channel counts and hidden flags (DatabaseQueryTask 3), again on each change. */
    @Suppress("UNCHECKED_CAST")
    fun observeCountryRows(): Flow<List<CountryRow>> =
        database.invalidationTracker.createFlow("country", "category", "channel", "hidden").map {
            val sourceId = sync.activeSourceId() as Long? ?: return@map emptyList()
            Coroutines.performSuspending(database, true, false, DatabaseQueryTask(loadBytes(), sourceId, 3.toByte())) as List<CountryRow>
        }.flowOn(scopeHolder)

    /**
     * Each country's weight for the country pick: the watch scores of its channels (channel_stat), each
     * decayed to now with the 14-day half-life (ScoreDecay), summed per country. Countries never watched
     * have no entry.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadOverrides(): Map<String, Double> = withContext(scopeHolder) {
        val sourceId = sync.activeSourceId() as Long? ?: return@withContext emptyMap()
        val sourceFp = loadBytes()
        val now = clock.millis()
        Coroutines.performSuspending(database, true, false, { connection: Any? ->
            (connection as SQLiteConnection).prepare(
                "SELECT ch.country_code, cs.score, cs.last_watched FROM channel_stat cs JOIN channel ch ON ch.source_id = ? AND ch.`key` = cs.channel_key WHERE cs.source_fp = ?"
            ).use { statement ->
                statement.bindLong(1, sourceId)
                statement.bindBlob(2, sourceFp)
                val weights = HashMap<String, Double>()
                while (statement.step()) {
                    val watched = if (statement.isNull(2)) null else statement.getLong(2)
                    val country = statement.getText(0)
                    weights[country] = (weights[country] ?: 0.0) + ScoreDecay.decayedValue(statement.getDouble(1), watched, now)
                }
                weights
            }
        }) as Map<String, Double>
    }

    /** The category tab of [country] named [categoryName] as observeChannelStream lists it at [now], or null. */
    suspend fun findEntry(country: String, categoryName: String, adult: Boolean, now: Long): FetchConfig? =
        observeChannelStream(now, country, adult).first().firstOrNull { it.name == categoryName }

    /**
     * The channels of one category tab, as a channel list: the adult tab (rated ADULT) holds the
     * country's adult channels and opens only when [adult] lets them through (else null); any other tab
     * holds its category's channels, adult ones only when [adult]. Hidden channels are left out, event
     * channels only show in their time window (as the country's list, ChannelKeyQuery, has it) at the
     * tab's own time; provider order, then key.
     */
    suspend fun resolveEntry(entry: FetchConfig, adult: Boolean): PagedSearchSource? {
        val adultTab = entry.rating == AgeRating.ADULT
        if (adultTab && !adult) return null
        val sourceId = sync.activeSourceId() as Long? ?: return ResultHolder2(emptyList<ChannelInfo2>(), MapperFactory(3))
        val sourceFp = loadBytes()
        val now = entry.timeOverride ?: clock.millis()
        val keys = withContext(scopeHolder) {
            Coroutines.performSuspending(database, true, false, { connection: Any? ->
                val sql = if (adultTab) ADULT_TAB_KEYS else CATEGORY_KEYS
                (connection as SQLiteConnection).prepare(sql).use { statement ->
                    statement.bindLong(1, sourceId)
                    if (adultTab) {
                        statement.bindText(2, entry.key)
                    } else {
                        statement.bindLong(2, entry.id)
                        statement.bindLong(3, if (adult) 1L else 0L)
                    }
                    val next = if (adultTab) 3 else 4
                    statement.bindBlob(next, sourceFp)
                    statement.bindLong(next + 1, now)
                    statement.bindLong(next + 2, now)
                    statement.bindLong(next + 3, now)
                    val keys = ArrayList<String>()
                    while (statement.step()) {
                        keys.add(statement.getText(0))
                    }
                    keys
                }
            }) as List<String>
        }
        return ResultHolder2(withContext(scopeHolder) { loadChannelInfos(sourceId, keys, sourceFp) }, MapperFactory(3))
    }

    /**
     * The user's own categories of [country] as move targets (all of them, also those that hold no
     * channel yet), oldest first; the one named [currentCategory] is the channel's current one.
     */
    suspend fun loadUserCategoryTargets(country: String, currentCategory: String?): List<MoveCategoryTarget> =
        fetchUserCategories().filter { it.countryCode == country }.map {
            val key = CategoryKeys.userCategoryKey(it.id)
            MoveCategoryTarget(country, key, null, key == currentCategory, it.name)
        }

    /**
     * Every visible channel of [country] at [now] in the country's order (ChannelKeyQuery without a
     * limit: SQLite's LIMIT -1), as ChannelInfo2 rows.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadCountryChannels(country: String, now: Long): List<ChannelInfo2> {
        val sourceId = sync.activeSourceId() as Long? ?: return emptyList()
        val sourceFp = loadBytes()
        return withContext(scopeHolder) {
            val keys = Coroutines.performSuspending(database, true, false, ChannelKeyQuery(sourceId, country, sourceFp, now, -1, 0)) as List<String>
            loadChannelInfos(sourceId, keys, sourceFp)
        }
    }

    companion object {
        /** The adult category's name (the tab FetchEventsContinuation adds). */
        @JvmField
        val label: String = AgeRating.ADULT.label
        val OTHER_CATEGORY: String = AgeRating.OTHER.label
        val EMPTY_BYTES = ByteArray(0)

        private const val EVENT_WINDOW =
            "(cat.canonical IS NOT 'events' OR (ch.event_status = 2 AND (ch.event_start_utc IS NULL OR ? <= ch.event_start_utc + 14400000)) OR (ch.event_status = 1 AND ch.event_start_utc IS NOT NULL AND ? >= ch.event_start_utc - 1800000 AND ? <= ch.event_start_utc + 14400000))"

        /** A category's channel keys: source id, category id, adult allowed (1/0), fp, now x3. */
        private const val CATEGORY_KEYS =
            "SELECT ch.`key` FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.category_id = ? AND (? = 1 OR (ch.is_adult = 0 AND cat.is_adult = 0)) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'channel' AND h.`key` = ch.`key`) AND " +
                EVENT_WINDOW + " ORDER BY ch.provider_order, ch.`key`"

        /** A country's adult channel keys: source id, country code, fp, now x3. */
        private const val ADULT_TAB_KEYS =
            "SELECT ch.`key` FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.country_code = ? AND (ch.is_adult != 0 OR cat.is_adult != 0 OR cat.canonical IS 'adult') AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'channel' AND h.`key` = ch.`key`) AND " +
                EVENT_WINDOW + " ORDER BY ch.provider_order, ch.`key`"

        /**
         * The country's fetched categories as tabs at [now]: user categories that [favourites] still
         * holds, in its order, first; then the provider's, without those rated ADULT.
         */
        @JvmStatic
        fun filterEvents(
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

package unnamed

import androidx.datastore.preferences.core.edit
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class Repository(
    private val scope : CoroutineDispatcher,
    private val apiClient : ApiClient,
    private val syncRepository: SyncRepository,
    private val database: NorverioDatabase,
    captionStyles: Flow<CaptionStyle> = kotlinx.coroutines.flow.MutableStateFlow(CaptionStyle.DEFAULT),
) {

    val dataTable = apiClient.dataTable
        .catch { emit(DataTable(null, null, null)) }
        .filterNotNull()
        .distinctUntilChanged()

    val entries = apiClient.entries
        .catch { emit(emptyList()) }

    val enabled = apiClient.enabled
        .catch { emit(false) }

    val updates = apiClient.updates

    /** The dispatcher the writes run on; callers add the persistent element to it as the writes here add NonCancellable. */
    val ioContext: CoroutineContext get() = scope

    /** The same dispatcher, as ContentRepository and UsageTracker run their reads on it. */
    val dispatcher: CoroutineDispatcher get() = scope

    val appLanguage = apiClient.languageFlow

    /** The players' captions (the cues shown and their style, [captionStyles]), as the players' screens read them. */
    @JvmField val durationSeconds = DurationSettings(captionStyles)

    /** Whether the viewer has seen the players' hold hint (VodPlaybackPresenter hides it then; "hold_hint_seen" is this build's key). */
    val holdHint: Flow<Boolean> = apiClient.dataStore.data.map { it[androidx.datastore.preferences.core.booleanPreferencesKey("hold_hint_seen")] == true }
        .distinctUntilChanged()

    /** Stores the players' hold hint as seen (a player's menu once opened: VodPlayerController.onStop), in [scope]. */
    fun markHoldHintSeen(scope: CoroutineScope): Job = scope.launch {
        apiClient.dataStore.edit { it[androidx.datastore.preferences.core.booleanPreferencesKey("hold_hint_seen")] = true }
    }

    /**
     * The app's language as a flow (WatchingViewModel's serializer,
     * SearchViewModel's codec: the language the screens write their texts in).
     */
    fun codec(): Flow<Any?> = object : Flow<Any?> by appLanguage {}

    /**
     * Makes [country] the stored country pick (dataTable's activeSource) with [label] as its label;
     * [replaced], the pick it takes over from, goes to the front of the recent picks ([entries]).
     */
    suspend fun saveCountryPick(country: String, replaced: String, label: String) {
        apiClient.saveStringTriple(country, replaced, label)
    }

    suspend fun currentProfileKey() : ByteArray = syncRepository.getProfileKey() ?: ProfileKeys.DEFAULT

    /** Decays the stored score to the newer of both timestamps, then adds the new amount. */
    suspend fun recordUsage(channelId: String, timestamp: Long, quotaMinutes: Double, tzBytes: ByteArray) {
        val dao = database.channelStatDao
        val existing = dao.find(channelId, tzBytes)
        val updated = if (existing == null) {
            ChannelScore(channelKey = channelId, score = quotaMinutes, lastWatched = timestamp, sourceFp = tzBytes)
        } else {
            val lastTs = existing.lastWatched
            when {
                // With no stored timestamp there is nothing to decay from, so the amounts are
                // simply summed.
                lastTs == null -> {
                    ChannelScore(channelKey = channelId, score = existing.score + quotaMinutes, lastWatched = timestamp, sourceFp = tzBytes)
                }
                // A newer or equal timestamp decays the stored total forward to it before the new
                // amount is added.
                timestamp >= lastTs -> {
                    val decayed = ScoreDecay.decayedValue(existing.score, lastTs, timestamp)
                    ChannelScore(channelKey = channelId, score = decayed + quotaMinutes, lastWatched = timestamp, sourceFp = tzBytes)
                }
                else -> {
                    // The new timestamp is older than the stored one, so the new amount is decayed
                    // to the stored timestamp and added. The stored timestamp is kept, so it never
                    // moves backward.
                    val newerSum = ScoreDecay.decayedSum(
                        lastTs,
                        listOf(WeightedEvent(quotaMinutes, timestamp))
                    )
                    ChannelScore(channelKey = channelId, score = newerSum + existing.score, lastWatched = lastTs, sourceFp = tzBytes)
                }
            }
        }
        dao.upsert(updated)
    }

    suspend fun getRecentKeys(sourceId: Long): List<String> {
        val latestId = syncRepository.currentId() ?: return emptyList()
        val profileKey = currentProfileKey()
        return database.getFavouritePinDao().getKeys(latestId, profileKey).distinct()
    }

    suspend fun getSortedRecentKeys(sourceId: Long): List<String> = dedupeKeys(getRecentKeys(sourceId))

    /** Keys with a stored row come first in ranked order; the rest keep their original order. */
    suspend fun dedupeKeys(keys: List<String>): List<String> {
        // With fewer than two keys there is nothing to reorder, so the database is not queried.
        if (keys.size < 2) return keys
        val latestId = syncRepository.getLatestId() ?: return keys
        val rows = ArrayList<PinRow>()
        // Each lookup gets at most 500 keys, which keeps the query's parameter list bounded.
        for (chunk in keys.chunked(500)) {
            rows += database.getFavouritePinDao().findByKeys(chunk, latestId)
        }
        val ranked = rows
            .map { RankedKey(it.rank, it.key, it.kind) }
            .sortedWith(rankedKeyOrder)
            .map { it.id }
        // Keys with no row are appended in input order. Any duplicates among them are kept.
        val seen = ranked.toHashSet()
        return ranked + keys.filter { it !in seen }
    }

    suspend fun getLastSelection(): Selection? {
        val stored = apiClient.lastSelection
            .catch { emit(null) }
            .first() ?: return null
        // An unrecognised kind name yields null instead of failing.
        val kind = SelectionKinds.parse(stored.kindName) ?: return null
        return Selection(stored.key, kind, stored.label, stored.extra)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun get(): Flow<List<String>> {
        val repository = syncRepository
        val latestIds = repository.observeChanges()
            .mapLatest { change -> change to repository.currentId() }
            .distinctUntilChangedBy { it.second }
        return latestIds
            .map { it.second }
            .mapLatest { latestId -> latestId?.let { getSortedRecentKeys(it) } }
            .map { it.orEmpty() }
            .distinctUntilChanged()
            .flowOn(scope)
    }

    suspend fun recordVisit(channelId: String, timestamp: Long) {
        withContext(scope + NonCancellable) {
            recordUsage(channelId, timestamp, 1.0, currentProfileKey())
        }
    }

    /** Pins [channelId] to the favourites at [timestamp]. */
    suspend fun pin(channelId: String, timestamp: Long) {
        withContext(scope + NonCancellable) {
            database.getFavouritePinDao().add(channelId, timestamp, currentProfileKey())
        }
    }

    suspend fun remove(channelId: String) {
        withContext(scope + NonCancellable) {
            database.getFavouritePinDao().remove(channelId, currentProfileKey())
        }
    }

    suspend fun hide(key: String) {
        apiClient.dataStore.edit { preferences ->
            preferences[ApiClient.HIDDEN_KEYS] = preferences[ApiClient.HIDDEN_KEYS].orEmpty() + key
        }
    }

    suspend fun unhide(key: String) {
        apiClient.dataStore.edit { preferences ->
            preferences[ApiClient.HIDDEN_KEYS] = preferences[ApiClient.HIDDEN_KEYS].orEmpty() - key
        }
    }

    /** The source selection, as the phone's hidden list reads the active source id from it. */
    val playlists: SyncRepository get() = syncRepository

    /** The active source's hidden entries as (kind, key) pairs, ordered by kind, then key. */
    suspend fun hiddenEntries(): List<Pair<String, String>> =
        database.hiddenDao.entries(currentProfileKey()).map { it.kind to it.key }

    /** Adds the hidden row ([kind], [key]) of the active source, so the entry no longer shows (unhideEntry deletes it). */
    suspend fun hideEntry(kind: String, key: String) {
        val fp = currentProfileKey()
        Coroutines.performSuspending(database, false, true, { connection: Any? ->
            RoomEntityInserter(19.toByte()).insert(connection as androidx.sqlite.SQLiteConnection, HiddenEntity(kind, key, fp))
        })
    }

    /** Deletes the hidden row ([kind], [key]) of the active source, so the entry shows again. */
    suspend fun unhideEntry(kind: String, key: String) {
        Coroutines.perform(database, false, true, StoreQueryFunction(currentProfileKey(), kind, key, 1.toByte()))
    }

    companion object {
        val KNOWN_KINDS = setOf("channel", "category", "country")
    }
}

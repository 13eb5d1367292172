package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.time.Clock
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

/**
 * The active source as the short guide reads it (TileGuideController's `SyncRepository`): the
 * source opened with its credentials ([activeSource]), and its channels' Xtream stream ids.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ActiveSourceStore(
    private val syncRepository: SyncRepository,
    /** The stored source row with its credentials decrypted ([PlaylistSource] or [FailureValue]). */
    private val openSource: suspend (SourceRecord) -> LabeledText,
) {
    private val sources = DaoHolder(syncRepository.database)

    /** The active source, opened; null when there is none or it can't be opened. */
    val activeSource: Flow<LabeledText?> = (syncRepository.activeSource as Flow<*>).mapLatest { id ->
        try {
            open(id as Long?)
        } catch (e: SourceUnavailableException) {
            null
        }
    }

    private suspend fun open(id: Long?): LabeledText? {
        if (id == null) return null
        val record = sources.readById(id) as SourceRecord? ?: throw SourceUnavailableException("source $id is gone")
        return try {
            openSource(record)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw SourceUnavailableException("source $id can't be opened: ${e.javaClass.simpleName}")
        }
    }

    /** The Xtream stream id of the active source's channel [key], or null. */
    suspend fun channelId(database: RoomDatabase, key: String): Long? {
        val sourceId = syncRepository.local.activeSourceIdOrLastKnown() ?: return null
        return longs(database, "SELECT xtream_stream_id FROM channel WHERE source_id = ? AND `key` = ? AND xtream_stream_id IS NOT NULL", arrayOf(sourceId, key)).firstOrNull()
    }

    /**
     * The stream ids of the active source's channels in the provider's order (adult channels left
     * out), kept in [settings] until its next reset.
     */
    suspend fun visibleChannelIds(database: RoomDatabase, settings: SettingsRepository, clock: Clock): List<Long> {
        val counter = synchronized(settings.lock) {
            settings.cache?.let { return it }
            settings.counter
        }
        val sourceId = syncRepository.local.activeSourceIdOrLastKnown() ?: return emptyList()
        val ids = longs(
            database,
            "SELECT xtream_stream_id FROM channel WHERE source_id = ? AND is_adult = 0 AND xtream_stream_id IS NOT NULL ORDER BY provider_order",
            arrayOf(sourceId),
        )
        synchronized(settings.lock) {
            if (settings.counter == counter) settings.cache = ids
        }
        return ids
    }

    private suspend fun longs(database: RoomDatabase, sql: String, args: Array<Any?>): List<Long> = withContext(Dispatchers.IO) {
        database.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val out = ArrayList<Long>()
            while (cursor.moveToNext()) out.add(cursor.getLong(0))
            out
        }
    }
}

/** The active source's row is gone or its credentials can't be read. */
class SourceUnavailableException(message: String) : Exception(message)

/**
 * The stored sources' guide versions (guide_match_version by id), read again whenever the source
 * table changes; a new value means a source's guide was matched anew.
 */
fun RoomDatabase.guideVersion(source: Any?): Flow<List<Long?>> =
    invalidationTracker.createFlow("source", emitInitialState = true).map {
        withContext(Dispatchers.IO) {
            query(SimpleSQLiteQuery("SELECT guide_match_version FROM source ORDER BY id")).use { cursor ->
                val out = ArrayList<Long?>()
                while (cursor.moveToNext()) out.add(if (cursor.isNull(0)) null else cursor.getLong(0))
                out
            }
        }
    }.distinctUntilChanged()

/** Waits for the job to finish (TileGuideController waits for a pending clear this way). */
suspend fun Job.awaitResult() = join()

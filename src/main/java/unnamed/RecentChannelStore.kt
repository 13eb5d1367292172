package unnamed

import androidx.sqlite.SQLiteConnection
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.flow.Flow

/** The settings store's active-source triple (saveStringTriple): source, latest recent value, label. */
data class DataTable(val activeSource: String?, val latestRecent: String?, val activeLabel: String?)

/** A last selection as the settings store keeps it: the kind by name. */
data class StoredSelection(val kindName: String, val key: String, val label: String?, val extra: String?)

/** The last selection read back, with its hide kind. */
data class Selection(val key: String, val kind: FilterKind, val label: String?, val extra: String?)

object SelectionKinds {
    /** The kind whose key is [name], or null for an unknown name. */
    fun parse(name: String): FilterKind? = FilterKind.values().firstOrNull { it.key == name }
}

object ProfileKeys {
    /** The fingerprint used while no source is active. */
    val DEFAULT: ByteArray = ChannelRepository.EMPTY_BYTES
}

/** A channel_stat row for ranking: its score, key and last watch time. */
data class PinRow(val rank: Double, val key: String, val kind: Long?)

/** A key with its rank; [kind] is the last watch time, the tie-breaker. */
data class RankedKey(val rank: Double, val id: String, val kind: Long?)

/** Highest score first, then the most recently watched, then by key. */
val rankedKeyOrder: Comparator<RankedKey> =
    compareByDescending<RankedKey> { it.rank }.thenByDescending { it.kind ?: Long.MIN_VALUE }.thenBy { it.id }

/** The active source's fingerprint. */
suspend fun SyncRepository.getProfileKey(): ByteArray? = getLatestId()

/** The active source id's changes. */
@Suppress("UNCHECKED_CAST")
fun SyncRepository.observeChanges(): Flow<Any?> = activeSource as Flow<Any?>

fun NorverioDatabase.getFavouritePinDao(): FavouritePinDao = favouritePinDao

/** NorverioDatabase's channelStatDao: the channel_stat row of one channel (ChannelQueryExecutor 3). */
suspend fun StreamDao.find(channelKey: String, sourceFp: ByteArray): ChannelScore? =
    Coroutines.performSuspending(database, true, false, ChannelQueryExecutor(sourceFp, channelKey, 3)) as ChannelScore?

/** Replaces the channel's channel_stat row (its insert is a plain INSERT, so the old row goes first). */
suspend fun StreamDao.upsert(row: ChannelScore) {
    Coroutines.performSuspending(database, false, true, { connection: Any? ->
        (connection as SQLiteConnection).prepare("DELETE FROM channel_stat WHERE source_fp = ? AND channel_key = ?").use { statement ->
            statement.bindBlob(1, row.sourceFp)
            statement.bindText(2, row.channelKey)
            statement.step()
        }
        RoomEntityInserter(20.toByte()).insert(connection, row)
    })
}

/** The source's pinned channel keys in pin order (SourceFilterQuery 0); [sourceId] is the active source. */
@Suppress("UNCHECKED_CAST")
suspend fun FavouritePinDao.getKeys(sourceId: Long, sourceFp: ByteArray): List<String> =
    Coroutines.performSuspending(database, true, false, SourceFilterQuery(sourceFp, 0)) as List<String>

/** Unpins a channel of the source (ChannelQueryExecutor 4). */
suspend fun FavouritePinDao.remove(channelKey: String, sourceFp: ByteArray) {
    Coroutines.performSuspending(database, false, true, ChannelQueryExecutor(sourceFp, channelKey, 4))
}

/** Pins a channel of the source; a pin already there keeps its time (RoomEntityInserter 12). */
suspend fun FavouritePinDao.add(channelKey: String, pinnedAt: Long, sourceFp: ByteArray) {
    Coroutines.performSuspending(database, false, true, { connection: Any? ->
        RoomEntityInserter(12.toByte()).insert(connection as SQLiteConnection, PinnedChannel(pinnedAt, channelKey, sourceFp))
    })
}

/** The channel_stat rows of [keys] in the source: the keys' watch scores. */
suspend fun FavouritePinDao.findByKeys(keys: List<String>, sourceFp: ByteArray): List<PinRow> {
    val marks = keys.joinToString(", ") { "?" }
    val sql = "SELECT channel_key, score, last_watched FROM channel_stat WHERE source_fp = ? AND channel_key IN ($marks)"
    @Suppress("UNCHECKED_CAST")
    return Coroutines.performSuspending(database, true, false, { connection: Any? ->
        (connection as SQLiteConnection).prepare(sql).use { statement ->
            statement.bindBlob(1, sourceFp)
            keys.forEachIndexed { i, key -> statement.bindText(i + 2, key) }
            val rows = ArrayList<PinRow>()
            while (statement.step()) {
                val lastWatched = if (statement.isNull(2)) null else statement.getLong(2)
                rows.add(PinRow(statement.getDouble(1), statement.getText(0), lastWatched))
            }
            rows
        }
    }) as List<PinRow>
}

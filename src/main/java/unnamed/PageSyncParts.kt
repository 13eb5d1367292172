package unnamed

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/*
 * The pieces PageSync (the live channels' remembered audio and subtitle picks, live_track_pick) calls whose first-commit
 * bodies were lost: its store's database and writes, a source's fingerprint, and the picks kept in the settings before
 * they moved to the database.
 */

/** The database the live track picks are read and written on. */
val CacheStore2.context: RoomDatabase
    get() = database

/** Writes [row] over the channel's stored pick (RoomEntityInserter kind 21, INSERT OR REPLACE). */
suspend fun CacheStore2.saveRecord(row: AudioTrackRow) {
    Coroutines.perform(database, false, true, { connection: Any? -> insert(connection, row) })
}

fun CacheStore2.insert(connection: Any?, row: AudioTrackRow) =
    RoomEntityInserter(21.toByte()).insert(connection as SQLiteConnection, row)

/** A source id with no source row. */
class ResolveException(id: Long) : IllegalStateException("no source $id")

/** The fingerprint (source.fp) of source [id]; a source with no row throws [ResolveException]. */
suspend fun SyncRepository.loadBytes(id: Long): ByteArray? {
    if (!client.exists(id)) throw ResolveException(id)
    return client.fetchCwBlocking(id)
}

/** The source rows, read without the existence check of [loadBytes]. */
val SyncRepository.source: DaoHolder
    get() = client

suspend fun DaoHolder.readBytes(id: Long): ByteArray? = loadById(id) as ByteArray?

/** The live picks the settings kept before live_track_pick (this build's key: the first commit's was lost). */
private val LEGACY_TRACK_PICKS = stringPreferencesKey("live_track_picks")

/** The picks the settings still keep, or null once moved. */
suspend fun ApiClient.getTitle(): String? = dataStore.data.first()[LEGACY_TRACK_PICKS]

/** Drops the settings' picks once moved. */
suspend fun ApiClient.syncPending() {
    dataStore.edit { it.remove(LEGACY_TRACK_PICKS) }
}

/**
 * The settings' picks by channel key: a JSON array of the backup's track pick objects (key, audio, audioChannels,
 * subtitles; SyncSettingsCodec). Text that is no such array, and entries with no key or nothing to keep, give none.
 */
fun parseTextTracks(text: String): Map<String, ChannelTrackPick> {
    val items = runCatching { Json.parseToJsonElement(text).jsonArray }.getOrNull() ?: return emptyMap()
    val picks = LinkedHashMap<String, ChannelTrackPick>()
    for (item in items) {
        val entry = item as? JsonObject ?: continue
        fun text(name: String): String? = runCatching { entry[name]?.jsonPrimitive?.takeIf { it.isString }?.content }.getOrNull()
        val key = text("key") ?: continue
        val channels = runCatching { entry["audioChannels"]?.jsonPrimitive?.intOrNull }.getOrNull() ?: 0
        val row = AudioTrackRow(ChannelRepository.EMPTY_BYTES, key, text("audio"), channels, text("subtitles"), 0L)
        ProgramUtils.toSettings(row)?.let { picks[key] = it }
    }
    return picks
}

/** Keeps the [limit] newest picks of the source [sourceFp] (the backup's limit too) and deletes the rest. */
class StatusBlock(private val limit: Int, private val sourceFp: ByteArray) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        (connection as SQLiteConnection).prepare(
            "DELETE FROM live_track_pick WHERE source_fp = ? AND channel_key NOT IN " +
                "(SELECT channel_key FROM live_track_pick WHERE source_fp = ? ORDER BY updated_at DESC LIMIT ?)",
        ).use { statement ->
            statement.bindBlob(1, sourceFp)
            statement.bindBlob(2, sourceFp)
            statement.bindLong(3, limit.toLong())
            statement.step()
        }
        return Unit
    }
}

package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// The pieces GuideScheduleRepository (the Room-backed guide schedule store) reads and writes through, under the
// names its lines use.

/** A source's last guide attempt: when, whether it ran early, and the median stop time of its programmes then. */
data class RecordData(val timestampMillis: Long, val isEarly: Boolean, val medianStopBefore: Long?)

/** A source's stored playlist-header guide links (encrypted, as the source row keeps them). */
class BlobData(val value: AddressRequest?) {
    val bytes: ByteArray? get() = AddressRequest.toByteArray(value)
}

/** A source's fingerprint (source.fp), or null without one. */
class ByteDataHolder(val bytes: ByteArray?)

/** The public guide's stored state text (pubepg_state); the default state stores nothing. */
class PublicGuideState(private val value: String) {
    fun toStoredValue(): String = value

    companion object {
        fun fromStoredValue(value: String): PublicGuideState = PublicGuideState(value)

        fun defaultValue(): PublicGuideState = PublicGuideState("")
    }
}

/** The public guide's preferences: whether it is on, and its state text. A failed read or write throws IOException. */
class PublicGuideStore(private val dataStore: DataStore<Preferences>) {
    val publicGuideEnabled: Flow<Boolean> = dataStore.data.map { it[ENABLED] ?: false }

    suspend fun isAvailable(): Boolean = publicGuideEnabled.first()

    suspend fun setEnabled(enabled: Boolean) {
        dataStore.edit { it[ENABLED] = enabled }
    }

    suspend fun getUrl(): String? = dataStore.data.first()[STATE]

    suspend fun setAlias(value: String?) {
        dataStore.edit { if (value == null) it.remove(STATE) else it[STATE] = value }
    }

    /** The public guide's per-source apply counts (PublicGuideApplyCounts' JSON), or null when none are kept. */
    val applyCountsJson: Flow<String?> = dataStore.data.map { it[APPLY_COUNTS] }

    suspend fun setApplyCounts(json: String?) {
        dataStore.edit { if (json == null) it.remove(APPLY_COUNTS) else it[APPLY_COUNTS] = json }
    }

    companion object {
        private val ENABLED = booleanPreferencesKey("pubepg_enabled")
        private val STATE = stringPreferencesKey("pubepg_state")
        private val APPLY_COUNTS = stringPreferencesKey("pubepg_apply_counts")
    }
}

/** The active source's guide match version (29007 once matched by this version) and fingerprint. */
class GuideMatchRow(val recordValue: Long?, val fp: ByteArray?)

/** The active source id; an IOException from the settings store reaches the caller. */
suspend fun SyncRepository.getOldestTimestamp(): Long? =
    activeSourceIdStrict() as Long?

/** The active source id, or the last one the settings store knew when it can't be read. */
suspend fun SyncRepository.getLatestTimestamp(): Long? =
    activeSourceId() as Long?

/** The source's last guide attempt, or null before the first. */
suspend fun DaoHolder.loadEntry(id: Long): GuideAttempt? = read(context, SourceQueryTask2(id, 10.toByte())) as GuideAttempt?

/** The source's fingerprint. */
suspend fun DaoHolder.fetchCwBlocking(id: Long): ByteArray? = loadById(id) as ByteArray?

/** The source's stored playlist-header guide links. */
suspend fun DaoHolder.loadCached(id: Long): AddressRequest? = read(context, SourceQueryAction(id, 19.toByte())) as AddressRequest?

/** How many channels the source has. */
suspend fun DaoHolder.popByIdBlocking(id: Long): Int = (read(context, SourceQueryTask2(id, 1.toByte())) as Number).toInt()

suspend fun DaoHolder.runLater(id: Long): GuideMatchRow? = Coroutines.performSuspending(context, true, false) { connection: Any? ->
    (connection as Database2).prepare("SELECT guide_match_version, fp FROM source WHERE id = ?").use { s: SQLiteStatement ->
        s.bindLong(1, id)
        if (s.step()) GuideMatchRow(if (s.isNull(0)) null else s.getLong(0), if (s.isNull(1)) null else s.getBlob(1)) else null
    }
} as GuideMatchRow?

/** How many sources have the fingerprint [fp]. */
suspend fun DaoHolder.getLinked(fp: ByteArray?): Int = write(context, true, "SELECT COUNT(*) FROM source WHERE fp = ?", fp)

/** Stamps the guide attempt on the source with fingerprint [token]; the number of rows changed. */
suspend fun DaoHolder.getValue(timestampMillis: Long, isEarly: Boolean, medianStopBefore: Long?, token: ByteArray?): Int = write(
    context, false,
    "UPDATE source SET guide_last_attempt_at = ?, guide_last_attempt_early = ?, guide_median_stop_before = ? WHERE fp = ?",
    timestampMillis, if (isEarly) 1L else 0L, medianStopBefore, token,
)

/** Replaces the source's guide link results and header guide links while its fingerprint is still [token]. */
suspend fun DaoHolder.fetchBatch(value: String, timestampMillis: Long, payload: ByteArray?, token: ByteArray?): Int = write(
    context, false,
    "UPDATE source SET guide_link_results = ?, header_guide_urls_enc = ? WHERE id = ? AND fp = ?",
    value, payload, timestampMillis, token,
)

/** Clears what [fetchBatch] stores. */
suspend fun DaoHolder.updateAcrossConnections(id: Long) {
    write(context, false, "UPDATE source SET guide_link_results = NULL, header_guide_urls_enc = NULL WHERE id = ?", id)
}

/** Stamps [time] as the guide attempt of the sources [ids]. */
suspend fun DaoHolder.replaceSourceIds(ids: Set<Long>, time: Long) {
    if (ids.isEmpty()) return
    write(context, false, "UPDATE source SET guide_last_attempt_at = ? WHERE id IN (" + ids.joinToString(",") { "?" } + ")", time, *ids.toTypedArray())
}

/** The source's channels with programmes. */
fun ProgrammeRepository.fetchChunkBlocking(sourceId: Long): List<*> = getChannelsForSource(sourceId) ?: emptyList<Any?>()

private suspend fun read(db: androidx.room.RoomDatabase, query: Invokable): Any? = Coroutines.performSuspending(db, true, false, query)

/** Runs [sql] with [args] bound in order: a SELECT's first column as Int, else the number of rows changed. */
private suspend fun write(db: androidx.room.RoomDatabase, readOnly: Boolean, sql: String, vararg args: Any?): Int =
    Coroutines.performSuspending(db, readOnly, !readOnly) { connection: Any? ->
        val c = connection as Database2
        c.prepare(sql).use { s: SQLiteStatement ->
            args.forEachIndexed { i, arg ->
                when (arg) {
                    null -> s.bindNull(i + 1)
                    is Long -> s.bindLong(i + 1, arg)
                    is String -> s.bindText(i + 1, arg)
                    is ByteArray -> s.bindBlob(i + 1, arg)
                    else -> throw IllegalArgumentException(arg.javaClass.name)
                }
            }
            if (readOnly) {
                if (s.step()) s.getLong(0).toInt() else 0
            } else {
                s.step()
                ChangeCounter.changes(c)
            }
        }
    } as Int

package unnamed

import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first

/**
 * The store step of a source change (CacheSettleJob): a typed source is sealed with the credential cipher and saved
 * as the next source row, with its fingerprint, under the install's catalogue key (the first source draws a new one),
 * then made the active source, so the import that follows reads it; and how a change settles once its import has ended.
 */

/** At most this many sources are stored; a replace is not counted against it. */
private const val SOURCE_LIMIT = 10

/** Every stored source, in id order. */
suspend fun SyncRepository.fetchItems(): List<SourceRecord> = DaoHolder(database).loadRows() as List<SourceRecord>

/**
 * Saves [source] as a new source row and makes it the active source; its id. With [replace] the row takes the place
 * of another, so the source limit does not apply. Fails when the limit is reached or the row can't be written.
 */
suspend fun SyncRepository.syncItem(source: LabeledText, replace: Boolean): Long {
    val keys = catalogueKeys.get() as CatalogueKeyProvider
    val row = keys.resolveSources(source, false)
    val id = DaoHolder.insertIfBelow(
        DaoHolder(database), if (replace) Int.MAX_VALUE else SOURCE_LIMIT, row.type, row.server, row.usernameEnc,
        row.passwordEnc, row.playlistUrlEnc, row.epgUrlEnc, fingerprintOf(source), row.userAgentEnc, keys::deriveSessionKey,
    ) ?: throw IllegalStateException("source not stored")
    local.setActiveSourceId(id)
    return id
}

/**
 * The source's fingerprint (source.fp), which what the user keeps for a source (positions, picks, pins, hidden rows) is
 * stored under: the SHA-256 digest of what the source is, its type with its server and login or its playlist link, so
 * the same source added again, or on another install, has the same one.
 */
private fun fingerprintOf(source: LabeledText): ByteArray? = when (source) {
    is FailureValue -> "xtream\n${source.server}\n${source.username}"
    is PlaylistSource -> "m3u\n${source.url}"
    else -> null
}?.let { MessageDigest.getInstance("SHA-256").digest(it.toByteArray(Charsets.UTF_8)) }

/**
 * Saves the install's first source: no stored source has imported a catalogue, so nothing is there to restore and
 * the rows of earlier tries (stored, never imported) give way to it. Then [syncItem].
 */
suspend fun SyncRepository.syncRecord(source: LabeledText): Long {
    val dao = DaoHolder(database)
    for (row in fetchItems()) {
        if (row.lastRefreshAt == null) row.id?.let { dao.deleteSource(it) }
    }
    return syncItem(source, false)
}

/** Makes stored source [id] the active source; false when there is no such source. */
suspend fun SyncRepository.activate(id: Long): Boolean {
    if (!DaoHolder(database).exists(id)) return false
    local.setActiveSourceId(id)
    return true
}

/**
 * Settles change [target] after its import ([changed]: it stored the catalogue). A failed change drops the row it
 * stored and gives the active source back to the one before it, which is then imported again.
 */
suspend fun SyncRepository.finishChange(target: RemoteRecord, id: Long, changed: Boolean): SettleResult {
    if (changed) return SettleResult(true, false)
    target.storedId?.let { DaoHolder(database).deleteSource(it) }
    val previous = target.previousId()
    local.setActiveSourceId(previous)
    return SettleResult(false, previous != null)
}

/** The active source as the first launch reads it: its id, how many channels it holds, and the source a change left ([ApiClient.savePreviousSourceId]). */
data class LatestEntry(val id: Long, val itemCount: Int, val pending: Long?)

/** A stored source opened with the install's key: its row id and what it reads as ([PlaylistSource] or [FailureValue]). */
class OpenedSource(val id: Long, val source: LabeledText)

/** The source rows ([DaoHolder]) under the database of the active source. */
val SyncRepository.client: DaoHolder
    get() = DaoHolder(database)

/** How many sources are stored. */
suspend fun DaoHolder.count(): Int = (queryCount() as Number).toInt()

suspend fun SyncRepository.hasItem(id: Long): Boolean = client.exists(id)

/** The active source's entry, or null when no stored source is active. */
suspend fun SyncRepository.getLatestEntry(): LatestEntry? {
    val id = getOldestTimestamp() ?: return null
    if (!client.exists(id)) return null
    val channels = DatabaseCalls.execute(database, true, false, SourceQueryTask2(id, 1.toByte())) as Int
    return LatestEntry(id, channels, local.dataStore.data.first()[PreferenceKeys.lengthKey])
}

/** The active source opened; null without one. A key store failure the retry could not mend throws [RecoveryException]. */
suspend fun SyncRepository.getItemById(): OpenedSource? {
    val id = getOldestTimestamp() ?: return null
    val record = client.readById(id) as SourceRecord? ?: return null
    val keys = catalogueKeys.get() as CatalogueKeyProvider
    return OpenedSource(id, keys.executeWithRetry { reuse -> keys.toSource(record, reuse) } as LabeledText)
}

/** The source [id] opened when it is the active one (the film page's VOD info fetch asks it for its account), else null. */
suspend fun SyncRepository.loadEntry(id: Long): OpenedSource? = getItemById()?.takeIf { it.id == id }

/** The install's catalogue key, which seals the links stored for every source; null while no source is stored. */
suspend fun SyncRepository.catalogueKey(): SealedValueCodec? {
    val stored = client.queryBytes() as ByteArray? ?: return null
    return (catalogueKeys.get() as CatalogueKeyProvider).getCatalogueKey(stored)
}

/** Drops every stored source and the active pointer, with the cached catalogue key: the key that opened them is lost. */
suspend fun SyncRepository.clearCache() {
    client.clearAll()
    local.setActiveSourceId(null)
    keyCache.entry = null
}

/** The continuation frames' entry for [clearCache]: its result, or the suspension marker. */
@Suppress("UNCHECKED_CAST")
@JvmName("clearCacheFrom")
fun SyncRepository.clearCache(continuation: Continuation<*>): Any? =
    (suspend { clearCache() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** Drops the sources that never imported; the active pointer goes when it named one of them. */
suspend fun SyncRepository.dropUnimported() {
    val active = getOldestTimestamp()
    for (row in fetchItems()) {
        val id = row.id ?: continue
        if (row.lastRefreshAt != null) continue
        client.deleteSource(id)
        if (id == active) local.setActiveSourceId(null)
    }
}

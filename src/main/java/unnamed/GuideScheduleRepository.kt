/*
 * Reads and writes guide schedule data through the database's source and EPG DAOs, using
 * timestamps from the time source as row ids. Read helpers ask for the latest timestamp, while
 * fetchTimestamp supplies the oldest timestamp and maps an IOException to null. When no timestamp
 * is available, callers return null, false, an empty list or an empty holder. An optional store
 * keeps a state alias, and persistState writes it only while the record's fp bytes match the
 * caller's holder, checking that match again after writing. Only storeIds switches to the injected
 * dispatcher; every other call runs on the caller's context.
 */
package unnamed

import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import java.util.Arrays
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Room-backed guide schedule store.
 */
class GuideScheduleRepository(
    private val context: CoroutineDispatcher,
    private val store: PublicGuideStore?,
    private val timeSource: SyncRepository,
    private val database: NorverioDatabase
) {
    /**
     * Only IOException becomes null; any other exception from the time source reaches the caller.
     */
    suspend fun fetchTimestamp(): Long? =
        try {
            timeSource.getOldestTimestamp()
        } catch (error: IOException) {
            null
        }

    suspend fun storeIds(ids: Set<Long>, time: Long) {
        withContext(context) {
            database.sourceDao.replaceSourceIds(ids, time)
        }
    }

    /**
     * A missing store, or any answer other than true, yields false.
     */
    suspend fun checkFlag(): Boolean = store?.isAvailable() == true

    suspend fun fetchRecord(id: Long): RecordData? {
        val record =
            database.sourceDao.loadEntry(id) ?: return null
        // A null early flag is read as false, so isEarly is never null.
        return RecordData(
            timestampMillis = record.at,
            isEarly = record.early == true,
            medianStopBefore = record.medianStopBefore,
        )
    }

    suspend fun loadRecordById(): RecordData? {
        // The latest timestamp serves as the record id; with none known the result is null and the
        // database is not read.
        val timestamp = timeSource.getLatestTimestamp() ?: return null
        return fetchRecord(timestamp)
    }

    suspend fun getRecordValue(id: Long): Long? =
        database.sourceDao.runLater(id)?.recordValue

    suspend fun loadValue(): Long? {
        val timestamp = timeSource.getLatestTimestamp() ?: return null
        return getRecordValue(timestamp)
    }

    suspend fun loadList(): List<*> {
        // With no latest timestamp the result is an empty list rather than null.
        val timestamp = timeSource.getLatestTimestamp() ?: return emptyList<Any?>()
        return database.epgDao.fetchChunkBlocking(timestamp)
    }

    suspend fun loadBlob(id: Long): BlobData =
        BlobData(database.sourceDao.loadCached(id))

    suspend fun countRows(): Int? {
        val timestamp = timeSource.getLatestTimestamp() ?: return null
        return database.sourceDao.popByIdBlocking(timestamp)
    }

    suspend fun getStatus(): PublicGuideState {
        val alias = store?.getUrl()
        // Both a missing store and a null stored value fall back to the default state.
        return alias?.let { PublicGuideState.fromStoredValue(it) } ?: PublicGuideState.defaultValue()
    }

    suspend fun hasEntry(holder: ByteDataHolder): Boolean =
        database.sourceDao.getLinked(holder.bytes) > 0

    suspend fun updateRecord(record: RecordData, holder: ByteDataHolder): Boolean =
        database.sourceDao.getValue(
            timestampMillis = record.timestampMillis,
            isEarly = record.isEarly,
            medianStopBefore = record.medianStopBefore,
            token = holder.bytes,
        ) > 0

    suspend fun replaceEntry(name: String, blob: BlobData, holder: ByteDataHolder): Boolean {
        // The row is written under the oldest timestamp; if that cannot be read, nothing is
        // written and the result is false.
        val timestamp = fetchTimestamp() ?: return false
        return database.sourceDao.fetchBatch(
            value = name,
            timestampMillis = timestamp,
            payload = blob.bytes,
            token = holder.bytes,
        ) > 0
    }

    suspend fun deleteEntry(id: Long) {
        database.sourceDao.updateAcrossConnections(id)
    }

    /**
     * Returns false if the fp bytes fail to match before the write or stop matching after it; once
     * the first check passes, a missing store or a failed write still returns true.
     */
    suspend fun persistState(status: PublicGuideState, holder: ByteDataHolder): Boolean {
        if (!matchesHash(holder)) {
            return false
        }

        val url = store ?: return true

        try {
            val alias = status.toStoredValue()
            // An empty stored value is written as null.
            url.setAlias(alias.takeIf { it.isNotEmpty() })
        } catch (error: IOException) {
            Log.w("RoomGuideScheduleStore", "Failed writing pubepg_state (${error.javaClass.simpleName})")
            return true
        }

        // This check catches bytes stored during the write: they matched at the first check, but
        // newer ones no longer match here.
        if (matchesHash(holder)) {
            return true
        }

        // The stored data changed while writing, so the written state is stale.
        try {
            url.setAlias(null)
        } catch (error: IOException) {
            Log.w("RoomGuideScheduleStore", "Failed clearing stale pubepg_state (${error.javaClass.simpleName})")
        }
        return false
    }

    suspend fun loadBlobById(id: Long): ByteDataHolder =
        ByteDataHolder(database.sourceDao.fetchCwBlocking(id))

    suspend fun loadBytes(): ByteDataHolder {
        // The id is the oldest timestamp, whereas loadBlobById takes its id from the caller.
        val id = fetchTimestamp() ?: return ByteDataHolder(null)
        return ByteDataHolder(database.sourceDao.fetchCwBlocking(id))
    }

    suspend fun matchesHash(holder: ByteDataHolder): Boolean {
        val id = fetchTimestamp() ?: return false
        val record = database.sourceDao.runLater(id) ?: return false
        val stored = record.fp
        // Compares contents, so a null fp and a holder with null bytes count as equal.
        return Arrays.equals(stored, holder.bytes)
    }
}

/*
 * Adds and renames category records in a Room database by passing query blocks to
 * Coroutines.performSuspending, or to performBlocking for the stored check. Both saveRecord and
 * loadRecord validate their input, read the existing list for the same payload, type and label,
 * and reject a name that clashes after normalization before they write. A failed check returns
 * null rather than throwing.
 */
package unnamed

import androidx.room.RoomDatabase

class PlaybackRecordStore(val scope: RoomDatabase) {
    val lock = RoomEntityInserter(29.toByte())

    suspend fun saveRecord(
        payload: ByteArray,
        type: String,
        label: String,
        rawKey: String,
        timestamp: Long,
    ): CacheEntry2? {
        // An empty payload, an unknown type or a blank label returns null, as does a key that does
        // not normalize, and no query is run.
        if (payload.isEmpty() || type !in CategoryKeys.contentTypes || label.isBlank()) return null
        val key = CategoryKeys.getNormalizedValue(rawKey) ?: return null

        val list = loadList(payload, type, label) as List<CacheEntry2>
        // A list holding 12 or more entries counts as full, so nothing more is added.
        if (list.size >= 12) return null
        val canonicalKey = CategoryKeys.normalizeName(key)
        if (list.isNotEmpty() && list.any { CategoryKeys.normalizeName(it.name) == canonicalKey }) return null

        // The new sequence is one past the value the query returns, or 1 when the query returns
        // null; for example, 4 gives 5.
        val sequence = (Coroutines.performSuspending(scope, true, false, ChannelQueryExecutor(payload, type, 10.toByte())) as Long?) ?: 0L
        val record = CacheEntry2(payload, type, sequence + 1L, label, key, timestamp)

        Coroutines.performSuspending(scope, false, true, RecordInsert(this, record, 23.toByte()))
        return record
    }

    suspend fun loadRecord(payload: ByteArray, type: String, timestamp: Long, rawKey: String): CacheEntry2? {
        if (payload.isEmpty() || type !in CategoryKeys.contentTypes || timestamp <= 0L) return null

        // The existing record is looked up by timestamp. Its countryCode serves as the label for
        // the clash check, and the method returns a copy that carries the new key.
        val record = loadBatch(payload, type, timestamp) as CacheEntry2? ?: return null
        val key = CategoryKeys.getNormalizedValue(rawKey) ?: return null
        val canonicalKey = CategoryKeys.normalizeName(key)

        val label = record.countryCode
        val list = loadList(payload, type, label) as Iterable<CacheEntry2>
        // The record's own entry, matched by id, is excluded, so keeping its current
        // key is not a conflict.
        val noConflict = list.none { it.id != timestamp && CategoryKeys.normalizeName(it.name) == canonicalKey }

        if (!noConflict) return null

        Coroutines.performSuspending(scope, false, true, UserCategoryAction(key, payload, type, timestamp))
        return record.copy(name = key)
    }

    fun isStored(type: String, payload: ByteArray, label: String, timestamp: Long): Boolean {
        val check = UserCategoryAction(payload, type, label, timestamp)
        // Unlike the other queries, this one goes through performBlocking, and its result is cast
        // to Boolean.
        return Coroutines.performBlocking(scope, true, false, check) as Boolean
    }

    suspend fun loadBatch(payload: ByteArray, type: String, timestamp: Long): Any? {
        val block = LoadBatchBlock(payload, type, timestamp, 4.toByte())
        return Coroutines.performSuspending(scope, true, false, block)
    }

    suspend fun loadByName(type: String, payload: ByteArray): Any? {
        val block = ChannelQueryExecutor(payload, type, 9.toByte())
        return Coroutines.performSuspending(scope, true, false, block)
    }

    suspend fun loadList(payload: ByteArray, type: String, label: String): Any? {
        val block = StoreQueryFunction(payload, type, label, 2.toByte())
        return Coroutines.performSuspending(scope, true, false, block)
    }
}

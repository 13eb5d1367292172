package unnamed

import app.norverio.core.data.db.NorverioDatabase

// Builds the block that stores a cache entry; when the lookup reports the stored
// version as not current, the existing data for the key is updated first.
internal fun CacheRepository.cacheWriteBlock(
    key: String,
    version: Long,
    data: ByteArray,
    timestamp: Long
): suspend () -> Unit = {
    val database: NorverioDatabase = this.database
    if (database.cacheLookupDao().isCurrent(key, version) == false) {
        // Only an explicit false from the lookup triggers this update; the insert below runs
        // either way.
        database.cacheEntryDao().update(data, key)
    }
    val entryDao = database.cacheEntryDao()
    entryDao.insert(CacheEntry(timestamp, key, data))
}

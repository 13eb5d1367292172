/*
 * Moves a playlist's "live" usage from sourceKey to key, then rewrites history and usage records,
 * and returns the sum of the two history block results, or -1 when any check fails. The guards run
 * first, in order: inputs, then the exclusion, restriction and reserved checks, then the store
 * lookups. After moveUsage succeeds, the function writes in a fixed sequence, each write a
 * suspending block on its DAO's database. Indexing runs last.
 */
package unnamed

suspend fun resolveStream(
    data: ByteArray, playlistId: String, sourceKey: String,
    key: String, categoryId: String, mediaStore: MediaStore,
    ttl: Long, page: Long,
): Int {
    // Empty data, or a sourceKey equal to key, returns -1 before the store is touched.
    if (data.isEmpty() || k19.Q(playlistId) || k19.Q(sourceKey) ||
        k19.Q(key) || sourceKey == key) {
        return -1
    }

    if (ProgramUtils.isExcluded(sourceKey, categoryId) || ProgramUtils.isExcluded(key, null) ||
        ProgramUtils.isRestricted(sourceKey, categoryId) || ProgramUtils.isRestricted(key, null)) {
        return -1
    }

    if (Assertions.isReserved(sourceKey)) return -1

    if (!mediaStore.database.channelDao().fetchEpisodes(ttl, playlistId)) return -1

    if (mediaStore.isMoved(playlistId, sourceKey, ttl) || mediaStore.isMoved(playlistId, key, ttl)) return -1

    // Nothing below runs unless this move succeeds, so a failed move writes no history here.
    if (!mediaStore.moveUsage(data, "live", playlistId, sourceKey, key)) return -1

    // Read after the move, still keyed by sourceKey.
    val usageState = mediaStore.database.usageDao().let { dao ->
        dao.findUsage(data, "live", playlistId, sourceKey)
    }

    val latestId = mediaStore.database.channelDao().resolveTimestamp(
        ttl, playlistId, key, TitleFormatter.format(key, null, null)
    )

    // A second history copy runs only when a usage exists whose city differs from key and an entry
    // for that city is found; otherwise this adds 0.
    val extraUpdates: Int = if (usageState != null && usageState.city != key) {
        val latestEntry = mediaStore.database.channelDao().queryEntry(playlistId, usageState.city, ttl)
        val entryId = latestEntry?.value
        if (entryId != null) {
            val dao = mediaStore.database.historyDao()
            Coroutines.performSuspending(
                dao.db, false, true,
                HistoryCopyBlock(latestId, ttl, playlistId, entryId, sourceKey, data, 1.toByte())
            )
        } else 0
    } else 0

    val dao = mediaStore.database.historyDao()
    // The flag is 1 when sourceKey is primary in categoryId, otherwise 0.
    val primaryFlag = if (ProgramUtils.isPrimary(sourceKey, categoryId)) 1 else 0
    val primaryUpdate: Int = Coroutines.performSuspending(
        dao.db, false, true,
        HistoryMoveBlock(sourceKey, latestId, ttl, playlistId, primaryFlag, data)
    )

    // For example, a primary result of 3 plus an extra result of 1 returns 4.
    val totalCount = primaryUpdate + extraUpdates

    mediaStore.database.usageDao().let { dao ->
        Coroutines.performSuspending(
            dao.db, false, true,
            TransactionBlock(
                key, data, "live", playlistId, sourceKey, 11.toByte()
            )
        )
    }

    mediaStore.database.usageDao().let { dao ->
        val archiveUsage = UserMoveEntity(
            data, "live", playlistId, sourceKey,
            key, categoryId, page
        )
        Coroutines.performSuspending(
            dao.db, false, true,
            DaoBlock(dao, archiveUsage, 24.toByte())
        )
    }

    // This runs after all writes, and its results do not change the returned count.
    mediaStore.database.channelDao().let { dao ->
        dao.flushAfterDelay(ttl)
        dao.indexEntries(playlistId, ttl, data)
    }

    return totalCount
}

/*
 * Writes and queries sync records through a RoomDatabase, sending every database step as its own
 * Coroutines.performSuspending call that carries a task object. syncAll and countItems loop over
 * their input lists, making one call per item. syncBatch first resolves a numeric id for a table
 * name, inserting a new link when none exists, and then writes the entity. runWithTimeout routes
 * syncBatch through Coroutines.inTransaction on the same database.
 */
package unnamed

import androidx.room.RoomDatabase

class SyncRunner(
    val dispatcher: RoomDatabase
) {
    @JvmField val repositoryQueryAdapter = DaoAdapter(5.toByte())
    @JvmField val vodGenreTextAdapter = DaoAdapter(6.toByte())
    @JvmField val vodEnrichAdapter = DaoAdapter(7.toByte())

    /**
     * Every item is stamped with the same lastUpdatedMs, and items are written one call at a time
     * in list order.
     */
    suspend fun syncAll(lastUpdatedMs: Long, items: ArrayList<SyncItem>) {
        for (item in items) {
            Coroutines.performSuspending(
                dispatcher,
                false,
                true,
                SeriesInsertStatement(
                    item.parentId,
                    item.position,
                    item.title,
                    item.subtitle,
                    item.description,
                    item.count,
                    lastUpdatedMs,
                    item.key,
                    1.toByte()
                )
            )
        }
    }

    suspend fun countItems(now: Long, items: ArrayList<CountItem>): Int {
        var count = 0
        for (item in items) {
            val result = Coroutines.performSuspending(
                dispatcher,
                false,
                true,
                VodGenreUpdateTask(item.type, now, item.itemId, item.name)
            ) as Number
            // Sums each task's numeric result, so results 1, 0 and 2 give 3; a null result fails
            // the Number cast.
            count += result.toInt()
        }
        return count
    }

    suspend fun syncBatch(entity: VodEnrichEntity, tableName: String?, blockedUntilEpochMs: Int?) {
        // A non-null block time makes the method wait first, passing the entity's sourceId as the
        // limit.
        if (blockedUntilEpochMs != null) {
            waitFor(blockedUntilEpochMs, entity.sourceId)
        }
        // Reuse the id stored for tableName, or allocate and insert a new one.
        val resolvedId = when {
            tableName != null -> {
                (Coroutines.performSuspending(
                    dispatcher,
                    true,
                    false,
                    SqlQueryTask2(entity.sourceId, tableName, 4.toByte())
                ) as Long?) ?: run {
                    // A missing id is taken from the count query for this source, so a count of 3
                    // yields id 3; that id is then stored against tableName.
                    val count = (Coroutines.performSuspending(
                        dispatcher,
                        true,
                        false,
                        VodDatabaseQuery(entity.sourceId, 11.toByte())
                    ) as Number).toLong()
                    val insertedId = count
                    Coroutines.performSuspending(
                        dispatcher,
                        false,
                        true,
                        ObfuscatedTaskRunner(
                            this,
                            VodGenreTextEntity(entity.sourceId, insertedId, tableName),
                            5.toByte()
                        )
                    )
                    insertedId
                }
            }
            else -> null
        }
        // Without a table name, the entity is written unchanged.
        val resolvedEntity = if (resolvedId != null) {
            VodEnrichEntity.`copy$default`(entity, resolvedId, 0, 512)
        } else {
            entity
        }
        Coroutines.performSuspending(
            dispatcher,
            false,
            true,
            ObfuscatedTaskRunner(this, resolvedEntity, 6.toByte())
        )
    }

    /**
     * The limit parameter receives a sourceId when called from syncBatch.
     */
    suspend fun waitFor(timestampMs: Int, limit: Long) {
        Coroutines.performSuspending(
            dispatcher,
            false,
            true,
            WaitStep(timestampMs, limit)
        )
    }

    /**
     * The raw task result is returned uncast, so callers must know its type.
     */
    suspend fun awaitTime(timestampMs: Long): Any? {
        return Coroutines.performSuspending(
            dispatcher,
            true,
            false,
            SourceQueryTask2(timestampMs, 16.toByte())
        )
    }

    suspend fun runWithTimeout(entity: VodEnrichEntity, tableName: String?, blockedUntilEpochMs: Int?) {
        // All the steps of syncBatch run inside a single inTransaction call on dispatcher.
        Coroutines.inTransaction(
            (suspend { syncBatch(entity, tableName, blockedUntilEpochMs) }) as Function1<*, *>,
            dispatcher
        )
    }

    suspend fun commitBatch(blockedUntilEpochMs: Long, sourceId: Int, timestampMs: Long?) {
        // The arguments reach SetBlockedTask in a different order from this method's parameters.
        Coroutines.performSuspending(
            dispatcher,
            false,
            true,
            SetBlockedTask(sourceId, timestampMs, blockedUntilEpochMs)
        )
    }
}

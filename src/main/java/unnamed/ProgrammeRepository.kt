/*
 * Reads and rewrites channel and programme rows for one source through the Room database, building
 * IN lists from channel keys cut into chunks of 500. Reads call the Coroutines helpers with flags
 * true, false and writes with false, true; the two shift methods run their companion steps inside
 * Coroutines.inTransaction. Empty inputs or a zero offset return before any statement runs in
 * findStreamIds and the shift steps.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class ProgrammeRepository(@JvmField val database: RoomDatabase) {
    /**
     * Used by replaceAll to insert the new rows on the same connection that ran the deletes.
     */
    @JvmField
    val helper: RoomEntityInserter = RoomEntityInserter(14.toByte())

    suspend fun findStreamIds(channelKeys: List<*>?, stopAfterUtc: Long, limit: Int, sourceId: Long): List<StreamChannel> {
        var after = stopAfterUtc
        var max = limit
        var source = sourceId
        val found: ArrayList<StreamChannel>
        val chunks: Iterator<*>
        // channelKeys must not be null. Empty keys or a non-positive limit return emptyList<Nothing>()
        // without querying.
        if (channelKeys!!.isEmpty() || max <= 0) {
            return emptyList<Nothing>()
        }
        // Capacity is the smaller of limit and key count, since no more than limit rows are kept.
        found = ArrayList(Math.min(max, channelKeys.size))
        chunks = channelKeys.chunked(500).iterator()
        while (chunks.hasNext()) {
            val chunk = chunks.next() as List<*>
            // Each chunk's LIMIT is what is left of limit. Example: limit 700 with 1200 keys: if
            // the first chunk yields 500 rows, the second query is limited to 200, and if that
            // fills, the loop breaks before the third chunk.
            val remaining = max - found.size
            if (remaining <= 0) {
                break
            }
            // Selects channels of the source in the chunk that have a non-null xtream_stream_id
            // and at least one programme of the same source ending after stopAfterUtc; rows come
            // back chunk by chunk, each in key order.
            val builder = StringHelpers.startBuilder("SELECT c.xtream_stream_id AS stream_id, c.`key` AS channel_key FROM channel c WHERE c.source_id = ? AND c.`key` IN (")
            val index = HashUtils.appendPlaceholders(chunk, builder,
                ") AND c.xtream_stream_id IS NOT NULL AND EXISTS (SELECT 1 FROM programme p WHERE p.source_id = ",
                "?", " AND p.channel_key = c.`key` AND p.stop_utc > ")
            val sql = builder.append("?").append(") ORDER BY c.`key` LIMIT ").append("?").toString()
            val query = LoadRowsTask(sql, source, chunk, index, after, remaining)
            val rows = Coroutines.performSuspending(database, true, false, query)
            found.addAll(rows as Iterable<StreamChannel>)
        }
        return found
    }

    suspend fun shiftChannels(collection: Collection<*>, offset: Long, sourceId: Long) {
        // Runs every chunk's pair of updates from shiftChannelStartTimes inside one
        // Coroutines.inTransaction call.
        val block: suspend () -> Unit = { shiftChannelStartTimes(this, collection, offset, sourceId) }
        Coroutines.inTransaction(block as Function1<*, *>, database)
    }

    fun replaceAll(keys: List<*>, rows: List<*>, sourceId: Long) {
        // The listed channels lose their programmes and the new rows take their place, in one
        // transaction.
        val task = { connection: Any? ->
            val chunks = keys.chunked(500).iterator()
            while (chunks.hasNext()) {
                val chunk = chunks.next() as List<*>
                val sql = StringHelpers.joinPlaceholders(
                    chunk, StringBuilder().append("DELETE FROM programme WHERE source_id = ?")
                        .append(" AND channel_key IN (")
                    , ")"
                )
                // All deletes run first, chunk by chunk, and the insert follows on the same
                // connection, so new rows for a listed key are not removed. Empty keys run only
                // the insert.
                QueryTask(sql, sourceId, chunk, 5.toByte()).invoke(connection)
            }
            helper.insert(connection as SQLiteConnection, rows)
        }
        Coroutines.performBlocking(database, false, true, task)
    }

    /**
     * Unlike replaceAll, all channelKeys go into a single IN list with no chunking.
     */
    fun deleteProgrammes(sourceId: Long, channelKeys: List<*>) {
        val task = QueryTask(
            StringHelpers.joinPlaceholders(
                channelKeys, StringBuilder().append("DELETE FROM programme WHERE source_id = ?")
                    .append(" AND channel_key IN (")
                , ")"
            ), sourceId, channelKeys, 5.toByte()
        )
        Coroutines.performBlocking(database, false, true, task)
    }

    fun getChannelsForSource(sourceId: Long): List<Any?>? {
        return Coroutines.performBlocking(database, true, false, SourceQueryTask(sourceId, 20.toByte())) as List<Any?>?
    }

    suspend fun shiftAll(offset: Long, sourceId: Long) {
        // A zero offset returns from shiftAllSteps without running a statement.
        val block: suspend () -> Unit = { shiftAllSteps(this, offset, sourceId) }
        Coroutines.inTransaction(block as Function1<*, *>, database)
    }

    companion object {
        @JvmStatic
        suspend fun shiftAllSteps(repository: ProgrammeRepository?, offset: Long, sourceId: Long) {
            var owner = repository
            var amount = offset
            var source = sourceId
            if (amount == 0L) {
                return
            }
            // The two statements run in this order, each in its own performSuspending call.
            Coroutines.performSuspending(owner!!.database, false, true, DbQueryTask2(1.toByte(), amount, source))
            Coroutines.performSuspending(owner.database, false, true, SourceQueryTask(source, 22.toByte()))
        }

        // Each chunk is shifted in two statements through a temporary offset of 2^62.
        @JvmStatic
        suspend fun shiftChannelStartTimes(repository: ProgrammeRepository?, collection: Collection<*>?, offset: Long, sourceId: Long) {
            var owner = repository
            var amount = offset
            var source = sourceId
            val chunks: Iterator<*>
            // A zero offset or an empty collection writes nothing; a null collection throws from
            // !!.
            if (amount == 0L || collection!!.isEmpty()) {
                return
            }
            // The collection passes through toMutableSet and toList and is cut into lists by chunked
            // with 500. Each list gets one pair of statements.
            chunks = collection.toMutableSet().toList().chunked(500).iterator()
            // Duplicate keys are dropped before chunking. Example: 1203 distinct keys give chunks
            // of 500, 500 and 203, so six statements run.
            while (true) {
                if (!chunks.hasNext()) {
                    return
                }
                val list = chunks.next() as List<*>
                // The first statement moves stop_utc by the offset and start_utc by the offset
                // less the temporary offset; the second adds that back. Example: start_utc 1000
                // with offset 60 becomes 1060 minus 2^62, then 1060.
                val sql = StringHelpers.joinPlaceholders(list,
                    StringBuilder()
                        .append("UPDATE programme SET start_utc = start_utc + ? - 4611686018427387904, stop_utc = stop_utc + ? WHERE source_id = ? AND channel_key IN ("),
                    ")")
                // Placeholders: the offset twice, the source id, then the chunk's keys.
                val shift = { connection: Any? ->
                    (connection as SQLiteConnection).prepare(sql).use { statement ->
                        statement.bindLong(1, amount)
                        statement.bindLong(2, amount)
                        statement.bindLong(3, source)
                        var index = 4
                        for (key in list) {
                            // Each key must be a String, or the cast throws.
                            statement.bindText(index++, key as String)
                        }
                        statement.step()
                    }
                }
                Coroutines.performSuspending(owner!!.database, false, true, shift)
                val restoreSql = StringHelpers.joinPlaceholders(list,
                    StringBuilder()
                        .append("UPDATE programme SET start_utc = start_utc + 4611686018427387904 WHERE source_id = ? AND channel_key IN ("),
                    ")")
                // The restore runs for each chunk right after its shift, so at most one chunk
                // holds the temporary start values between calls.
                Coroutines.performSuspending(owner.database, false, true, QueryTask(restoreSql, source, list, 7.toByte()))
            }
        }
    }
}

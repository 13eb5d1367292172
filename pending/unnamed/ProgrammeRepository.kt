package unnamed

import java.io.Serializable

class ProgrammeRepository(@JvmField val database: RoomDatabase) {
    @JvmField
    val pagerController: PagerController = PagerController(14.toByte())

    fun streamIdsWithProgrammes(channelKeys: List<*>?, stopAfterUtc: Long, limit: Int, sourceId: Long, completion: Continuation3?): Serializable? {
        val continuation: StreamIdsContinuation
        // A completion of this type with the sign bit set in label is a resumption; it is reused
        // after the bit is cleared. Any other completion gets a fresh continuation.
        if (completion is StreamIdsContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            continuation = completion
        } else {
            continuation = StreamIdsContinuation(this, completion)
        }
        val result = continuation.result
        val label = continuation.label
        var after = stopAfterUtc
        var max = limit
        var source = sourceId
        val found: ArrayList<Any?>
        val chunks: Iterator<*>
        // Label 1 means a chunk query finished. Its rows arrive in result and are appended to
        // target, which is the same list as found.
        if (label != 0) {
            if (label != 1) {
                Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            source = continuation.sourceId
            max = continuation.limit
            after = continuation.stopAfterUtc
            val target = continuation.target
            chunks = continuation.chunks
            found = continuation.found
            ResultChecks.throwOnFailure(result)
            j61.t0(target, result as Iterable<*>)
        } else {
            ResultChecks.throwOnFailure(result)
            // channelKeys must not be null. Empty keys or a non-positive limit return emptyList<Nothing>()
            // without querying.
            if (channelKeys!!.isEmpty() || max <= 0) {
                return emptyList<Nothing>()
            }
            // The total number of rows is capped by the limit, so the capacity never needs to
            // exceed it.
            found = ArrayList(Math.min(max, channelKeys.size))
            chunks = e61.A0(channelKeys, 500).iterator()
        }
        while (chunks.hasNext()) {
            val chunk = chunks.next() as List<*>
            // Each query's LIMIT is the remaining quota, so found never grows past limit. Example:
            // limit 600 and 1200 keys. If the first chunk yields 450 rows, the second asks for at
            // most 150, and the loop stops once 600 are found.
            val remaining = max - found.size
            if (remaining <= 0) {
                break
            }
            // All loop state is saved before the query, so a resume at label 1 continues with the
            // next chunk.
            continuation.found = found
            continuation.chunks = chunks
            continuation.target = found
            continuation.stopAfterUtc = after
            continuation.limit = max
            continuation.sourceId = source
            continuation.label = 1
            // The statement's placeholders are, in order: channel source id, the chunk keys,
            // programme source id, stopAfterUtc, then the remaining count.
            val builder = StringHelpers.startBuilder("SELECT c.xtream_stream_id AS stream_id, c.`key` AS channel_key FROM channel c WHERE c.source_id = ? AND c.`key` IN (")
            val index = QueryText.appendPlaceholders(chunk, builder,
                ") AND c.xtream_stream_id IS NOT NULL AND EXISTS (SELECT 1 FROM programme p WHERE p.source_id = ",
                "?", " AND p.channel_key = c.`key` AND p.stop_utc > ")
            val sql = BuilderText.appendAll(builder, "?", ") ORDER BY c.`key` LIMIT ", "?")
            val query = StreamIdQuery(sql, source, chunk, index, after, remaining)
            val rows = fz.U(continuation, database, true, false, query)
            val suspended = eh1.COROUTINE_SUSPENDED
            if (rows === suspended) {
                return suspended
            }
            j61.t0(found, rows as Iterable<*>)
        }
        return found
    }

    fun shiftChannels(collection: Collection<*>, offset: Long, sourceId: Long, completion: Continuation3?): Any? {
        val result = fz.T(completion, FilteredChannelLambda(this, collection, offset, sourceId, null), database)
        if (result === eh1.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    fun replaceAll(keys: List<*>, rows: List<*>, sourceId: Long) {
        val task = SourceQueryTask(1.toByte(), sourceId, this, keys, rows)
        fz.S(database, false, true, task)
    }

    /**
     * One placeholder per key; the whole list goes into a single statement without chunking.
     */
    fun deleteForChannels(sourceId: Long, channelKeys: List<*>) {
        val task = QueryTask(
            StringHelpers.joinPlaceholders(
                channelKeys, StringBuilder().append("DELETE FROM programme WHERE source_id = ?")
                    .append(" AND channel_key IN (")
                , ")"
            ), sourceId, channelKeys, 5.toByte()
        )
        fz.S(database, false, true, task)
    }

    fun listForSource(sourceId: Long): List<Any?>? {
        return fz.S(database, true, false, SourceIdStatement(sourceId, 20.toByte())) as List<Any?>?
    }

    fun shiftAll(offset: Long, sourceId: Long, continuation: dd5?): Any? {
        val result = fz.T(continuation, ShiftLambda(0.toByte(), offset, sourceId, null, this), database)
        if (result === eh1.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    companion object {
        @JvmStatic
        fun shiftAllSteps(repository: ProgrammeRepository?, offset: Long, sourceId: Long, completion: Continuation3?): Any? {
            val continuation: SearchContinuation
            if (completion is SearchContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                completion.label -= Int.MIN_VALUE
                continuation = completion
            } else {
                continuation = SearchContinuation(repository, completion)
            }
            val result = continuation.result
            val label = continuation.label
            val unit = Unit
            val suspended = eh1.COROUTINE_SUSPENDED
            var owner = repository
            var amount = offset
            var source = sourceId
            if (label != 0) {
                if (label != 1) {
                    if (label == 2) {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                source = continuation.sourceId
                amount = continuation.offset
                owner = continuation.repository
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                if (amount == 0L) {
                    return unit
                }
                continuation.repository = owner
                continuation.offset = amount
                continuation.sourceId = source
                continuation.label = 1
                var step = fz.U(continuation, owner!!.database, false, true, OffsetStatement(1.toByte(), amount, source))
                if (step !== suspended) {
                    step = unit
                }
                if (step === suspended) {
                    return suspended
                }
            }
            // The repository is not kept for the final step, since nothing after it reads the
            // continuation's repository.
            continuation.repository = null
            continuation.offset = amount
            continuation.sourceId = source
            continuation.label = 2
            var step = fz.U(continuation, owner!!.database, false, true, SourceIdStatement(source, 22.toByte()))
            if (step !== suspended) {
                step = unit
            }
            if (step !== suspended) {
                return unit
            }
            return suspended
        }

        // Each chunk is shifted in two statements through a temporary offset of 2^62.
        @JvmStatic
        fun shiftChannelsSteps(repository: ProgrammeRepository?, collection: Collection<*>?, offset: Long, sourceId: Long, completion: Continuation3?): Any? {
            val continuation: ShiftChannelsContinuation
            var owner = repository
            if (completion is ShiftChannelsContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                completion.label -= Int.MIN_VALUE
                continuation = completion
            } else {
                continuation = ShiftChannelsContinuation(repository, completion)
            }
            val result = continuation.result
            val label = continuation.label
            val suspended = eh1.COROUTINE_SUSPENDED
            val unit = Unit
            var amount = offset
            var source = sourceId
            val chunks: Iterator<*>
            // Label 1: the first statement for continuation.keys finished, and the restore for
            // those keys still has to run. Label 2: both statements for the current chunk
            // finished, and the loop moves to the next chunk.
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    source = continuation.sourceId
                    amount = continuation.offset
                    chunks = continuation.chunks
                    owner = continuation.repository
                    ResultChecks.throwOnFailure(result)
                } else {
                    source = continuation.sourceId
                    amount = continuation.offset
                    val keys = continuation.keys
                    chunks = continuation.chunks
                    owner = continuation.repository
                    ResultChecks.throwOnFailure(result)
                    continuation.repository = owner
                    continuation.chunks = chunks
                    // Keys are cleared once the restore is issued; no later step reads them.
                    continuation.keys = null
                    continuation.offset = amount
                    continuation.sourceId = source
                    continuation.label = 2
                    val sql = StringHelpers.joinPlaceholders(keys,
                        StringBuilder()
                            .append("UPDATE programme SET start_utc = start_utc + 4611686018427387904 WHERE source_id = ? AND channel_key IN ("),
                        ")")
                    var step = fz.U(continuation, owner!!.database, false, true, QueryTask(sql, source, keys, 7.toByte()))
                    if (step !== suspended) {
                        step = unit
                    }
                    if (step === suspended) {
                        return suspended
                    }
                }
            } else {
                ResultChecks.throwOnFailure(result)
                // A zero offset or an empty collection returns without touching the database. A
                // null collection throws.
                if (amount == 0L || collection!!.isEmpty()) {
                    return unit
                }
                // The collection passes through e61.x1 and e61.t1 and is cut into lists by e61.A0
                // with 500. Each list gets one pair of statements.
                chunks = e61.A0(e61.t1(e61.x1(collection)), 500).iterator()
            }
            while (true) {
                if (!chunks.hasNext()) {
                    return unit
                }
                val list = chunks.next() as List<*>
                continuation.repository = owner
                continuation.chunks = chunks
                continuation.keys = list
                continuation.offset = amount
                continuation.sourceId = source
                continuation.label = 1
                // Net effect on a row: start_utc and stop_utc both move by offset. Example with
                // offset 3600: start 1000 becomes 1000 + 3600 - 2^62 here, then 4600 after the
                // restore below. Between the two statements, start_utc sits 2^62 below its final
                // value.
                val sql = StringHelpers.joinPlaceholders(list,
                    StringBuilder()
                        .append("UPDATE programme SET start_utc = start_utc + ? - 4611686018427387904, stop_utc = stop_utc + ? WHERE source_id = ? AND channel_key IN ("),
                    ")")
                var step = fz.U(continuation, owner!!.database, false, true, ChannelShiftTask(sql, amount, source, list, 1.toByte()))
                if (step !== suspended) {
                    step = unit
                }
                if (step === suspended) {
                    break
                }
                continuation.repository = owner
                continuation.chunks = chunks
                continuation.keys = null
                continuation.offset = amount
                continuation.sourceId = source
                continuation.label = 2
                // Must run for every chunk the first statement touched. Without it, start_utc
                // stays 2^62 too low.
                val restoreSql = StringHelpers.joinPlaceholders(list,
                    StringBuilder()
                        .append("UPDATE programme SET start_utc = start_utc + 4611686018427387904 WHERE source_id = ? AND channel_key IN ("),
                    ")")
                var restore = fz.U(continuation, owner.database, false, true, QueryTask(restoreSql, source, list, 7.toByte()))
                if (restore !== suspended) {
                    restore = unit
                }
                if (restore === suspended) {
                    break
                }
            }
            // Reached only through a break, when a statement suspended.
            return suspended
        }
    }
}

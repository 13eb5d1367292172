/*
 * Builds the SourceEntry list for a pending (id, bytes) pair. One query loads the source records
 * and a second loads their stats. The stats are indexed by key, and each record, in list order,
 * becomes an entry or is dropped. The label marks the pending query: 1 waits for the records and 2
 * for the stats. Fields are cleared once the next step no longer needs them, and a null id gives
 * an empty list without querying.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap

class MergeSourceEntriesCoroutine(
    val repository: DataSource2,
    val allowFallback: Boolean,
    val contentType: Long,
    val duration: Boolean,
    continuation: Continuation3<*>
) : SuspendLambda2(4, continuation), SuspendFunction4 {
    var pending: Pair3? = null
    var id: Long? = null
    var data: ByteArray? = null
    var sources: List<*>? = null
    var label: Byte = 0
    var isFiltered = false

    /**
     * Each call starts a new instance that carries the filter flag and the pending pair.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val set = p1 as Set<*>
        val b = p2 as Boolean
        val pair = p3 as Pair3
        val continuation = p4 as Continuation3<*>
        val instance = MergeSourceEntriesCoroutine(this.repository, this.allowFallback, this.contentType, this.duration, continuation)
        instance.isFiltered = b
        instance.pending = pair
        return instance.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val filtered = this.isFiltered
        val cg = this.pending
        val state = this.label.toInt()
        val repo = this.repository
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val list: List<*>
        val o1: Any?
        if (state == 0 || state == 1) {
            val id: Long?
            val bytes: ByteArray?
            val o2: Any?
            if (state == 0) {
                ResultKt.throwOnFailure(result)
                id = cg!!.first as Long?
                bytes = cg.second as ByteArray?
                if (id == null) {
                    return EmptyList.INSTANCE
                }
                val dao = repo.database.sourceDao()
                // The id and bytes are kept in fields because the locals do not survive a
                // suspension; step 1 reads them back from there.
                this.pending = null
                this.id = id
                this.data = bytes
                this.isFiltered = filtered
                this.label = 1
                o2 = Coroutines.runQuery(this, dao.database, true, false, SourceListQuery(id, bytes, 0))
                if (o2 === suspended) return suspended
            } else {
                id = this.id
                bytes = this.data
                ResultKt.throwOnFailure(result)
                o2 = result
            }
            list = o2 as List<*>
            val dao = repo.database.sourceDao()
            // The id and bytes are dropped from the fields here but still passed from locals to
            // the stats query; the records are kept for step 2.
            this.pending = null
            this.id = null
            this.data = null
            this.sources = list
            this.isFiltered = filtered
            this.label = 2
            o1 = Coroutines.runQuery(this, dao.database, true, false, SourceStatsQuery(this.allowFallback, bytes, this.contentType, id!!))
            if (o1 === suspended) return suspended
        } else if (state == 2) {
            list = this.sources!!
            ResultKt.throwOnFailure(result)
            o1 = result
        } else {
            Preconditions3.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        val iterable = o1 as Iterable<*>
        // The capacity comes from mapCapacity of the stats size, with 10 as sizeOrDefault's
        // default, and is never below 16.
        val y1 = CoroutineUtils.mapCapacity(CollectionUtils2.sizeOrDefault(iterable, 10))
        val capacity = if (y1 < 16) 16 else y1
        val map = LinkedHashMap<Any?, Any?>(capacity)
        val itr = iterable.iterator()
        while (itr.hasNext()) {
            val element = itr.next()
            val stats = element as SourceStats
            val key = stats.key
            // If two stats share a key, the later one replaces the earlier.
            map[key] = element
        }
        val result2 = ArrayList<Any>()
        val listIt = list as List<CountryRecord>
        for (ba in listIt) {
            val a = ba.key
            val c = ba.enabled
            val b = ba.label
            val stats = map[a] as SourceStats?
            val gi: SourceEntry? = if (stats != null) {
                val b1 = stats.count
                if (b1 > 0) {
                    SourceEntry(b1, a, b, c)
                } else if (this.duration && stats.total > 0) {
                    SourceEntry(0, a, b, c)
                } else {
                    null
                }
            } else {
                // A record without stats is kept, with count 0, only when not filtered and its own
                // count is positive.
                if (!filtered && ba.count > 0) {
                    SourceEntry(0, a, b, c)
                } else {
                    null
                }
            }
            if (gi != null) {
                result2.add(gi)
            }
        }
        return result2
    }
}

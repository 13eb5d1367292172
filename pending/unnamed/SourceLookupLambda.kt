/*
 * Suspend lambda that resolves the current page record's source and caps its slot count. It then
 * loads that source's slot assignment, looks up names for the assigned ids and returns a
 * SlotLookupResult. invokeSuspend is a resumable state machine: label picks the resume point, and
 * the fields state, tier, keys, channelId and depth carry locals across each suspension. They are
 * saved just before a call that may suspend and read back in the matching branch. Early exits
 * return MissingSourceResult or UnsupportedSlotsResult.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SourceLookupLambda(
    val owner: RangeSpec,
    completion: CompletionContinuation?,
) : SuspendLambda2(2, completion), SuspendFunction2 {

    /**
     * Resume point: 0 at start, 1 after the record load, 2 after the assignment query, 3 after the
     * name lookup; any other value throws.
     */
    var label: Byte = 0
    var state: PageRecord? = null
    var tier: PlaybackItem2? = null
    var keys: ArrayList<String?>? = null
    var channelId: Long = 0L
    var depth: Int = 0

    override fun create(completion: CompletionContinuation?, value: Any?): CompletionContinuation {
        return SourceLookupLambda(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as ScopeHandle
        // Each call builds a fresh frame, so every invocation starts at label 0.
        return (create(p2 as CompletionContinuation, scope) as SourceLookupLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val b = label
        var i = 0
        val hw = owner
        var z = 0
        var x: ArrayList<String?>? = null
        var w: PlaybackItem2? = null
        var y = 0L
        var v: PageRecord? = null
        var record: Any? = null
        var assignment: Any? = null
        var rows: Any? = null
        // Next stage to run: 1 = record loaded, 2 = slot assignment loaded, 3 = names loaded, 4 = nothing to look up
        var step: Int

        when (b) {
            0.toByte() -> {
                ResultChecks.throwOnFailure(result)
                val c = hw.recordSource
                label = 1
                record = c.current(this)
                if (record === coroutineSuspended) {
                    return coroutineSuspended
                }
                step = 1
            }
            1.toByte() -> {
                ResultChecks.throwOnFailure(result)
                record = result
                step = 1
            }
            2.toByte() -> {
                z = this.depth
                y = this.channelId
                v = this.state
                ResultChecks.throwOnFailure(result)
                assignment = result
                step = 2
            }
            3.toByte() -> {
                z = this.depth
                x = this.keys
                w = this.tier
                ResultChecks.throwOnFailure(result)
                rows = result
                step = 3
            }
            else -> {
                Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        if (step == 1) {
            v = record as PageRecord?
            val a = v?.sourceId
            // A missing record, or a record without a sourceId, ends the lookup.
            if (v == null || a == null) {
                return MissingSourceResult.INSTANCE
            }
            y = a
            val h = v.maxSlots
            // Slot count: maxSlots 1 gives 0, 2 or 3 stay as they are, anything above 4 is capped
            // at 4, and null or non-positive gives 4; for example, maxSlots 6 gives depth 4.
            if (h != null && h > 0) {
                if (h == 1) {
                    z = 0
                } else {
                    z = h
                    if (z > 4) {
                        z = 4
                    }
                }
            } else {
                z = 4
            }
            // Only maxSlots 1 reaches this, since every other path yields at least 2.
            if (z < 2) {
                return UnsupportedSlotsResult.INSTANCE
            }
            val c = hw.store.queries
            val iy = Coroutines.wrapFlow(RecordQuery(c, y, 0.toByte()))
            this.state = v
            this.channelId = y
            this.depth = z
            label = 2
            assignment = LoadingState0.firstOrNull(iy, this)
            if (assignment === coroutineSuspended) {
                return coroutineSuspended
            }
            step = 2
        }

        if (step == 2) {
            val kx = assignment as SlotAssignment?
            if (kx == null) {
                // With no stored assignment, the depth comes back with no layout and an empty
                // entry list.
                return SlotLookupResult(z, null, EmptyListHolder.INSTANCE)
            }
            w = kx.layout
            // A stored layout wider than the depth is replaced by the layout for that depth; for
            // example, depth 3 with a four-slot layout becomes ONE_PLUS_TWO.
            if (w!!.slots > z) {
                if (z >= 4) {
                    w = PlaybackItem2.FOUR
                } else if (z == 3) {
                    w = PlaybackItem2.ONE_PLUS_TWO
                } else if (z == 2) {
                    w = PlaybackItem2.TWO
                } else {
                    w = null
                }
                if (w == null) {
                    return UnsupportedSlotsResult.INSTANCE
                }
            }
            val s = w!!.slots
            // One key per slot, taken by position from the assignment's ids; missing positions are
            // null, so 4 slots over ids [a, b] give [a, b, null, null].
            x = ArrayList<String?>(s.toInt())
            while (i < s) {
                x.add(ListUtils.getOrNull(i, kx.ids) as String?)
                i++
            }
            val list = ArrayList<Any?>()
            for (o3 in x) {
                if (o3 != null) {
                    list.add(o3)
                }
            }
            // Distinct non-null ids in first-seen order, so a repeated id is looked up only once.
            val list1 = ListUtils.toList(ListUtils.toLinkedSet(list))
            if (list1.isEmpty()) {
                // If every slot is empty, the lookup is skipped and the name map stays empty.
                step = 4
            } else {
                val ap = hw.database.getLookupDao()
                val k = v!!.keyBytes
                val bs = k ?: ByteArrays.DEFAULT
                // The record is not read past this point, so only tier, keys, channelId and depth
                // are kept across the lookup.
                this.state = null
                this.tier = w
                this.keys = x
                this.channelId = y
                this.depth = z
                label = 3
                rows = ap.lookup(y, this, list1, bs)
                if (rows === coroutineSuspended) {
                    return coroutineSuspended
                }
                step = 3
            }
        }

        val r: Map<Any?, Any?>
        if (step == 3) {
            val iterable = rows as Iterable<*>
            val capacity = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(iterable, 10))
            // The map starts with room for at least 16 entries.
            val i1 = if (capacity < 16) 16 else capacity
            val map = LinkedHashMap<Any?, Any?>(i1)
            for (rv in iterable as Iterable<KeyValueRow>) {
                // A key repeated among the rows keeps its last value.
                map[rv.key] = rv.value
            }
            r = map
        } else {
            r = EmptyMapHolder.INSTANCE
        }

        // Entries stay aligned with the slots: an entry is null where the slot is empty or its id
        // has no name in the map.
        val list = ArrayList<SlotEntry?>(CollectionUtils.collectionSizeOrDefault(x!!, 10))
        for (s in x) {
            val s1 = if (s != null) r[s] as String? else null
            val uv = if (s != null && s1 != null) SlotEntry(s, s1) else null
            list.add(uv)
        }
        return SlotLookupResult(z, w, list)
    }
}

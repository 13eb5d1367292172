/*
 * Caches channel pages for the current line-up and reads ahead around the viewer's position.
 * startQuery and requestRebuild bump generation, and updateCurrentPage and getPage compare their
 * starting generation against it after suspending. Results of superseded requests are therefore
 * dropped rather than applied or cached. updateCurrentPage loads pages for a query, locates the
 * anchor item in them, swaps in the new pages, clears and reseeds the cache, notifies the listener
 * and starts read-ahead. scheduleReadAhead keeps at most one read-ahead job, replacing any earlier
 * one.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import kotlinx.coroutines.Job
import java.util.ArrayList
import java.util.HashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ReadAheadPageCache(
    val scope: (Any?, Any?, Any?) -> Any?,
    xua: PlaybackLogger,
    val stateRef: java.util.function.Supplier<*>,
    val listener: PageListener,
    val scheduler: TaskScheduler,
    val config: ConfigSource,
) {
    /**
     * Maps an absolute index within currentPages to its item; cleared whenever currentPages is
     * replaced or reset.
     */
    @JvmField val cache = HashMap<Int, ChannelInfo2>()
    @JvmField var currentPages: SegmentedSource? = null
    /**
     * -1 when no position is known.
     */
    @JvmField var currentIndex = -1
    @JvmField var pageOffset = 0
    @JvmField var lastKey: ChannelList? = null
    var pendingKey: ChannelList? = null
    /**
     * Bumped by startQuery and requestRebuild; a request whose generation no longer matches has
     * its result discarded.
     */
    @JvmField var generation = 0
    var readAheadJob: Job? = null
    /** Counts the read-ahead's fills: the watching overlay reads it, so that it shows a neighbour once it is cached. */
    @JvmField val fills = mutableIntStateOf(0)

    fun getPage(source: PagedSearchSource, index: Int, requestGeneration: Int, continuation: CallerContinuation): Any? {
        val bva1: PageLookupContinuation
        if (continuation is PageLookupContinuation) {
            if (continuation.label.inv().inv() and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                bva1 = continuation
            } else {
                bva1 = PageLookupContinuation(this, continuation)
            }
        } else {
            bva1 = PageLookupContinuation(this, continuation)
        }
        val u = bva1
        var x = u.result
        val obj = COROUTINE_SUSPENDED
        var i4 = source
        var i3 = index
        var gen = requestGeneration
        val l = cache
        val sp = u.label
        if (sp != 0) {
            if (sp != 1) {
                Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            gen = u.generation
            i3 = u.index
            i4 = u.source
            ResultChecks.throwOnFailure(x)
        } else {
            ResultChecks.throwOnFailure(x)
            // Only a request against the current pages may be served from the cache.
            if (i4 === currentPages) {
                val cached = l[i3]
                if (cached != null) {
                    return cached
                }
            }
            u.source = i4
            u.index = i3
            u.generation = gen
            u.label = 1
            // Loads a range of one item starting at index.
            x = i4.loadRange(i3, 1, u)
            if (x === obj) {
                return obj
            }
        }
        val ww = ListUtils.firstOrNull(x as List<*>) as ChannelInfo2?
        if (ww == null) return null
        // A stale load, or one from another source, is still returned but not cached.
        if (gen == generation && i4 === currentPages) {
            l[i3] = ww
        }
        return ww
    }
    fun scheduleReadAhead(i: Int) {
        readAheadJob?.cancel(null)
        readAheadJob = null
        val f = currentPages
        // No read-ahead runs without pages, with a negative index or with an empty page set; any
        // earlier job has already been cancelled by this point.
        if (f == null || i < 0 || f.count() == 0) return

        val i3 = generation
        // The window covers 8 items on either side and wraps round the ends; for example, count 20
        // and index 3 give indices 15 to 19 and 0 to 11. With a count below 17 the window wraps
        // onto itself and the duplicates collapse.
        val intProgression: IntProgression = CompactIntRange(-8, 8, 1)
        val collection = ArrayList<Int>(CollectionUtils.collectionSizeOrDefault(intProgression, 10))
        val iterator = intProgression.iterator()
        while (iterator.hasNext()) {
            collection.add(Math.floorMod(iterator.nextInt() + i, f.count()))
        }
        val set = ListUtils.toList(ListUtils.toLinkedSet(collection))
        val collections = ArrayList<Int>()
        for (obj in set) {
            val intValue = (obj as Number).toInt()
            // Indices already cached are not loaded again.
            if (!cache.containsKey(intValue)) {
                collections.add(intValue)
            }
        }
        if (collections.isEmpty()) return
        // The job receives the generation at scheduling time along with the pages and the missing
        // indices.
        val cva1 = BlockRangeUpdater(
            this,
            collections,
            f,
            i3,
            i,
        )
        readAheadJob = scheduler.launchNamed("read-ahead", "read_ahead", cva1) as Job
    }
    fun updateCurrentPage(
        query: ChannelList?,
        position: Long,
        anchorKey: ChannelList?,
        anchor: ChannelInfo2?,
        requestGeneration: Int,
        skipIfSame: Boolean,
        continuation: CallerContinuation,
    ): Any? {
        val dva1: FunctionCallContinuation
        if (continuation is FunctionCallContinuation) {
            if (continuation.label.inv().inv() and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                dva1 = continuation
            } else {
                dva1 = FunctionCallContinuation(this, continuation)
            }
        } else {
            dva1 = FunctionCallContinuation(this, continuation)
        }
        val u1 = dva1
        var o = u1.result
        val obj = COROUTINE_SUSPENDED
        var pos = position
        var gen = requestGeneration
        var skip = skipIfSame
        var key: ChannelList? = null
        var item: ChannelInfo2? = null
        var pages: SegmentedSource? = null
        var segmentIndex = 0
        var i3 = -1
        // Next stage to run: 1 = pages loaded, 2 = segment loaded, 3 = index of the item resolved, 0 = nothing to resolve
        var step: Int
        when (u1.label) {
            0 -> {
                ResultChecks.throwOnFailure(o)
                key = anchorKey
                u1.key = anchorKey
                item = anchor
                u1.anchor = anchor
                u1.position = pos
                u1.generation = gen
                u1.checkKeys = skip
                u1.label = 1
                // scope turns the query and position into the page set.
                o = scope.invoke(query, pos, u1)
                if (o === obj) {
                    return obj
                }
                step = 1
            }
            1 -> {
                skip = u1.checkKeys
                gen = u1.generation
                pos = u1.position
                item = u1.anchor
                key = u1.key
                ResultChecks.throwOnFailure(o)
                step = 1
            }
            2 -> {
                segmentIndex = u1.segmentIndex
                skip = u1.checkKeys
                gen = u1.generation
                pos = u1.position
                pages = u1.pages
                item = u1.anchor
                ResultChecks.throwOnFailure(o)
                step = 2
            }
            3 -> {
                segmentIndex = u1.segmentIndex
                gen = u1.generation
                pages = u1.pages
                item = u1.anchor
                ResultChecks.throwOnFailure(o)
                step = 3
            }
            else -> {
                Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (step == 1) {
            pages = o as SegmentedSource?
            if (gen != generation) return true
            // With skipIfSame, pages whose item ids equal those of the current pages are left
            // alone.
            if (skip) {
                val list = pages!!.itemIds()
                val f = currentPages
                if (list == (if (f != null) f.itemIds() else null)) return true
            }
            segmentIndex = pages!!.indexOf(key)
            // If the anchor key is not in the pages, or there is no anchor item, there is no
            // segment to load, so the item index stays -1.
            if (segmentIndex < 0 || item == null) {
                step = 0
            } else {
                u1.key = null
                u1.anchor = item
                u1.pages = pages
                u1.stepHolder = this
                u1.position = pos
                u1.generation = gen
                u1.checkKeys = skip
                u1.segmentIndex = segmentIndex
                u1.label = 2
                o = pages.segmentAt(segmentIndex, u1)
                if (o === obj) {
                    return obj
                }
                step = 2
            }
        }
        if (step == 2) {
            val tf = o as PagedSearchSource
            val a1 = item!!.key
            u1.key = null
            u1.anchor = item
            u1.pages = pages
            u1.stepHolder = null
            u1.position = pos
            u1.generation = gen
            u1.checkKeys = skip
            u1.segmentIndex = segmentIndex
            u1.label = 3
            o = tf.indexOfKey(a1, u1)
            if (o === obj) {
                return obj
            }
            step = 3
        }
        if (step == 3) {
            i3 = (o as Number).toInt()
        }
        // Checked again because the loads above may have suspended while the generation moved on.
        if (gen != generation) return true
        val readSetting = (stateRef.get() as LineUpConfig).current
        // Returns false, applying nothing, when the configured current item's key differs from the
        // anchor's; two null keys count as equal.
        if (readSetting?.key != item?.key) {
            return false
        }
        var index = currentIndex
        currentPages = pages
        // Old indices refer to the previous pages, so the cache is emptied.
        cache.clear()
        if (segmentIndex >= 0) {
            pageOffset = pages!!.offsetOf(segmentIndex)
        }
        if (i3 >= 0) {
            // The absolute index is the segment's offset plus the position inside it; for example,
            // offset 40 and position 3 give 43.
            index = pages!!.offsetOf(segmentIndex) + i3
        } else {
            // If the anchor was not found, the previous index is kept but clamped to the last
            // item, so an empty page set gives -1.
            val last = pages!!.count() - 1
            if (index > last) {
                index = last
            }
        }
        currentIndex = index
        if (i3 >= 0 && item != null) {
            // The anchor item is already known, so it seeds the fresh cache at its index.
            cache.put(index, item)
        }
        listener.onPagesChanged(LineUpPages(segmentIndex, pages, i3))
        scheduleReadAhead(currentIndex)
        return true
    }
    fun requestRebuild() {
        val j = pendingKey
        // Nothing is rebuilt until a query has started and its pages have been applied.
        if (j == null || currentPages == null) return
        val state = stateRef.get() as LineUpConfig
        // Bumping generation makes any request still in flight stale; the rebuild carries the new
        // value.
        val generation = ++this.generation

        val eva1 = LineUpRefresh(
            this,
            j,
            state,
            generation,
            1.toByte(),
        )
        scheduler.launchNamed("rebuild", "rebuild", eva1)
    }

    fun startQuery(j: ChannelList): Int {
        // Resets all paging state for a new query; the returned generation is the one later
        // requests must carry for their results to apply.
        generation++
        currentPages = null
        currentIndex = -1
        pageOffset = 0
        pendingKey = j
        lastKey = j
        cache.clear()
        return generation
    }

}

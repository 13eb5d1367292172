package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A positional list whose items are read from [source] a page at a time (a row of cards, a channel
 * list). An item whose page is not loaded yet reads as null; reading it starts the load. Loaded
 * pages are snapshot state, so a composable that read a missing item redraws once it arrives.
 */
class PageLoader4(
    private val source: PagedSearchSource,
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
) {
    /** Read once at construction, like PagedItemList's size. */
    val itemCount: Int = source.count()

    private val pages = SnapshotStateMap<Int, List<Any?>>()
    private val pendingLoads = HashMap<Int, Job>()

    /** The item at [index], or null while its page loads or when [index] is out of range. */
    fun get(index: Int): Any? {
        if (index !in 0 until itemCount) return null
        val page = index / PAGE_SIZE
        val cached = pages[page]
        if (cached == null) {
            loadPage(index)
            return null
        }
        return cached.getOrNull(index - page * PAGE_SIZE)
    }

    /** Starts loading the page holding [index] unless it is loaded or already loading. */
    fun loadPage(index: Int) {
        if (index !in 0 until itemCount) return
        val page = index / PAGE_SIZE
        if (pages.containsKey(page)) return
        synchronized(pendingLoads) {
            if (pendingLoads[page]?.isActive == true) return
            pendingLoads[page] = scope.launch { load(index) }
        }
    }

    /** Loads the page holding [index] now; the page is stored on [context]. */
    suspend fun load(index: Int) {
        if (index !in 0 until itemCount) return
        val page = index / PAGE_SIZE
        val start = page * PAGE_SIZE
        // The last page may be short: 45 items give page 2 from 40 with 5 items.
        val count = minOf(PAGE_SIZE, itemCount - start)
        val items = source.loadPage(start, count) as List<*>
        withContext(context) {
            pages[page] = ArrayList(items)
        }
    }

    /** The browse model's name for [itemCount]. */
    val count: Int get() = itemCount

    fun totalCount(): Int = itemCount

    /** Whether the page holding [index] is loaded. */
    fun isLoaded(index: Int): Boolean = pages.containsKey(index / PAGE_SIZE)

    private val pageKeys = HashMap<Int, List<*>>()

    /** The key of the item at [index] once [loadAround] has read its page's keys, else null. */
    fun keyAt(index: Int): Any? {
        val page = index / PAGE_SIZE
        return synchronized(pageKeys) { pageKeys[page] }?.getOrNull(index - page * PAGE_SIZE)
    }

    /** Reads the keys and the items of the page holding [index]. */
    suspend fun loadAround(index: Int) {
        if (index !in 0 until itemCount) return
        val start = index / PAGE_SIZE * PAGE_SIZE
        val keys = source.loadPageRange(start, minOf(start + PAGE_SIZE, itemCount)) as List<*>
        synchronized(pageKeys) { pageKeys[start / PAGE_SIZE] = keys }
        load(index)
    }

    /** Stops the loads still running; the list is not read afterwards. */
    fun close() {
        synchronized(pendingLoads) {
            pendingLoads.values.forEach { it.cancel() }
            pendingLoads.clear()
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

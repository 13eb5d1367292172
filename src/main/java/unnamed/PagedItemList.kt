package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Instant
import java.util.HashMap

class PagedItemList(
    private val source: PagedSearchSource,
    private val statsSource: suspend (List<String>, Instant, Instant) -> Map<String, List<ProgrammeEntry>>,
    private val scope: CoroutineScope,
    private var startDate: Instant,
    private var endDate: Instant,
    private val context: CoroutineDispatcher,
    private val bookmarks: (String) -> Boolean
) : ChannelList2 {

    private val pages = HashMap<Int, List<GuideChannel>>()
    private val pendingLoads = HashMap<Int, Job>()
    /**
     * Read once at construction, so later changes in the source do not change size.
     */
    val size: Int = source.count()

    override fun size(): Int = size

    // Returns the cached item, or null while its page is loaded in the background
    override fun get(index: Int): GuideChannel? {
        if (index !in 0 until size) return null

        // Pages hold 20 items, so index 45 maps to page 2, offset 5.
        val pageIdx = index / 20
        val cached = pages[pageIdx]

        if (cached != null) {
            return cached.getOrNull(index - (pageIdx * 20))
        } else {
            // Start a background load unless one for this page is still running
            if (pendingLoads[pageIdx]?.isActive != true) {
                pendingLoads[pageIdx] = scope.launch {
                    loadPages(pageIdx, pageIdx)
                }
            }
        }

        return null
    }


    fun hasItem(index: Int): Boolean {
        // True only once the page is cached and the offset lies inside it.
        if (index !in 0 until size) return false
        val pageIdx = index / 20
        val cached = pages[pageIdx] ?: return false
        val offset = index - pageIdx * 20
        return offset in cached.indices
    }

    /**
     * Loads one page of channels with their programmes and stores it in the cache.
     */
    suspend fun loadPages(pageStart: Int, pageEnd: Int) {
        val loPage = pageStart

        val offset = loPage * 20
        if (offset >= size) return

        // The last page may be short: size 45, page 2 gives offset 40 and limit 5.
        val pageLimit = minOf(20, size - offset)

        // Fetch the channels and their programmes for the current date range
        // The page as channel rows (the source's loadPage gives their keys).
        val channels = (source.loadPageRange(offset, pageLimit) as List<*>).map { it as ChannelInfo2 }
        val names = channels.map { it.key }
        // An empty page skips the programme query.
        val stats = if (names.isEmpty()) emptyMap() else statsSource(names, startDate, endDate)

        val entries = channels.map { raw ->
            val name = raw.key
            GuideChannel(
                name,
                raw.resolveDisplayName(),
                stats[name] ?: emptyList<ProgrammeEntry>(),
                raw.catchup,
                bookmarks(name),
                raw.isAdult || raw.categoryCanonical == AgeRating.ADULT
            )
        }

        // Store the page on the given context
        withContext(context) {
            // Only this write runs on context; the fetches above run on the caller's context.
            pages[loPage] = entries
        }
    }

    /**
     * Loads the page containing index, then up to two neighbouring pages.
     */
    suspend fun prefetchAround(index: Int) {
        if (size <= 0) return

        // An out-of-range index loads the first or last page instead.
        val lo = index.coerceIn(0, size - 1)

        val startPage = lo / 20
        val endPage = (size - 1) / 20

        loadPages(startPage, startPage)
        val maxPages = 3
        // This local list shadows the pages field; loadPages still writes to the field.
        val pages = mutableListOf<Int>()
        // The next page is queued before the previous one. Both fit under maxPages, so up to three
        // pages load, one after another.
        if (startPage + 1 <= endPage && pages.size + 1 < maxPages) {
            pages.add(startPage + 1)
        }
        if (startPage - 1 >= 0 && pages.size + 1 < maxPages) {
            pages.add(startPage - 1)
        }
        pages.forEach {
            loadPages(it, startPage)
        }

    }

    /**
     * Sets a new date range and reloads the programmes of all cached pages.
     */
    suspend fun updateDateRange(newStart: Instant, newEnd: Instant) {
        startDate = newStart
        endDate = newEnd

        // 1. Take a snapshot of the cached pages
        val snapshots = pages.entries.map { it.key to it.value }

        // 2. Reload the programmes of every non-empty page
        for ((pageIdx, oldChannels) in snapshots) {
            val names = oldChannels.map { it.key }
            if (names.isEmpty()) continue
            val stats = statsSource(names, startDate, endDate)

            // 3. Rebuild and store the page on the given context
            withContext(context) {
                val updated = oldChannels.map {
                    // Display name, catch-up days and adult flag are kept; programmes and
                    // favourite state are re-read.
                    GuideChannel(
                        it.key,
                        it.name,
                        stats[it.key] ?: emptyList<ProgrammeEntry>(),
                        it.catchup,
                        bookmarks(it.key),
                        it.adult
                    )
                }
                pages[pageIdx] = updated
            }
        }
    }

    override fun keyAt(index: Int): Any? {
        // Falls back to the index itself when it is out of range or its page is not loaded yet.
        if (index !in 0 until size) return index
        val pageIdx = index / 20
        val cached = pages[pageIdx] ?: return index
        val offset = index - (pageIdx * 20)
        return cached.getOrNull(offset)?.key ?: index
    }

}

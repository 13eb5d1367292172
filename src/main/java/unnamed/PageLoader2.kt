package unnamed

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.Job

class PageLoader2(
    @JvmField val source: PickerShape,
    @JvmField val loader: CardSlot,
) {
    @JvmField val fetcher = AdjustmentController(source)
    /**
     * -1 means no cursor position; load and startLoading both reset to it.
     */
    @JvmField val cursor = Counter(-1)
    @JvmField var lastIndex = -1
    @JvmField val loaded = HashMap<Int, Deferred2>()
    @JvmField var pivot = -1
    @JvmField var pendingJob: Job? = null

    fun isLoaded(i: Int) = loaded[i]?.let(CoroutineLauncher::isReady) == true

    /** The focus requester of the card at [i] while it is laid out, else null. */
    fun itemAt(i: Int): Deferred2? = loaded[i]

    /** Moves focus to the card at [i] when it is laid out now; false when it is not (the caller scrolls to it first). */
    fun focusRow(i: Int): Boolean = isLoaded(i) && loaded.getValue(i).requestFocus(7)

    suspend fun load() {
        setCursor(-1)
        fetcher.searchAdjustment(0, Invokable { 0f }, null); source.real.scrollToItem(0)
    }

    suspend fun startLoading(list: List<Any?>, iz: Density, zp: Options4) {
        // The pending job is cancelled and pivot reset before a new search starts.
        pendingJob?.cancel(null); pivot = -1
        setCursor(-1)
        fetcher.searchAdjustment(0, IndexedMapper(iz, list, this, 2), zp)
    }

    fun setCursor(i: Int) { cursor.set(i) }

    suspend fun prefetchRange(list: List<Any?>, i: Int, iz: Density, f: Float, f1: Float) {
        val g = Paging.indexOf(i, list)
        // An index not found in list starts no search.
        if (g < 0) return
        val seed = CollectionUtils.getOrNull(g, list) as? CardRange
        val lim = if (seed != null) seed.orFallback(loader) else loader
        fetcher.searchAdjustment(Paging.targetIndex(list, g, fetcher.cursor.get(), IndexedMapper(iz, list, this, 0), Paging.extentOf(lim), f1 - f), IndexedMapper(iz, list, this, 1), null)
    }
}

/*
 * Restores the pager's selected page from saved state when enabled. A saved screen that is still
 * in the list sets the navigator's index directly. Otherwise a replacement screen is chosen from
 * the kind of saved screen and the navigator's current index. The code then polls that screen's
 * cached state for readiness, yielding a frame after each failed check.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

private class PageSelectionSync(
    private val enabled: Boolean,
    private val pageList: List<Screen>,
    private val pager: PagerController,
    private val fallbackPage: Screen?,
    private val pageState: ScreenState,
    private val navigator: Counter,
    private val cache: HashMap<Any, Any>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (enabled) {
            val selected = pageState.value as Screen?
            if (selected == null) return
            val restoredScreenIndex = pageList.indexOf(selected)
            if (restoredScreenIndex >= 0) {
                navigator.setIndex(restoredScreenIndex)
                return
            }
            val fallback =
                when (selected) {
                    is SearchOrigin -> {
                        // Reads the page before the current index, clamped at 0: index 3 reads
                        // pager page 2 and index 0 reads page 0. A miss falls back to the last
                        // page, then to fallbackPage.
                        val n = (navigator.getIndex() - 1).coerceAtLeast(0)
                        val entry =
                            ListUtils.getOrNull(n, pager.pages) as SearchEntry?
                                ?: ListUtils.lastOrNull(pager.pages) as SearchEntry?
                        if (entry != null) SearchOrigin(entry) else fallbackPage
                    }
                    Mode -> fallbackPage
                    else ->
                        ListUtils.getOrNull(
                            Utils.coerceIn(navigator.getIndex(), 0, pageList.lastIndex),
                            pageList,
                        ) as Screen? ?: fallbackPage
                }
            if (fallback == null) return
            // Waits up to three frames for the target page to report itself ready.
            for (attempt in 0 until 3) {
                val visualReady =
                    runCatching { stateFor(cache, fallback).isReady(7) }.getOrNull()
                if (visualReady == true) break
                Modifier2Frame.clockOf(coroutineContext).withFrame { }
            }
        }
    }
}

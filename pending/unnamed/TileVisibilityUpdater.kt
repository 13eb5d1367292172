/*
 * Reacts to tile and scroll state. watchRow waits for the first value of the tiles flow and passes
 * it on, and updateLimits scrolls the scaffold to an adjusted index.
 */
package unnamed

internal class TileVisibilityUpdater(private val navigator: TvNavigationController, private val index: Int, private val listener: Function2<Int, Any?, Any?>, private val tiles: MappedList) {
    suspend fun watchRow() {
        val flow = FlowWrapper(Delay.observe(StateReader(tiles, 28)), 0)
        val collected = AsyncBuilder.firstValue(flow)
        // The listener fires only if this row is still the current one and focus is outside the
        // tiles scope.
        if (navigator.currentIndex == index && navigator.currentScope() != Scope.Tiles) {
            listener.invoke(0, collected)
        }
    }

    suspend fun updateLimits(scaffoldState: ApiHost, screenWidthDp: Int, homeFeedbackController: MutableValue2<LimitTracker?>, backgroundBrush: MutableValue2<Transition>) {
        val value = homeFeedbackController.value
        val value2 = 0 != 0
        // With no tracker, effectiveTab falls back to value2, which is always false.
        val effectiveTab = value?.active ?: value2
        val newTabRequest = scaffoldState.scrollPosition.indexState.get()
        val newChannelRequest = scaffoldState.scrollPosition.offsetState.get()
        // Indices past the current one shift back by one; others apply only when before it or partly scrolled.
        val absoluteIndex: Int? = if (screenWidthDp < 0) {
            null
        } else if (screenWidthDp > newTabRequest + 1) {
            screenWidthDp - 1
        } else if (screenWidthDp < newTabRequest || (screenWidthDp == newTabRequest && newChannelRequest > 0)) {
            screenWidthDp
        } else {
            null
        }
        if (absoluteIndex != null) {
            // An active tracker forces an immediate transition. Otherwise the stored one is used.
            val highlightedTitle = if (effectiveTab) Transition.IMMEDIATE else backgroundBrush.value
            MiscHelpers.scrollToItem(scaffoldState, absoluteIndex, highlightedTitle)
        }
    }
}

package unnamed

class GridRefreshCoroutine(
    private val owner: ModeSwitcher,
    private val pageCount: Int = 0
) {

    /**
     * Switches to the grid layout when the pending request still matches the
     * current page and nothing else is going on; the request is released afterwards.
     */
    suspend fun refreshGrid() {
        val lockState = owner.lockState
        val current = owner.counter.count
        // Zero means no pending request, and the lock is not touched.
        if (current == 0) {
            return
        }
        try {
            if (lockState.isArmed && lockState.page == current && owner.config.isPaged && owner.isReady &&
                !owner.isAnimating && !owner.isBusy() && !owner.isDragging && !owner.isScrolling &&
                !owner.isResizing
            ) {
                val gridMode = LayoutModeState.Grid
                owner.modeState.value = gridMode
                owner.refreshIfNeeded(gridMode) { owner.restorePage(current) }
            }
        } finally {
            // Runs even on failure. The lock is released only if it still holds this page, so a
            // newer request's page is kept.
            if (lockState.page == current) {
                lockState.release()
            }
        }
    }

    suspend fun refreshIfAllowed() {
        // With the default pageCount of 0 this never refreshes.
        if (pageCount != 0 && owner.config.isPaged) {
            owner.refreshIfNeeded(owner.preferredMode()) { }
        }
    }
}

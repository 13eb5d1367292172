package unnamed

/**
 * When [tabIndex] differs from the index held in [sessionWatcher], stores it there and,
 * unless [allowRefresh] or [simulate] is set, applies a new placement and runs the mode change:
 * [TabPlacement.Tabs] for a [PageLayout.TABS] layout, otherwise the current mode of [layoutHandler].
 * Does nothing while [request] is null.
 *
 * @param request State whose content type decides the placement.
 * @param tabIndex Target tab index.
 * @param allowRefresh When set, only the stored index is updated.
 * @param simulate When set, only the stored index is updated.
 * @param layoutHandler Switcher that receives the placement.
 * @param sessionWatcher Holds the last applied tab index.
 */
class TabSwitcher(
    val request: PlayerState?,
    val tabIndex: Int,
    val allowRefresh: Boolean,
    val simulate: Boolean,
    val layoutHandler: ModeSwitcher,
    val sessionWatcher: Counter,
) {

    suspend operator fun invoke() {
        if (request != null) {
            val previous = sessionWatcher.g()
            // An unchanged index returns early, so repeated calls for the same tab cause no mode
            // change.
            if (tabIndex != previous) {
                sessionWatcher.h(tabIndex)
                // Either flag records the index only; the placement and the mode loop are both
                // skipped.
                if (!allowRefresh && !simulate) {
                    val placement = if (request.contentType.value == PageLayout.TABS)
                        TabPlacement.Tabs
                    else layoutHandler.currentMode()
                    // The placement is written to modeState before the loop runs.
                    layoutHandler.modeState.value = placement
                    layoutHandler.runModeLoop(placement, ConstantSupplier(1))
                }
            }
        }
    }
}

package unnamed

// Resets the guide rail of the navigation controller to its starting item.
class GuideLayoutUpdater(
    private val trigger: Int,
    private val followingMode: Mode,
    private val host: TvNavigationController,
) {
    suspend fun invoke() {
        val ctl = host
        val vm = ctl.railState
        // Only a nonzero trigger in GUIDE mode with a ready guide changes the rail.
        if (trigger == 0 || followingMode != Mode.GUIDE || !ctl.guideState.ready) {
            return
        }
        if (ctl.entryMode) {
            ctl.reset()
            // Entry mode starts on Tabs when the controller has tabs, otherwise on PinPad.
            val initial: RailItem = if (!ctl.hasTabs) RailItem.PinPad else RailItem.Tabs
            vm.setValue(initial)
            ctl.showRail(initial)
            return
        }
        if (ctl.selectedIndex() == -1) {
            // Nothing selected: navigate to the default target instead.
            ctl.navigate(DefaultTarget, null)
            return
        }
        // Reached only with a selection, so the rail goes to Tiles.
        ctl.reset()
        val initial = RailItem.Tiles
        vm.setValue(initial)
        ctl.showRail(initial)
    }
}

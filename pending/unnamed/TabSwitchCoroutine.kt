package unnamed

// Moves to the target mode when the selected index differs from the callback's, then stores the index
// unless the controller was disposed or is playing.
suspend fun TvNavigationController.tabSwitchCoroutine(
    skipSwitch: Boolean,
    isLoading: Boolean,
    forceTabs: Boolean,
    startPage: Int,
    mode: Mode,
    callback: Counter,
): Unit {
    // Nothing happens when the selected index already equals the callback's stored index.
    val selectedIndex = selectCounter.get()
    if (selectedIndex == callback.get()) {
    } else {
        if (skipSwitch) {
        } else {
            if (isLoading) {
            } else {
                if (!scope.enabled) {
                } else {
                    val target =
                        if (!forceTabs && (startPage != 0 || mode == Mode.GUIDE)) {
                            getMode
                        } else {
                            Scope.Tabs
                        }
                    // The mode flow is updated before navigating.
                    modeFlow.value = target
                    navigate(target)
                    // The index stays unstored if the controller was disposed or is playing, so a
                    // later call with the same index switches again.
                    if (isDisposed) {
                    } else {
                        val playing = isPlayingNow()
                        if (playing) {
                        } else {
                            callback.set(selectedIndex)
                        }
                    }
                }
            }
        }
    }
}

package unnamed

/**
 * The channel that the Home grid has selected (its index in the tab's row), as the navigation reads it: a snapshot
 * state, so that a composition reading it follows it.
 */
class RowSelector(initial: Int) {
    private val state = Counter(initial)

    var index: Int
        get() = state.intValue
        set(value) {
            state.intValue = value
        }

    /** Selects the channel at [index] (the grid scrolls to it). */
    fun scrollTo(index: Int) {
        this.index = index
    }
}

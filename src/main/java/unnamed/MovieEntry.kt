package unnamed

/**
 * The film browse's state, as VodBrowseModel publishes it through CacheBinding: the source it
 * shows, its rows (MoviesRow), the selected row and the focused card, the mode tabs, a revision that
 * goes up when the anchored row vanished, whether the film mode is empty, whether rows are still
 * loading, how often the screen resumed, whether restricted rows are shown, the open PIN prompt and
 * the notice shown.
 */
data class MovieEntry(
    val source: ResultItem?,
    val rows: List<Any?>,
    val selectedRow: Int,
    val focusIndex: Int,
    val tabs: List<Mode>,
    val revision: Int,
    val modeEmpty: Boolean,
    val loading: Boolean,
    val resumeCount: Int,
    val restricted: Boolean,
    val pinPrompt: PinEntryState?,
    val noticeCode: Int,
)

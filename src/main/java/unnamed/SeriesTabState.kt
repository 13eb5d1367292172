package unnamed

/**
 * The series browse's state, as VodBrowseModel publishes it through CacheBinding's series variant (the class was
 * lost; TabPageContent's series page and CacheBinding's series lines name it, the latter as SeriesEntry): the film
 * browse's MovieEntry for series rows (TrackerEntry).
 */
data class SeriesTabState(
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

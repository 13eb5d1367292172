package unnamed

/**
 * The series page as SeriesViewModel holds it: the page shown ([key]), the page last asked for
 * ([request]), the series row once loaded, and whether a first load or a refresh is running or
 * the last load failed.
 */
data class SeriesPageLoad(
    @JvmField val key: SeriesPageKey?,
    @JvmField val request: SeriesPageKey,
    @JvmField val payload: Series?,
    @JvmField val loading: Boolean,
    @JvmField val refreshing: Boolean,
    @JvmField val failed: Boolean,
) {
    companion object {
        /** No series open. */
        @JvmField
        val NONE = SeriesPageLoad(null, SeriesPageKey(0L, ""), null, false, false, false)
    }
}

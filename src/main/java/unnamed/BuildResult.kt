package unnamed

/**
 * What VodBrowseModel.buildRows resolved for an anchor: the selected row (and whether the anchored
 * row was missing), the focus and card key, the row's sections and how many were preloaded, the rows
 * to publish, when the build started (System.nanoTime) and the load token it holds.
 */
data class BuildResult(
    val selectedRow: Int,
    val rowMissing: Boolean,
    val row: Any?,
    val focusIndex: Int,
    val itemKey: String?,
    val sections: List<Any?>,
    val loadedSections: Int,
    val rows: List<Any?>,
    val startedAt: Long,
    val token: Long,
)

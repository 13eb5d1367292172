package unnamed

/**
 * The tabs a film or series can be moved to (CategoryListLoader's answer): the [tabs] in order,
 * the one it sits in now ([selectedTab], null when not listed), whether a stored move placed it
 * there ([parentalControlsEnabled]) and the names of the user's categories by id.
 */
data class VodResponse(
    val selectedTab: KeyProvider?,
    val parentalControlsEnabled: Boolean,
    val tabs: List<KeyProvider>,
    val categoryNamesById: Map<Long, String>,
)

package unnamed

/**
 * The mode tabs saved for a provider of a source (a browse load's savedTabs): whether the guide, the films and
 * the series tab are shown, each null where nothing was saved. A missing source id matches any source.
 */
data class Plan(
    val providerId: String?,
    val sourceId: Long?,
    val guide: Boolean?,
    val films: Boolean?,
    val series: Boolean?,
)

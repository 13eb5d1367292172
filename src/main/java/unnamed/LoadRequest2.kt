package unnamed

/**
 * What one film or series browse load is asked for (VodBrowseModel.load; StateFactory builds it, in this
 * order): the source, the provider shown and the provider hint, the source's providers and the preferred ones,
 * whether restricted (adult) rows are asked for, the PIN lock and the saved mode tabs.
 */
data class LoadRequest2(
    val sourceId: Long?,
    val provider: ResultItem,
    val hint: String?,
    val providers: List<ResultItem>,
    val preferredId: Map<*, *>,
    val restricted: Boolean,
    val lockState: PinTabStatus,
    val savedTabs: Plan,
)

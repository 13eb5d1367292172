package unnamed

/**
 * What the browse's last published load rested on (VodBrowseModel's snapshot): the catalogue it showed, the
 * provider hint, providers and preferred ones it was asked with, the tabs and empty mode it published, and the
 * PIN lock it saw. A later load with the same inputs keeps the rows.
 */
data class LastLoadResult(
    val catalog: PlaylistWrapper,
    val hint: String?,
    val providers: List<ResultItem>,
    val preferredId: Map<*, *>,
    val tabs: List<Mode>,
    val modeEmpty: Boolean,
    val lockState: PinTabStatus,
)

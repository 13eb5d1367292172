package unnamed

/**
 * A country offered in a channel's move menu (MoveTargets.countries): the country's id (ResultItem.id), shown name and
 * detail, and whether the channel is in that country now ([current]).
 */
data class MoveItemTarget(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val detail: String?,
    @JvmField val current: Boolean,
)

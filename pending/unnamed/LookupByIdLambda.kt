package unnamed

/**
 * Resolves by the id of the first stream, if any, and the item's key.
 */
private class LookupByIdLambda(
    private val owner: PlayerHost,
    private val item: ChannelInfo2,
    private val streams: List<StreamVersion>,
    private val variant: Int
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
            // The id is null when there are no streams. The key is still passed.
            val id = streams.firstOrNull()?.id
            return owner.controller.resolveOrRefresh(id, item.key)
        }
}

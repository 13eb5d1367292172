package unnamed

/**
 * The key a channel list row is found by: a ChannelInfo2's channel key. ContentRepository builds its
 * lists with kind 3 and its shared empty list with kind 2 (never applied: the list has no rows).
 */
class MapperFactory(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as ChannelInfo2).key
}

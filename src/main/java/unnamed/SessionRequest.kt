package unnamed

/**
 * A request to the shell's navigation (SubscriptionStateCoroutine 0): the channel to watch once the licence gate lets
 * the user through, if any, and what runs when the request was handled.
 */
class SessionRequest(@JvmField val session: SessionInfo?, @JvmField val onDone: Supplier2<*>)

/** The channel a [SessionRequest] opens on the watching screen: its key, the list it plays in and that list's rank time. */
class SessionInfo(@JvmField val key: String, @JvmField val list: ChannelList, @JvmField val rankedAt: Long)

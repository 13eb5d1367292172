package unnamed

/** The content client bound for one kind of call (16: the film page's); the call itself is lost. */
class ClientBinding(val client: ContentClient, val kind: Int)

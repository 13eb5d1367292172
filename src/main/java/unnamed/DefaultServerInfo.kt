package unnamed

/** LocalServerController's server info (1, no value, kind 1); the controller only creates it. */
class DefaultServerInfo(val count: Int, val value: Any?, val kind: Byte)

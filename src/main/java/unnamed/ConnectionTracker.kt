package unnamed

/** LocalServerController's connection tracker; the controller only creates it (kind 1). */
class ConnectionTracker(val kind: Byte)

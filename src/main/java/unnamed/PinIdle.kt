package unnamed

/** PIN entry status with no digit entered and nothing to report; the state a prompt starts in. */
data object PinIdle : TypeRef

package unnamed

/** PIN entry status while four entered digits are being checked; entry is blocked meanwhile. */
data object MarkerType : TypeRef

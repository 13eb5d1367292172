package unnamed

/** PIN entry status when the PIN or its lockout record could not be read or stored. */
data object PinStorageError : TypeRef

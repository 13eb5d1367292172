package unnamed

/** PIN entry status while one to three digits are entered; the screen shows no message. */
data object PinTyping : TypeRef

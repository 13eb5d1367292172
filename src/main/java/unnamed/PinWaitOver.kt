package unnamed

/** PIN entry status once a lockout wait has run out: the screen tells the user to try again. */
data object PinWaitOver : TypeRef

package unnamed

/**
 * PIN entry status during a lockout wait: the seconds left as shown, and the seconds left as last
 * announced to accessibility services. Entry is blocked meanwhile.
 */
data class PinLocked(
    @JvmField val remaining: Int,
    @JvmField val announcedRemaining: Int,
) : TypeRef

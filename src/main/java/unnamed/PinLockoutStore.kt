package unnamed

/** PinGate's constructor for the stored PIN lockout: [wrongCount] misses and a wait until [waitEndEpochMs] (0: no wait). */
fun LockoutState(wrongCount: Int, waitEndEpochMs: Long): PinLockoutState = PinLockoutState(wrongCount, waitEndEpochMs)

/** The same lockout with another wait end. */
fun PinLockoutState.copyWithWaitEnd(waitEndEpochMs: Long): PinLockoutState = PinLockoutState.withWaitEnd(this, waitEndEpochMs)

/**
 * Reads the stored "count:waitEnd" form PinLockoutState.encode writes. Nothing stored, or text
 * that is not two non-negative numbers, gives no lockout.
 */
fun String?.decodeLockout(): PinLockoutState {
    val parts = this?.split(':') ?: return PinLockoutState.NONE
    if (parts.size != 2) return PinLockoutState.NONE
    val count = parts[0].toIntOrNull()
    val waitEnd = parts[1].toLongOrNull()
    if (count == null || waitEnd == null || count < 0 || waitEnd < 0L) return PinLockoutState.NONE
    return PinLockoutState(count, waitEnd)
}

/** The parental PIN settings: the stored PIN (null when none is set) and the adult-content mode. */
suspend fun ApiClient.getSourceInfo(): PinSettings {
    val (pin, mode) = readEncryptedBlob()
    return PinSettings(pin, mode)
}

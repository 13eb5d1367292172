package unnamed

import androidx.datastore.preferences.core.edit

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

/**
 * Stores [pin] as the parental PIN only when none is stored (both blob halves present count as one, as
 * readEncryptedBlob reads them); true when it was stored. The phone sets a first PIN this way, so a PIN
 * set meanwhile on the TV is not overwritten.
 */
suspend fun ApiClient.savePinIfAbsent(pin: StoredPin): Boolean {
    var stored = false
    dataStore.edit { prefs ->
        stored = prefs[PrefValues.BLOB_CONTENT] == null || prefs[PrefValues.BLOB_HEADER] == null
        if (stored) {
            // StoredPin returns its own arrays: the store keeps copies.
            prefs[PrefValues.BLOB_CONTENT] = pin.pinKey.copyOf()
            prefs[PrefValues.BLOB_HEADER] = pin.pinHash.copyOf()
        }
    }
    return stored
}

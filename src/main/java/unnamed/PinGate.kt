/*
 * Checks a PIN attempt against a stored lockout record of wrong-attempt count and wait end, and
 * keeps that record up to date. The record is read through settingsStore, normalised by
 * normalizeLockout, and written back with removeAlias (null clears it). registerAttempt and
 * isLocked both run the same path: read settings and lockout, refuse while a wait is pending,
 * verify the key on dispatcher, then either clear the record or raise the count. Both entry points
 * and readLockout take the same mutex, so each read-modify-write of the record finishes before the
 * next begins.
 */
package unnamed

import android.util.Log
import java.time.Clock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PinGate(
    val settingsStore: ApiClient,
    val lockoutStore: PinHasher,
    val pinState: CacheCleaner,
    val clock: Clock,
    val dispatcher: CoroutineContext,
) {
    val lock = Buffer2(11)

    /**
     * Held across the read, verify and write of each attempt, including the verifyPin switch to
     * dispatcher, so two attempts can't both read the same wrongCount and each write count plus
     * one.
     */
    val mutex = Mutex()

    // Caps a wait that ends too far in the future and clears one that has already expired.
    suspend fun normalizeLockout(state: PinLockoutState, now: Long): Pair<PinLockoutState, Boolean> {
        // Sixty seconds is the longest wait accepted, matching the wait set after the fifth wrong
        // attempt. With now = 1,000,000 a stored end of 1,100,000 becomes 1,060,000.
        val cappedWaitEnd = now + 60_000L

        val normalized = if (state.waitEndEpochMs > cappedWaitEnd) {
            state.copyWithWaitEnd(
                waitEndEpochMs = cappedWaitEnd,
            )
        } else if (state.waitEndEpochMs >= 1L && state.waitEndEpochMs <= now) {
            // A wait end of 0 means no wait, so the lower bound of 1 leaves an already clear
            // record unchanged. With now = 1,000,000 an end of 900,000 becomes 0.
            state.copyWithWaitEnd(
                waitEndEpochMs = 0L,
            )
        } else {
            state
        }

        // An unchanged record skips the write and counts as persisted.
        if (normalized == state) {
            return state.to(true)
        }

        return try {
            settingsStore.removeAlias(
                value = normalized.encode(),
            )
            normalized.to(true)
        } catch (e: java.io.IOException) {
            Log.w("PinGate", "PIN lockout normalize failed (${e::class.java.simpleName})")
            // The normalised value is still returned, but false tells callers it was not written.
            normalized.to(false)
        }
    }

    /**
     * Returns the normalised record for display. A failed read yields NONE, while a failed write
     * of the normalised record is ignored here.
     */
    suspend fun readLockout(): PinLockoutState {
        return mutex.withLock {
            val raw = try {
                settingsStore.readPreferredPlayer()
            } catch (e: java.io.IOException) {
                Log.w("PinGate", "PIN lockout read failed (${e::class.java.simpleName})")
                return@withLock PinLockoutState.NONE
            }

            val (normalized, _) = normalizeLockout(
                state = raw.decodeLockout(),
                now = clock.millis(),
            )

            return@withLock normalized
        }
    }

    /**
     * The results distinguish storage failure (NoPin), PIN protection not active (NoLockout), a
     * pending wait, a wrong key with attempts left, and success.
     */
    suspend fun registerAttempt(
        key: String,
    ): LockoutAttempt {
        return mutex.withLock {
            val settings = try {
                settingsStore.getSourceInfo()
            } catch (e: java.io.IOException) {
                Log.w("PinGate", "PIN settings read failed (${e::class.java.simpleName})")
                return@withLock LockoutAttempt.NoPin
            }

            val pinId = settings.pin
            if (
                settings.adultMode != SettingKey.PIN ||
                pinId == null
            ) {
                // Returned when adultMode is not SettingKey.PIN or no pin is stored, before any
                // lockout is read.
                return@withLock LockoutAttempt.NoLockout
            }

            val raw = try {
                settingsStore.readPreferredPlayer()
            } catch (e: java.io.IOException) {
                Log.w("PinGate", "PIN lockout read failed (${e::class.java.simpleName})")
                return@withLock LockoutAttempt.NoPin
            }

            val now = clock.millis()
            val (lockout, persistOk) = normalizeLockout(
                state = raw.decodeLockout(),
                now = now,
            )

            // If the normalised record could not be written, the attempt stops here so the stored
            // record and the counting below can't disagree.
            if (!persistOk) {
                return@withLock LockoutAttempt.NoPin
            }

            val remaining = lockout.remainingWaitMs(now)
            if (remaining > 0L) {
                return@withLock LockoutAttempt.LockedOutState(
                    remainingWaitMs = remaining,
                    waitEndEpochMs = lockout.waitEndEpochMs,
                )
            }

            // verifyPin runs on dispatcher while the mutex is still held, so the record can't
            // change between this check and the write that follows.
            val ok = withContext(dispatcher) {
                lockoutStore.verifyPin(key, pinId)
            }
            if (ok) {
                // The lockout is cleared only if the PIN did not change while it was being checked.
                val current = try {
                    settingsStore.getSourceInfo()
                } catch (e: java.io.IOException) {
                    Log.w("PinGate", "PIN settings re-read failed (${e::class.java.simpleName})")
                    return@withLock LockoutAttempt.NoPin
                }
                if (current.adultMode != SettingKey.PIN || current.pin != pinId) {
                    return@withLock LockoutAttempt.NoLockout
                }

                try {
                    settingsStore.removeAlias(value = null)
                } catch (e: java.io.IOException) {
                    Log.w("PinGate", "PIN lockout clear failed (${e::class.java.simpleName})")
                    return@withLock LockoutAttempt.NoPin
                }

                // Set only after the record is cleared, so a failed clear leaves unlocked
                // untouched.
                pinState.unlocked.value = true
                return@withLock LockoutAttempt.Unlocked
            }

            // The fifth consecutive wrong key starts the wait. Counts 1 to 4 are stored with a
            // wait end of 0, so after a wait expires normalizeLockout resets only the wait end and
            // the count carries on from 5.
            val nextCount = lockout.wrongCount + 1
            return@withLock if (nextCount >= 5) {
                // The returned remainingWaitMs is the full 60,000 ms, measured from this fresh
                // clock reading.
                val waitEnd = clock.millis() + 60_000L
                val updated = LockoutState(
                    wrongCount = nextCount,
                    waitEndEpochMs = waitEnd,
                )

                try {
                    settingsStore.removeAlias(
                        value = updated.encode(),
                    )
                } catch (e: java.io.IOException) {
                    Log.w("PinGate", "PIN lockout persist failed (${e::class.java.simpleName})")
                    return@withLock LockoutAttempt.NoPin
                }

                LockoutAttempt.LockedOutState(
                    remainingWaitMs = 60_000L,
                    waitEndEpochMs = waitEnd,
                )
            } else {
                val updated = LockoutState(
                    wrongCount = nextCount,
                    waitEndEpochMs = 0L,
                )

                try {
                    settingsStore.removeAlias(
                        value = updated.encode(),
                    )
                } catch (e: java.io.IOException) {
                    Log.w("PinGate", "PIN lockout persist failed (${e::class.java.simpleName})")
                    return@withLock LockoutAttempt.NoPin
                }

                // remainingAttempts is computed from the record that was just stored.
                LockoutAttempt.Failed(
                    remaining = updated.remainingAttempts(),
                )
            }
        }
    }

    /**
     * Follows the same steps as registerAttempt, but only requires a non-null pin and catches no
     * IOException, so storage errors reach the caller.
     */
    suspend fun isLocked(
        key: String,
    ): Boolean {
        return mutex.withLock {
            val settings = settingsStore.getSourceInfo()
            // With no PIN set, the result is false before the lockout is read.
            val pinId = settings.pin ?: return@withLock false

            val raw = settingsStore.readPreferredPlayer()
            val now = clock.millis()
            val (lockout, persistOk) = normalizeLockout(
                state = raw.decodeLockout(),
                now = now,
            )

            if (!persistOk) {
                return@withLock false
            }
            // While a wait remains, it returns false without checking the key or changing the
            // count.
            if (lockout.remainingWaitMs(now) > 0L) {
                return@withLock false
            }

            val ok = withContext(dispatcher) {
                lockoutStore.verifyPin(key, pinId)
            }
            if (ok) {
                // The lockout is cleared only if the PIN did not change while it was being checked.
                val current = settingsStore.getSourceInfo()
                if (current.pin != pinId) {
                    return@withLock false
                }
                settingsStore.removeAlias(
                    value = null,
                )
                // True is returned only after the stored lockout record is cleared.
                return@withLock true
            }

            val nextCount = lockout.wrongCount + 1
            // Same rule as registerAttempt: at five or more wrong keys the wait ends 60 seconds
            // from now.
            val updated = if (nextCount >= 5) {
                LockoutState(
                    wrongCount = nextCount,
                    waitEndEpochMs = clock.millis() + 60_000L,
                )
            } else {
                LockoutState(
                    wrongCount = nextCount,
                    waitEndEpochMs = 0L,
                )
            }

            settingsStore.removeAlias(
                value = updated.encode(),
            )

            // Every wrong key ends in false once the new count is stored.
            return@withLock false
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope

/** When the PIN pager opens, a lockout wait still running is shown again, counting down to its end. */
class LockoutRestoreTask(val gate: PinGate, val pager: CountdownTimer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lockout = gate.readLockout()
        if (lockout.waitEndEpochMs > pager.clock.millis()) {
            pager.startCountdown(lockout.waitEndEpochMs)
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The browse's PIN check: the four typed digits go to the parental gate and its answer becomes the prompt. An
 * unlock closes the prompt (the rows reload open); a lockout counts its wait down.
 */
class PinCheckTask(val gate: PinGate, val pin: String, val pager: CountdownTimer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val attempt = gate.registerAttempt(pin)) {
            LockoutAttempt.Unlocked -> pager.dispatcher2.invoke(1)
            is LockoutAttempt.Failed -> pager.dispatcher.invoke(DispatchAction4(0, WrongTriesLeft(attempt.remaining), 7))
            is LockoutAttempt.LockedOutState -> pager.startCountdown(attempt.waitEndEpochMs)
            LockoutAttempt.NoPin -> pager.dispatcher.invoke(DispatchAction4(0, PinStorageError, 7))
            // PIN mode was turned off meanwhile: the prompt starts over.
            LockoutAttempt.NoLockout -> pager.dispatcher.invoke(DispatchAction4(0, PinIdle, 7))
        }
    }
}

@file:JvmName("HomePinCheck")

package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/*
 * The check behind Home's PIN pad (HomeViewModel.enterPinDigit): the four typed digits go to the parental gate
 * (PinGate.registerAttempt) and its answer becomes the pad's state (PinEntryState) that PinScreenKt shows. The view
 * model's own check was lost with its file; this is written from the states the screen knows (WrongTriesLeft,
 * PinLocked, PinWaitOver, PinStorageError) and the gate's answers.
 */

/** Checks [pin] at [vm]'s gate and shows the answer on the pad. */
fun checkPin(vm: HomeViewModel, pin: String): Job = vm.viewModelScope.launch {
    when (val attempt = vm.pinGate.registerAttempt(pin)) {
        // The gate set the session's unlock: the pad closes (the tabs reload open) and "Unlocked" is announced.
        LockoutAttempt.Unlocked -> vm.uiState.update {
            val state = it as HomeUiState
            HomeUiState.`copy$default`(state, null, 0, 0, null, 0, null, null, false, null, state.pinUnlockedAnnouncement + 1, 32767)
        }
        is LockoutAttempt.Failed -> setPinEntry(vm, PinEntryState(0, WrongTriesLeft(attempt.remaining)))
        is LockoutAttempt.LockedOutState -> showLockout(vm, attempt.waitEndEpochMs)
        LockoutAttempt.NoPin -> setPinEntry(vm, PinEntryState(0, PinStorageError))
        // PIN mode was turned off meanwhile: nothing is locked, the pad starts over.
        LockoutAttempt.NoLockout -> setPinEntry(vm, PinEntryState())
    }
}

/**
 * Shows the wait until [waitEndEpochMs] in whole seconds, rounded up (1 ms left shows 1 s), once a second, then
 * that the wait is over. The count is announced once, when the wait starts.
 */
suspend fun showLockout(vm: HomeViewModel, waitEndEpochMs: Long) {
    var announced = 0
    while (true) {
        val left = waitEndEpochMs - vm.clock.millis()
        if (left <= 0L) {
            setPinEntry(vm, PinEntryState(0, PinWaitOver))
            return
        }
        val seconds = ((left + 999L) / 1000L).toInt()
        if (announced == 0) announced = seconds
        setPinEntry(vm, PinEntryState(0, PinLocked(seconds, announced)))
        // Wakes when the shown count drops by one.
        delay(left - (seconds - 1) * 1000L)
    }
}

/** Replaces the pad's state; every other field of the Home state stays. */
fun setPinEntry(vm: HomeViewModel, entry: PinEntryState) {
    vm.uiState.update { HomeUiState.`copy$default`(it as HomeUiState, null, 0, 0, null, 0, null, null, false, entry, 0, 98303) }
}

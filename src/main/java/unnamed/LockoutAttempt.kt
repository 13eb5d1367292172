package unnamed

/** What one PIN attempt at the parental gate gave. */
sealed class LockoutAttempt {
    /** The PIN settings or lockout could not be read or stored: nothing was checked. */
    data object NoPin : LockoutAttempt()

    /** PIN mode is off or no PIN is set: there is nothing to unlock. */
    data object NoLockout : LockoutAttempt()

    /** The PIN matched; adult content is unlocked for the session. */
    data object Unlocked : LockoutAttempt()

    /** A wrong PIN; [remaining] attempts are left before the wait. */
    data class Failed(val remaining: Int) : LockoutAttempt()

    /** Entry is blocked for [remainingWaitMs] more, until [waitEndEpochMs]. */
    data class LockedOutState(val remainingWaitMs: Long, val waitEndEpochMs: Long) : LockoutAttempt()
}

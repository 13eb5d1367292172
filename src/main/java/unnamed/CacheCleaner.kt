package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app session's adult-content unlock: [unlocked] turns true once the parental PIN was entered
 * (PinGate; HomeViewModel and the VOD presenter call this class ParentalGuard) and gates adult channels
 * and titles for the rest of the session (WatchingViewModel's retry, VodBrowseModel's restricted rows);
 * [clear] locks again when the app really stops (MainActivity.onStop, the field adultSession).
 */
class CacheCleaner {
    @JvmField val unlocked = MutableStateFlow(false)

    /** Locks adult content again. */
    fun clear() {
        unlocked.value = false
    }
}

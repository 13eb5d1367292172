package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * What links the phone's remote control to playback on the TV: the session the phone started there
 * ([sessionState], kept until the TV stops or leaves it, when [reset] clears it), which the phone's
 * state shows under "now".
 */
class SessionToken {
    val sessionState = AtomicReference<StartedSession?>(null)

    /** Forgets the phone-started session: the TV stopped it or moved on. */
    fun reset() {
        sessionState.set(null)
    }

    /** Forgets the phone-started session whose TV screen [detail] names once that screen left; a later one stays. */
    fun end(detail: String) {
        val current = sessionState.get()
        if (current != null && current.detail == detail) {
            sessionState.compareAndSet(current, null)
        }
    }
}

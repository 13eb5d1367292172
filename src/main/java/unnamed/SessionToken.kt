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
}

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import java.util.concurrent.atomic.AtomicInteger

/*
 * PlaybackSessionCoroutine's lost collaborators, written from its calls (their classes have no file).
 */

/** What plays on the TV's own player, let go of before a phone-started screen opens (its one call: release). */
fun interface AudioSessionHandle {
    fun release()
}

/**
 * The TV's network as a phone command needs it: available while the graph's network watch (NetworkStateMonitor) sees
 * a default network; a command takes it ([connect]) and gives it back ([disconnect]) when nothing started.
 */
class ConnectivityMonitor(private val network: NetworkStateMonitor) {
    @Volatile
    var isOnline = false
        private set

    fun isAvailable(): Boolean = network.validationState.value != ValidationState.NONE

    fun connect(): Boolean {
        isOnline = isAvailable()
        return isOnline
    }

    fun disconnect() {
        isOnline = false
    }
}

/**
 * What the TV side found for a link ([LoadCommand]; the event sink's reply): the list the channel plays in ([name]) and
 * the channel ([value]), as the media engine takes them.
 */
class LinkTarget(val name: Any?, val value: Any?)

/** How many phone-started sessions are open on the TV (one per counted command, until it ends). */
class SessionCounter {
    val count = AtomicInteger()

    fun decrement() {
        count.decrementAndGet()
    }
}

/**
 * Brings the TV back to the session screen ([session], Home's entry) before a phone-started screen opens there: the
 * multi-view session in play ends and what is above Home leaves the back stack. False when nothing could be popped.
 */
fun openSession(nav: NavHostController, session: NavBackStackEntry, activeSession: ActiveSession?): Boolean {
    if (activeSession != null) {
        ActiveSession.cancelTask(activeSession)
    }
    return nav.popBackStack(session.destination.id, false)
}

/**
 * Ends the phone-started session on [screen], the screen it opened, when that screen leaves the back stack (the viewer
 * went back, or a later command replaced it): the phone's state no longer shows it under "now".
 */
fun endWithScreen(screen: NavBackStackEntry, sessionToken: SessionToken) {
    screen.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                sessionToken.end(screen.id)
            }
        }
    })
}

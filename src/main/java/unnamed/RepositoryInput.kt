package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The pairing lifecycle, one for the app (MainActivity's `preferences`, MainScreenContent3's PairingLifecycle,
 * TaskDispatcher4's ConnectivityMonitor): the phone server and the pairing under way that the Welcome and manage
 * routes share, the onboarding phase the routes bound it to ([phase]) and whether the phone that set the TV up was
 * adopted as its companion ([adopted], TaskDispatcher4 kind 16). Its other state went with the lost class; the phone
 * session it reads ([peer], [activeCount]) and its [failure] are read from the pairing store and the server.
 */
class RepositoryInput(
    @JvmField val context: Context,
    @JvmField val server: LocalServerController,
    @JvmField val pairingStore: PairingStore,
) {
    /** Taken before the pairing store's lock, never after it. */
    @JvmField
    val lock = Any()

    /** The onboarding phase the shown route bound the lifecycle to (PairingTabs.bind); null once adopted. */
    @JvmField
    var phase: WelcomeTab? = null

    @JvmField
    var adopted = false

    /** Bumped with each change of phase that readers must tell apart. */
    @JvmField
    var generation = 0L

    /** Events posted under [lock] and not yet handed to the [listeners] ([dispatchPending]). */
    @JvmField
    val events = ArrayDeque<Any>()

    @JvmField
    val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

    /** The paired phone's session on the pairing under way (its cookie was issued), or null. */
    val peer: String?
        get() = synchronized(pairingStore.lock) { pairingStore.current()?.takeIf { it.errorMessage != null }?.title }

    /** How many paired phone sessions are live: the peer's while its cookie is valid. */
    val activeCount: Int
        get() = peer?.let { PairingSessionHandle(pairingStore, it).remainingSeconds() }?.let { if (it > 0) 1 else 0 } ?: 0

    /** The server's failure to start, or null. */
    val failure: ServerState?
        get() = server.state.value.takeIf { it === ServerStartFailed }

    /** Queues [event] for the listeners (caller holds [lock]); false with none to tell. */
    fun post(event: Any): Boolean {
        if (listeners.isEmpty()) return false
        events.addLast(event)
        return true
    }

    /** Hands the queued events to the listeners, outside [lock]. */
    fun dispatchPending() {
        val pending = synchronized(lock) { ArrayList(events).also { events.clear() } }
        for (event in pending) listeners.forEach { it(event) }
    }

    /**
     * Lets go of the pairing (SuspendTask2 1, once the entitlement turns active on the manage route): the phase the
     * route bound is cleared, and the pairing under way, unless its phone was adopted as the companion, ends (its
     * session and code are dropped, the store's listener is told). The phone server is left as it runs.
     */
    fun release() {
        val ending = synchronized(lock) {
            phase = null
            generation += 1L
            if (adopted) null else synchronized(pairingStore.lock) { pairingStore.current()?.title }
        }
        ending?.let { PairingSessionHandle(pairingStore, it).finish() }
    }

    /** Whether the active network runs over a VPN (the Welcome screen's hint: a phone may not reach the address). */
    fun vpnDetected(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}

/** What the pairing lifecycle tells its listeners. */
enum class PairingEvents {
    /** The phone that set the TV up was adopted as its companion. */
    ADOPTED,
}

package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The pairing lifecycle, one for the app (MainActivity's `preferences`, MainScreenContent3's PairingLifecycle,
 * TaskDispatcher4's ConnectivityMonitor): the phone server and the pairing under way that the Welcome and manage
 * routes share.
 */
class RepositoryInput(
    @JvmField val context: Context,
    @JvmField val server: LocalServerController,
    @JvmField val pairingStore: PairingStore,
) {
    /** Whether the active network runs over a VPN (the Welcome screen's hint: a phone may not reach the address). */
    fun vpnDetected(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}

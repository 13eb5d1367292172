package unnamed

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.InetAddress

/**
 * The device's address on its network, from the platform's connectivity service: the first IPv4
 * address of the active network's link, or null when there is no active network or it has none.
 * LocalServerController decides whether a phone could reach it (AddressFilter).
 */
class NetworkAddressProvider(private val context: Context) : AddressProvider {
    override suspend fun currentAddress(): InetAddress? {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return null
        val network = manager.activeNetwork ?: return null
        val link = manager.getLinkProperties(network) ?: return null
        return link.linkAddresses.map { it.address }.firstOrNull { it is Inet4Address }
    }
}

package unnamed

import java.net.InetAddress

/**
 * Gives LocalServerController the device address the phone server binds to and shows, or null
 * when the device has none (no network).
 */
fun interface AddressProvider {
    suspend fun currentAddress(): InetAddress?
}

package unnamed

import java.net.Inet4Address
import java.net.InetAddress

/**
 * Tells whether an address of the device is one a phone on the same local network can reach: a
 * private (site-local) IPv4 address, never loopback, link-local or a public address.
 */
class AddressFilter(val kind: Byte) {
    fun accepts(address: InetAddress): Boolean =
        address is Inet4Address && address.isSiteLocalAddress
}

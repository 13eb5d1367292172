package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.plugins.mutableOriginConnectionPoint
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Test code (the start test and the start command): a private network for the phone server under Robolectric. The
 * network reports [ADDRESS]; the server runs on loopback (a socket every machine has), held as the one bound to that
 * address, so the Welcome route's start keeps it, and each caller counts as a phone on the private network ([PHONE]),
 * as the server admits only those.
 */
object PhoneNetworkStandIn {
    @JvmField val ADDRESS: InetAddress = InetAddress.getByName("10.254.254.2")
    const val PHONE = "192.168.1.20"

    /** Starts the server on loopback for [server] and returns its port there. */
    @JvmStatic
    fun start(context: Context, server: LocalServerController): Int {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val link = LinkProperties()
        link.addLinkAddress(LinkAddress(ADDRESS, 24))
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, link)
        val loopback = runBlocking { server.startServer(InetAddress.getLoopbackAddress())!! }
        loopback.server.application.intercept(ApplicationCallPipeline.Setup) {
            call.mutableOriginConnectionPoint.remoteAddress = PHONE
        }
        server.runningServer = RunningServer(loopback.server, ADDRESS, loopback.port)
        return loopback.port
    }
}

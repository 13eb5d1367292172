package unnamed

import android.net.nsd.NsdServiceInfo

/** LocalServerController's side of its [ServiceAdvertiser]: the running phone server as the service to announce. */
class AdvertiserListener(
    val controller: LocalServerController,
    val kind: Byte,
) {
    /** The phone server as an HTTP service on its port, or null when no server runs. */
    fun serviceInfo(): NsdServiceInfo? {
        val server = controller.runningServer ?: return null
        return NsdServiceInfo().apply {
            serviceName = SERVICE_NAME
            serviceType = SERVICE_TYPE
            port = server.port
        }
    }

    companion object {
        const val SERVICE_NAME = "NorveRio"
        const val SERVICE_TYPE = "_http._tcp."
    }
}

package unnamed

import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.launch

/**
 * LocalServerController's side of its [ServiceAdvertiser]: gives the running phone server as the
 * service to announce and, when the announcement falls back to idle, has the controller check
 * whether to publish again.
 */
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

    fun onIdle() {
        if (!controller.advertisingPaused) {
            controller.scope.launch { controller.ensureAdvertising() }
        }
    }

    companion object {
        const val SERVICE_NAME = "NorveRio"
        const val SERVICE_TYPE = "_http._tcp."
    }
}

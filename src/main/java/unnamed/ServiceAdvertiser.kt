package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the phone server's network service announcement stands. */
sealed interface AdvertiserStatus

/** Nothing is announced (never started, stopped, or the registration failed or ended). */
object AdvertiserIdle : AdvertiserStatus

/** A registration was handed to the platform and has not been answered yet. */
object AdvertiserRegistering : AdvertiserStatus

/** The platform announces the service under [serviceName]. */
data class AdvertiserRegistered(val serviceName: String) : AdvertiserStatus

/** The advertiser's status as a flow, read by LocalServerController to re-publish when it falls back to idle. */
class AdvertiserStatusHolder {
    val flow: MutableStateFlow<AdvertiserStatus> = MutableStateFlow(AdvertiserIdle)
}

/**
 * Announces the phone server on the local network through the platform's [NsdManager]. [listener]
 * gives the service to announce (null while there is none); [nsdManager] is the device's network
 * service discovery manager. A failed or ended registration leaves [status] idle, which
 * LocalServerController's ensureAdvertising reads to publish again.
 */
class ServiceAdvertiser {
    var listener: AdvertiserListener? = null
    var nsdManager: NsdManager? = null
    val status: AdvertiserStatusHolder = AdvertiserStatusHolder()

    private val lock = Any()
    private var registration: NsdManager.RegistrationListener? = null

    /** Registers the service [listener] gives; does nothing while a registration stands. */
    fun start() {
        val manager = nsdManager ?: return
        val service = listener?.serviceInfo() ?: return
        val registrationListener = synchronized(lock) {
            if (registration != null) return
            val created = Registration()
            registration = created
            status.flow.value = AdvertiserRegistering
            created
        }
        try {
            manager.registerService(service, NsdManager.PROTOCOL_DNS_SD, registrationListener)
        } catch (e: RuntimeException) {
            ended(registrationListener)
        }
    }

    /** Withdraws the announcement, if any, and goes idle. */
    fun stop() {
        val current = synchronized(lock) {
            val current = registration
            registration = null
            status.flow.value = AdvertiserIdle
            current
        } ?: return
        try {
            nsdManager?.unregisterService(current)
        } catch (e: IllegalArgumentException) {
            // The platform no longer knows this registration.
        }
    }

    private fun ended(which: NsdManager.RegistrationListener) {
        synchronized(lock) {
            if (registration === which) {
                registration = null
                status.flow.value = AdvertiserIdle
            }
        }
    }

    private inner class Registration : NsdManager.RegistrationListener {
        override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
            synchronized(lock) {
                if (registration === this) {
                    status.flow.value = AdvertiserRegistered(serviceInfo.serviceName)
                }
            }
        }

        override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            ended(this)
        }

        override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
            ended(this)
        }

        override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        }
    }
}

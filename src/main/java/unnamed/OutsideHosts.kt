package unnamed

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting that points the app's outside hosts (the update manifest, the revocation feed, the trial server
 * and the genre fill's settings) at stand-ins on this machine: the system property `norverio.standInPort`, read at
 * each request. Given a port, each of those addresses keeps its path and goes to http://127.0.0.1:<port>, the one
 * origin that passes their checks besides the hosts they allow; unset, each address is the one the code names and
 * its checks (https only, allowed hosts) are as they were.
 */
object OutsideHosts {
    const val PORT_PROPERTY = "norverio.standInPort"

    /** The stand-ins' origin, or null when the setting is not given (or is no port). */
    private fun standIn(): HttpUrl? {
        val port = System.getProperty(PORT_PROPERTY)?.trim()?.toIntOrNull() ?: return null
        if (port !in 1..65535) return null
        return HttpUrl.Builder().scheme("http").host("127.0.0.1").port(port).build()
    }

    /** [url] with the stand-ins' origin in place of its own when the setting is given; else [url] itself. */
    @JvmStatic
    fun resolve(url: String): String {
        val origin = standIn() ?: return url
        return url.toHttpUrl().newBuilder().scheme(origin.scheme).host(origin.host).port(origin.port).build().toString()
    }

    /** Whether [url] is on the stand-ins' origin; never while the setting is not given. */
    @JvmStatic
    fun isStandIn(url: HttpUrl): Boolean {
        val origin = standIn() ?: return false
        return url.scheme == origin.scheme && url.host == origin.host && url.port == origin.port
    }

    /** The update code's rule for an address: the stand-ins' origin, or https on a host [isAllowedHost] admits. */
    @JvmStatic
    fun allows(url: HttpUrl, isAllowedHost: (String) -> Boolean): Boolean =
        isStandIn(url) || (url.isHttps && isAllowedHost(url.host))

    /** The fill settings endpoint in force: [endpoint], or its path on the stand-ins' origin when the setting is given. */
    @JvmStatic
    fun fill(endpoint: FillEndpoint): FillEndpoint {
        val origin = standIn() ?: return endpoint
        return FillEndpoint(resolve(endpoint.url), origin.host, false, origin.port)
    }
}

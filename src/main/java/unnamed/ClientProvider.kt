package unnamed

import java.util.concurrent.TimeUnit

/**
 * The fill settings' HTTP client (kind 0): the app's client with redirects of both kinds off, so a fetch never leaves
 * the endpoint it was checked against, 10 s read and write timeouts and a 20 s call timeout.
 */
class ClientProvider(private val handle: DatabaseHandle, private val kind: Int) {
    fun compute(): ClientInstance {
        val builder = ClientBuilder(handle.client())
        builder.followRedirects = false
        builder.followSslRedirects = false
        builder.readTimeoutSeconds(10L)
        builder.writeTimeoutSeconds(10L)
        builder.callTimeoutMillis = toMillis(20L, TimeUnit.SECONDS)
        return ClientInstance(builder)
    }
}

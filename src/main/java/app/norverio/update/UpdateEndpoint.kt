package app.norverio.update

/** Where updates may come from: the hosts a manifest, its redirects and its APK URL may name. */
class UpdateEndpoint(private val allowedHosts: Set<String>) {
    fun isAllowedHost(host: String): Boolean = host.lowercase() in allowedHosts
}

package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The update endpoint (UpdateEndpoints.endpoint() hands out this one instance): which hosts the
 * update manifest, its redirects and the APK URL may name.
 */
object UpdateMetadata {
    /** The update hosts the manifest and APK addresses in the code use. */
    private val allowedHosts: Set<String> = setOf("updates.example", "lumenview.example")

    fun isAllowedHost(host: String): Boolean = host.lowercase() in allowedHosts

    /** An https address whose host the update endpoint admits, or one on the stand-ins' origin. */
    fun isAllowedUrl(url: String): Boolean {
        val parsed = url.toHttpUrlOrNull() ?: return false
        return OutsideHosts.allows(parsed, ::isAllowedHost)
    }
}

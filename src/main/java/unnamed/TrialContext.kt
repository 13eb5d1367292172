package unnamed

import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/**
 * What the trial request (TrialRegistrar state 2) runs with: the HTTP client ([clientState]; it must not follow
 * redirects itself, the request follows 307 and 308 on its own), the address rule ([clientProvider]) and the largest
 * answer it reads.
 */
class TrialContext(
    @JvmField val clientState: Lazy<OkHttpClient>,
    @JvmField val clientProvider: Supplier2<UrlPolicy>,
    @JvmField val maxResponseBytes: Short,
) {
    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}

/** The trial server's address rule, checked for the address and every redirect: https on [host], or the stand-ins' origin. */
class UrlPolicy(private val host: String) {
    fun allows(url: HttpUrl): Boolean = OutsideHosts.allows(url) { it == host }
}

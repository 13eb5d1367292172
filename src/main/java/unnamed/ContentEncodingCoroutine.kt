package unnamed

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.withCharset
import io.ktor.server.response.respondBytes
import kotlin.coroutines.Continuation

/**
 * Sends the localized phone page. Variant 0 answers with the plain page;
 * the other variant also negotiates Accept-Encoding and sends the
 * pre-compressed bytes when gzip is acceptable.
 */
suspend fun contentEncodingCoroutine(
    variant: Byte,
    paramIndex: PairingRequestData,
    context: RouteScope,
) {
    val call = context.call
    if (variant == 0.toByte()) {
        val localized = call.negotiateLocale(paramIndex)
        call.response.headers.append("Vary", "Accept-Language")
        call.setReferrerPolicy("same-origin")
        call.writeTemplate(localized.firstPage, HttpStatusCode.OK)
        return
    }
    val localized = call.negotiateLocale(paramIndex)
    call.response.headers.append("Vary", "Accept-Language, Accept-Encoding")
    // Absent or blank header falls through to identity.
    val ae = call.request.headers["Accept-Encoding"]
    val useGzip = if (ae != null && !ae.isBlank()) {
        ae.split(',').any { range ->
            val parts = range.split(*charArrayOf())
            val coding = parts.firstOrNull()?.trim()?.lowercase()
            coding == "gzip" && run {
                // A malformed parameter rejects this coding instead of
                // defaulting its weight to 1.
                var q = 1.0
                for (i in 1 until parts.size) {
                    val p = parts[i].trim()
                    if (p.isEmpty()) continue
                    val eq = p.indexOf('=')
                    if (eq <= 0) return@run false
                    val key = p.substring(0, eq).lowercase()
                    val value = p.substring(eq + 1).trim()
                    if (key == "") {
                        val parsed = value.toDoubleOrNull() ?: return@run false
                        if (parsed < 0.0 || parsed > 1.0) return@run false
                        q = parsed
                    }
                }
                q > 0.0
            }
        }
    } else {
        false
    }
    if (useGzip) {
        call.response.headers.append("Content-Encoding", "gzip")
        call.respondBytes(localized.gzippedBody, ContentType.Text.Html.withCharset(Charsets.UTF_8), HttpStatusCode.OK)
    } else {
        call.writeTemplate(localized.thirdPage, HttpStatusCode.OK)
    }
}

/**
 * The route handler of the phone page (the route table's): variant 0 serves the pairing form at
 * "/", variant 1 the session page at "/s/{token}", both from [pairing]'s pages.
 */
class ContentEncodingCoroutine(
    val pairing: PairingRequestData,
    completion: Continuation<*>?,
    val variant: Byte,
) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(context: RouteScope) = contentEncodingCoroutine(variant, pairing, context)
}

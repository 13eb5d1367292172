package unnamed

import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import java.security.MessageDigest

// What RequestGuard (the phone server's admission checks) reads, under the names its lines use.

/** A client as the guard keys it: its IPv4 address, packed into [value]. */
data class ClientKeyParts(val value: Int)

/** The client key of a dotted IPv4 address ("192.168.1.20"), or null for anything else. */
fun parseClientKey(address: String): ClientKeyParts? {
    val parts = address.split('.')
    if (parts.size != 4) return null
    var packed = 0
    for (part in parts) {
        if (part.isEmpty() || part.length > 3 || !part.all { it in '0'..'9' }) return null
        val octet = part.toInt()
        if (octet > 255) return null
        packed = (packed shl 8) or octet
    }
    return ClientKeyParts(packed)
}

/** Which clients the phone server answers. */
object ClientKey {
    /**
     * Whether the client at the packed IPv4 address [value] is on a private local network (10/8,
     * 172.16/12, 192.168/16), where the phone that manages the TV is; the server itself only binds to
     * such an address (AddressFilter).
     */
    fun isAccepted(value: Int): Boolean {
        val first = value ushr 24
        val second = (value ushr 16) and 0xFF
        return first == 10 || (first == 172 && second in 16..31) || (first == 192 && second == 168)
    }
}

/** How many requests a route may take per client and minute. */
enum class RateLevel { STRICT, INTERACTIVE }

/** The outcome of one rate check. */
sealed interface RateCheck

/** Refused: the client may try again after [seconds]. */
class RetryAfter(val seconds: Long) : RateCheck

/** Taken into the client's budget. */
data object Allowed : RateCheck

/**
 * Each tracked client's request times (ms, oldest first) within the last minute, for the strict and the
 * interactive budget. Callers hold the limiter's monitor.
 */
class RateLimiter {
    val strictBuckets = HashMap<ClientKeyParts, ArrayDeque<Long>>()
    val interactiveBuckets = HashMap<ClientKeyParts, ArrayDeque<Long>>()

    companion object {
        /** The oldest request time any client of [buckets] holds: the first one to leave the window. */
        fun oldestTimestamp(buckets: Map<ClientKeyParts, ArrayDeque<Long>>): Long =
            buckets.values.filter { it.isNotEmpty() }.minOf { it.first() }
    }
}

/** Sends a refused phone page: the localized re-pairing page (the bundle's second page) with the status. */
class Responder(val pairing: PairingRequestData) {
    suspend fun sendPage(call: ApplicationCall, status: HttpStatusCode) {
        val bundle = call.negotiateLocale(pairing)
        call.response.headers.append("Vary", "Accept-Language")
        call.writeTemplate(bundle.secondPage, status)
    }
}

/** Whether a session id from a path is one a pairing can have: 1 to 64 URL-safe Base64 characters. */
fun isWellFormedToken(token: String): Boolean =
    token.length in 1..64 && token.all { it in 'A'..'Z' || it in 'a'..'z' || it in '0'..'9' || it == '-' || it == '_' }

/** Compares two secrets without stopping at the first difference. */
fun tokensMatch(presented: String, expected: String): Boolean =
    MessageDigest.isEqual(presented.toByteArray(Charsets.UTF_8), expected.toByteArray(Charsets.UTF_8))

/** Whether the request says it has a body but not its size (Transfer-Encoding instead of Content-Length). */
fun Headers.hasUnsizedBody(): Boolean = contains("Transfer-Encoding")

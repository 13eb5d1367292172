/*
 * Serves a phone pairing flow over Ktor, with attribute keys carrying the session handle,
 * gateways, address and app version on each call. handlePairingRedirect reads a size-bounded form
 * body, checks the submitted code against the store's current record under its lock, and on a
 * match sets a token cookie and redirects to the session. Any other outcome answers with the first
 * page in a language from negotiateLocale. The smaller helpers answer 404 for a missing gateway,
 * write HTML templates and set Referrer-Policy at most once.
 */
package unnamed

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.parseQueryString
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.contentType
import io.ktor.server.request.receive
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.RoutingCall
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale

val pairingSessionKey = AttributeKey<PairingSessionHandle>(
    "PairingSession",
)

val phoneGatewaysKey = AttributeKey<PhoneGateways>(
    "PhoneGateways",
)

val pairingAddressKey = AttributeKey<String>(
    "PairingAddress",
)

val pairingAppVersionKey = AttributeKey<String>(
    "PairingAppVersion",
)

val pairingSectionKeys = setOf("countries", "categories", "channels")

val pairingFavouriteActions = setOf("favourite", "hide", "move")

val phoneNavigationKeys = setOf("countries", "tabs", "items", "episodes", "hidden", "targets", "moved")

val phoneHideActions = setOf("hide", "unhide", "move", "unmove")

val phoneCategoryActions = setOf("category", "move", "back")

val phoneRenameDeleteActions = setOf("rename", "delete")

fun RoutingCall.readPairingAddress(): String =
    attributes.getOrNull(pairingAddressKey).orEmpty()

fun RoutingCall.readPairingAppVersion(): String =
    attributes.getOrNull(pairingAppVersionKey).orEmpty()

/**
 * Unlike the readers above, this indexes the attributes directly, so it fails when no session
 * handle was stored on the call.
 */
fun RoutingCall.pairingSession(): PairingSessionHandle = attributes[pairingSessionKey]

fun RoutingCall.phoneGateways(): PhoneGateways =
    attributes.getOrNull(phoneGatewaysKey) ?: PhoneGateways.EMPTY

// Reads at most limit + 1 bytes so that an oversized body can be told apart and rejected.
suspend fun RoutingCall.loadBody(limit: Int): String? {
    val channel = receive<ByteReadChannel>()
    val bytes = channel.readRemaining(limit + 1L).readByteArray()
    if (bytes.size > limit) return null
    return String(bytes, Charsets.UTF_8)
}

suspend fun RoutingCall.handlePairingRedirect(pairingData: PairingRequestData) {
    // A body that is not form-encoded gets 415 before any of it is read.
    if (!request.contentType().match(ContentType.Application.FormUrlEncoded)) {
        setReferrerPolicy("no-referrer")
        respond(HttpStatusCode.UnsupportedMediaType)
        return
    }

    val body = loadBody(1024)
    if (body == null) {
        setReferrerPolicy("no-referrer")
        respond(HttpStatusCode.BadRequest)
        return
    }

    // A parse failure becomes a null code, which is then answered like a wrong code.
    val code = runCatching {
        parseQueryString(body)["code"]
    }.getOrNull()

    val result = code?.let { submitted ->
        val store = pairingData.store
        // The read, the check and the update of the record all happen under store.lock. After one
        // success, a concurrent submission therefore finds errorMessage set and is refused.
        synchronized(store.lock) {
            val record = store.current()
                ?: return@synchronized null

            // Once a token is stored in errorMessage, or while the record is paused, no code is
            // accepted.
            if (record.errorMessage != null || record.paused) {
                return@synchronized null
            }

            // Drops separators, upper-cases and accepts only six characters from the code alphabet.
            val normalizedCode = if (submitted.length <= 32) {
                submitted.filter { it != ' ' && it != '-' && it != '\t' }
                    .uppercase(Locale.ROOT)
                    .takeIf { candidate ->
                        candidate.length == 6 &&
                            candidate.all { it in "23456789ABCDEFGHJKMNPQRSTUVWXYZ" }
                    }
            } else {
                null
            }
            // MessageDigest.isEqual compares the whole arrays without stopping at the first
            // differing byte. Arrays of different lengths compare unequal.
            val codeMatches = normalizedCode != null &&
                MessageDigest.isEqual(
                    normalizedCode.toByteArray(Charsets.US_ASCII),
                    record.subtitle.toByteArray(Charsets.US_ASCII),
                )

            if (codeMatches) {
                val activeSessionId = record.title
                // The new token goes into record.errorMessage and the time into position, and save
                // persists both. The check above then turns away every later code for this record.
                val token = generateToken(store.random)
                record.errorMessage = token
                record.position = store.clock.millis()
                store.save(record)

                return@synchronized PairingResult(activeSessionId, token)
            }

            // Each miss counts. On the 50th, the code is replaced by one that differs from the old
            // one and the count restarts, so the old code stops working.
            record.retryCount += 1
            if (record.retryCount >= 50) {
                record.subtitle = newPairingCode(store.random, record.subtitle)
                record.retryCount = 0
                store.save(record)
            }

            null
        }
    }

    // This covers a missing, malformed or wrong code, no current record and a paused or already
    // paired record. The page depends on Accept-Language, hence the Vary header.
    if (result == null) {
        val bundle = negotiateLocale(pairingData)
        response.header("Vary", "Accept-Language")
        setReferrerPolicy("same-origin")
        writeTemplate(bundle.firstPage, HttpStatusCode.OK)
        return
    }

    setReferrerPolicy("no-referrer")
    // The token cookie lasts one hour and is HttpOnly. The 303 makes the browser fetch /s/<session
    // id> with GET.
    response.header(
        "Set-Cookie",
        "norverio_phone=" + result.token + "; Max-Age=3600; Path=/; HttpOnly; SameSite=Lax",
    )
    response.header("Location", "/s/" + result.sessionId)
    respond(HttpStatusCode.SeeOther)
}

/** A random pairing code: six characters of the code alphabet, other than [previous]. */
fun newPairingCode(random: SecureRandom, previous: String?): String {
    var code: String
    do {
        // nextInt(31) picks uniformly among the 31 alphabet characters. The loop repeats only on
        // an exact match with previous, and a null previous never matches.
        code = String(CharArray(6) { "23456789ABCDEFGHJKMNPQRSTUVWXYZ"[random.nextInt(31)] })
    } while (code == previous)
    return code
}

suspend fun <T : Any> RoutingCall.resolveGateway(
    resolve: PhoneGateways.() -> T?,
): T? {
    // On null the call has already been answered with 404, so the caller should just return.
    val gateway = phoneGateways().resolve()
    if (gateway == null) {
        respond(HttpStatusCode.NotFound)
        return null
    }
    return gateway
}

suspend fun ApplicationCall.writeTemplate(
    template: PairingTemplate,
    status: HttpStatusCode,
) {
    respondBytes(
        bytes = template.bytes,
        contentType = ContentType.Text.Html.withParameter("charset", "utf-8"),
        status = status,
    )
}

suspend fun ApplicationCall.negotiateLocale(pairingData: PairingRequestData): LocaleBundle {
    // A language from languageProvider takes precedence over the device language from the
    // gateways. It is consulted only when Accept-Language yields no usable match.
    val explicit = pairingData.languageProvider()
        ?: pairingData.gateways.language?.resolveDeviceLanguage()
    val acceptLanguage = request.headers["Accept-Language"]
    val availableTags = pairingData.pages.pages.keys
    val availableByLower = availableTags.associateBy { it.lowercase(Locale.ROOT) }
    // Each primary subtag maps to the first available tag met in iteration with that prefix, so
    // with "pt-BR" met before "pt-PT", "pt" maps to "pt-BR".
    val availableByPrimary = LinkedHashMap<String, String>()
    for (tag in availableTags) {
        val lower = tag.lowercase(Locale.ROOT)
        availableByPrimary.putIfAbsent(lower.substringBefore('-'), tag)
    }

    var qualityMatch: String? = null
    var qualityWeight = 0.0
    val zeroQualityMatches = LinkedHashSet<String>()
    val header = acceptLanguage?.trim()
    // A header longer than 512 characters or with more than 32 entries is ignored entirely.
    if (header != null && header.isNotEmpty() && header.length <= 512) {
        val parts = header.split(',')
        if (parts.size <= 32) {
            for (part in parts) {
                val entry = part.trim()
                if (entry.isEmpty()) continue
                val segments = entry.split(';')
                val normalizedTag = segments[0].trim().lowercase(Locale.ROOT)
                if (!LANG_TAG_REGEX.matches(normalizedTag)) continue

                // A malformed parameter or a repeated or invalid q value discards the whole entry.
                var quality = 1.0
                var found = false
                var valid = true
                for (index in 1 until segments.size) {
                    val segment = segments[index].trim()
                    if (segment.isEmpty()) continue
                    val separator = segment.indexOf('=')
                    if (separator <= 0) {
                        valid = false
                        break
                    }
                    val paramName = segment.substring(0, separator).lowercase(Locale.ROOT)
                    val paramValue = segment.substring(separator + 1).trim()
                    if (paramName != "q") continue
                    // For example, "de;q=0.5" gives 0.5 and "de;v=1" keeps 1.0. Both
                    // "de;q=0.5;q=0.7" and "de;x" are dropped.
                    val parsedQuality = if (!found && QUALITY_REGEX.matches(paramValue)) {
                        paramValue.toDoubleOrNull()
                    } else {
                        null
                    }
                    if (parsedQuality == null) {
                        valid = false
                        break
                    }
                    quality = parsedQuality
                    found = true
                }
                // A wildcard entry never selects a page.
                if (!valid || normalizedTag == "*") continue

                // An exact tag match wins. Otherwise the primary subtags are compared, so "fr-CA"
                // can select an available "fr" or "fr-FR".
                val matchedTag = availableByLower[normalizedTag]
                    ?: availableByPrimary[normalizedTag.substringBefore('-')]
                if (matchedTag != null) {
                    // A q of 0 excludes that page from later entries and from the fallbacks below.
                    if (quality == 0.0) {
                        zeroQualityMatches.add(matchedTag)
                    } else if (quality > qualityWeight && matchedTag !in zeroQualityMatches) {
                        qualityMatch = matchedTag
                        qualityWeight = quality
                    }
                }
            }
        }
    }

    var bestMatch = qualityMatch
    // A match that a later q=0 entry excluded is discarded here. For example, "de;q=0.8,
    // de-AT;q=0" with only "de" available excludes "de".
    if (bestMatch == null || bestMatch in zeroQualityMatches) {
        val preferred = explicit?.trim()?.takeIf { it.isNotEmpty() }
        bestMatch = if (preferred != null) {
            val canonical = preferred.lowercase(Locale.ROOT)
            availableByLower[canonical] ?: availableByPrimary[canonical.substringBefore('-')]
        } else {
            null
        }
        if (bestMatch == null || bestMatch in zeroQualityMatches) {
            // The last resort is "en" when available, otherwise the first available tag, even if
            // excluded.
            bestMatch = availableByLower["en"] ?: availableTags.first()
        }
    }

    val pages = pairingData.pages.pages
    // If bestMatch has no page, the "en" page is used.
    return pages[bestMatch] ?: pages.getValue("en")
}

fun ApplicationCall.setReferrerPolicy(policy: String) {
    // Only the first policy set on a response takes effect, and later calls leave it as it is.
    if (response.headers["Referrer-Policy"] == null) {
        response.header("Referrer-Policy", policy)
    }
}

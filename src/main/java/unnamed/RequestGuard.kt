/*
 * Decides, for each incoming call, whether a route handler may run, and sends the reject response
 * itself when it may not. handleRequest queues the security headers first, then identifies the
 * client through pathResolver and ClientKey, rate-limits that key in the shared RateLimiter,
 * checks Host, fetch metadata and Content-Length, and lets the home page, /code and manifest
 * routes through without a cookie. Other routes need a path token plus a pairing cookie that
 * PairingStore resolves to a session, and a first GET may mint that cookie. Rate buckets are
 * changed only under the limiter's monitor, and pairing fields only under sessionStore.lock.
 */
package unnamed

import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.response.header
import io.ktor.server.response.respond

/**
 * Admission checks run before a request is handled: security headers, a
 * per-client rate limit, Host/Sec-Fetch-Site/Origin checks, a body size
 * limit and pairing-cookie authentication.
 *
 * The response headers are queued into `[call]` BEFORE any reject runs so
 * that rejected responses carry them.
 */
class RequestGuard(
    private val host: String,
    private val sessionStore: PairingStore,
    private val rateLimiter: RateLimiter,
    private val contentSecurityPolicy: String,
    private val pathResolver: Invokable,
    private val responder: Responder,
) {
    /**
     * Compared as an exact string with the Origin header, so a different scheme, letter case or
     * missing port makes the values unequal.
     */
    private val origin = "http://$host"

    /**
     * Evaluate the admission pipeline. Returns `true` if the request was
     * allowed through (a handler must resolve it), `false` if the guard
     * already sent a reject response and the caller must not.
     */
    suspend fun handleRequest(call: ApplicationCall): Boolean {
        val method = call.request.httpMethod
        val pathname = call.request.path()
        // A GET whose path is a key of the ManifestRoutes.handler map counts as static: it skips
        // the no-store default and later gets public caching.
        val isStatic = method == HttpMethod.Get &&
            (ManifestRoutes.handler.value as Map<*, *>).containsKey(pathname)
        val isMulti = method == HttpMethod.Get && pathname.startsWith("")
        // The calls counted here skip the blanket no-referrer header, because their page responses
        // set their own Referrer-Policy later.
        val isCsv = (method == HttpMethod.Get && pathname == "/") ||
            (method == HttpMethod.Post && pathname == "/code") ||
            isMulti

        // Security headers, emitted before any reject so rejected responses carry them.
        call.response.header("Content-Security-Policy", contentSecurityPolicy)
        if (!isCsv) {
            call.response.header("Referrer-Policy", "no-referrer")
        }
        if (!isStatic) {
            call.response.header("Cache-Control", "no-store")
        }
        call.response.header("X-Content-Type-Options", "nosniff")

        // Identify the client; a missing or unaccepted key is rejected.
        val components = parseClientKey(pathResolver(call) as String)
        // The client key is checked before rate limiting, so a rejected key never takes a bucket
        // slot among the 256.
        if (components == null || !ClientKey.isAccepted(components.value)) {
            return reject(call, HttpStatusCode.Forbidden, isCsv = false)
        }

        // POST /code gets the page-style reject on a rate-limit refusal and must carry
        // Sec-Fetch-Site or Origin.
        val isPhonePage = method == HttpMethod.Post && pathname == "/code"

        // Sliding one-minute window per client key, with at most 256 tracked
        // clients per level.
        val rateLimitLevel = classifyRateLevel(method, pathname)
        // The monitor makes the prune, count and append one atomic step across concurrent calls;
        // the block yields either Allowed or RetryAfter.
        val rateCheck = synchronized(rateLimiter) {
            val buckets = when (rateLimitLevel) {
                RateLevel.STRICT -> rateLimiter.strictBuckets
                RateLevel.INTERACTIVE -> rateLimiter.interactiveBuckets
            }
            val limit = when (rateLimitLevel) {
                RateLevel.STRICT -> 20
                RateLevel.INTERACTIVE -> 180
            }
            // Milliseconds from the monotonic clock, so a wall-clock change does not move any
            // window.
            val now = System.nanoTime() / 1000000L
            var timestamps = buckets[components]
            if (timestamps == null) {
                // Only a key with no bucket can trigger this sweep, and only when the table is
                // full. It trims entries older than 60000 ms from every bucket and drops buckets
                // left empty.
                if (buckets.size >= 256) {
                    val iterator = buckets.values.iterator()
                    while (iterator.hasNext()) {
                        val stale = iterator.next()
                        while (!stale.isEmpty() && now - stale.first() >= 60000L) {
                            stale.removeFirst()
                        }
                        if (stale.isEmpty()) {
                            iterator.remove()
                        }
                    }
                    // Still full after the sweep: the new client is refused. The wait is based on
                    // the value from RateLimiter.oldestTimestamp and is rounded up to whole
                    // seconds, with a minimum of 1.
                    if (buckets.size >= 256) {
                        return@synchronized RetryAfter(
                            ((RateLimiter.oldestTimestamp(buckets) + 60000L - now).coerceAtLeast(1L) + 999L) / 1000L
                        )
                    }
                }
                timestamps = ArrayDeque()
                buckets[components] = timestamps
            }
            // Pruning first means the count below covers only the last minute.
            while (!timestamps.isEmpty() && now - timestamps.first() >= 60000L) {
                timestamps.removeFirst()
            }
            // Example with the strict limit of 20: if 20 entries remain and the first is 45000 ms
            // old, then 60000 − 45000 = 15000 ms and (15000 + 999) / 1000 = 15 seconds. A refused
            // request is not appended, so retrying does not lengthen the wait.
            if (timestamps.size >= limit) {
                RetryAfter(((timestamps.first() + 60000L - now).coerceAtLeast(1L) + 999L) / 1000L)
            } else {
                timestamps.addLast(now)
                Allowed
            }
        }
        if (rateCheck is RetryAfter) {
            // Queued before reject so the 429 response carries it.
            call.response.header("Retry-After", rateCheck.seconds.toString())
            return reject(call, HttpStatusCode.TooManyRequests, isPhonePage)
        }

        val headers = call.request.headers

        // Host must be exactly the configured one.
        val host = headers.getAll("Host")?.singleOrNull()
        // A missing Host header or a repeated one gives null, which never equals the configured
        // host, so both are refused.
        if (host != this.host) {
            return reject(call, HttpStatusCode.Forbidden, isCsv = false)
        }

        // GET requests skip these origin checks. They apply only to the four state-changing
        // methods in TRUSTED_FETCH_KINDS.
        if (method in TRUSTED_FETCH_KINDS) {
            val fetchSite = headers.getAll("Sec-Fetch-Site")
            if (fetchSite != null) {
                // An absent Sec-Fetch-Site passes, but a repeated one is refused. Any single value
                // other than same-origin, compared without regard to case, is refused too.
                val value = fetchSite.singleOrNull() ?: return reject(call, HttpStatusCode.Forbidden, isCsv = false)
                if (value.lowercase() != "same-origin") {
                    return reject(call, HttpStatusCode.Forbidden, isCsv = false)
                }
            }
            val originValues = headers.getAll("Origin")
            if (originValues != null) {
                // The Origin header follows the same rule, except that the value is compared
                // case-sensitively with origin.
                val value = originValues.singleOrNull() ?: return reject(call, HttpStatusCode.Forbidden, isCsv = false)
                if (value != origin) {
                    return reject(call, HttpStatusCode.Forbidden, isCsv = false)
                }
            }
            // The pairing form must carry at least one of the two headers.
            if (isPhonePage && fetchSite == null && originValues == null) {
                // A /code post with neither header is refused with the page, not a bare status.
                return reject(call, HttpStatusCode.Forbidden, isCsv = true)
            }
        }

        // Body checks: Content-Length must be a single plain decimal of at
        // most 18 digits, and bodies over 64 KiB are refused. Without it,
        // the methods in TRUSTED_FETCH_KINDS are refused.
        if (headers.hasUnsizedBody()) {
            // When hasUnsizedBody is true the call is refused with 411 before Content-Length is
            // read.
            return reject(call, HttpStatusCode.LengthRequired, isCsv = false)
        }
        val contentLengthValues = headers.getAll("Content-Length")
        if (contentLengthValues != null) {
            // Two Content-Length headers give 400, even when their values are equal.
            val contentLength = contentLengthValues.singleOrNull()
                ?: return reject(call, HttpStatusCode.BadRequest, isCsv = false)
            val parsed =
                if (contentLength.length !in 1..18 || !contentLength.all { it in '0'..'9' }) {
                    null
                } else {
                    contentLength.toLongOrNull()
                }
            if (parsed == null) {
                return reject(call, HttpStatusCode.BadRequest, isCsv = false)
            }
            // 65536 itself passes, and 65537 gets 413.
            if (parsed > 65536L) {
                return reject(call, HttpStatusCode.PayloadTooLarge, isCsv = false)
            }
        } else if (method in TRUSTED_FETCH_KINDS) {
            // A state-changing method that sends no Content-Length gets 411.
            return reject(call, HttpStatusCode.LengthRequired, isCsv = false)
        }

        // Home page, /code and manifest routes need no pairing cookie.
        if (method == HttpMethod.Get && pathname == "/") {
            // The home page gets public caching only when "/" is also a manifest route. Otherwise
            // it keeps the no-store queued earlier.
            if (isStatic) {
                call.response.header("Cache-Control", "public, max-age=86400")
            }
            return true
        }
        // /code needs no cookie, but it has already passed the key, rate, Host, origin and length
        // checks.
        if (method == HttpMethod.Post && pathname == "/code") {
            return true
        }
        if (isStatic) {
            call.response.header("Cache-Control", "public, max-age=86400")
            return true
        }

        // Prefix check, and token presence/shape.
        val segments = pathname.split(*charArrayOf())
        // Anything without at least three segments, a leading empty segment and an allowed second
        // segment gets 401 before any session lookup.
        if (segments.size < 3 || segments[0].isNotEmpty() || segments[1] !in ALLOWED_PREFIXES) {
            return reject(call, HttpStatusCode.Unauthorized, isCsv = false)
        }
        // The third segment is the pairing token from the URL. It is matched against the pairing's
        // title here and by findSession.
        val tok = segments[2]
        val isPeek = segments[1] == ""

        // Exactly one well-formed pairing cookie counts; anything else is ignored.
        var presentedToken: String? = null
        val cookieHeaders = headers.getAll("Cookie")
        if (cookieHeaders != null && !cookieHeaders.isEmpty()) {
            // matches counts every cookie pair with this name across all Cookie headers. Two
            // copies, even with equal values, void the cookie, as does a value that fails
            // PHONE_COOKIE_PATTERN.
            var matches = 0
            for (header in cookieHeaders) {
                for (pair in header.split(*charArrayOf())) {
                    val eq = pair.indexOf('=')
                    if (eq >= 0 && pair.substring(0, eq).trim() == "norverio_phone") {
                        matches++
                        presentedToken = pair.substring(eq + 1).trim()
                    }
                }
            }
            if (presentedToken == null || matches != 1 || !PHONE_COOKIE_PATTERN.matches(presentedToken)) {
                presentedToken = null
            }
        }
        // presentedToken may be null at this point, and findSession alone decides whether the pair
        // forms a session.
        var session = sessionStore.findSession(tok, presentedToken)

        // Just-in-time cookie for the phone's first GET; prefetches never get one.
        if (session == null && isPeek && method == HttpMethod.Get && segments.size == 3) {
            // Both header names are checked, and any value containing "prefetch" in any letter
            // case counts, so a prefetch cannot use up the one-time cookie.
            val secPurpose = listOf("Sec-Purpose", "Purpose")
            val hasSecPurpose = secPurpose.any { name ->
                val values = headers.getAll(name) ?: emptyList()
                values.any { v ->
                    val low = v.lowercase()
                    low.contains("prefetch")
                }
            }
            if (!hasSecPurpose) {
                val store = sessionStore
                // Under the store lock, a cookie is minted only if the current pairing matches tok
                // and its errorMessage is still null. The minted value is kept in errorMessage,
                // and the time in position, before save. A pairing therefore mints at most once,
                // and later first GETs get nothing.
                val fresh = synchronized(store.lock) {
                    var pairing = store.current()
                    if (pairing == null || !isWellFormedToken(tok) || !tokensMatch(tok, pairing.title)) {
                        pairing = null
                    }
                    if (pairing != null && pairing.errorMessage == null) {
                        val minted = generateToken(store.random)
                        pairing.errorMessage = minted
                        pairing.position = store.clock.millis()
                        store.save(pairing)
                        minted
                    } else {
                        null
                    }
                }
                if (fresh != null) {
                    // The fresh value is looked up again, and Set-Cookie is queued only if that
                    // lookup yields a session. The cookie lasts 3600 seconds.
                    session = sessionStore.findSession(tok, fresh)
                    if (session != null) {
                        call.response.header(
                            "Set-Cookie",
                            "norverio_phone=$fresh; Max-Age=3600; Path=/; HttpOnly; SameSite=Lax"
                        )
                    }
                }
            }
        }

        if (session == null) {
            // isPeek picks the page response over a bare 401.
            return reject(call, HttpStatusCode.Unauthorized, isPeek)
        }

        if (isPeek) {
            call.setReferrerPolicy("no-referrer")
        }
        // Handlers read the session back from the call attributes under pairingSessionKey.
        call.attributes.put(pairingSessionKey, session)

        // Polling requests do not count as pairing activity.
        val isPlantPoll = method == HttpMethod.Get && segments.size >= 4 &&
            segments[1] == "api" &&
            ((segments.size == 4 && segments[3] == "state") ||
                (segments.size == 5 && segments[3] == "jobs" && segments[4].isNotEmpty()))
        // Requests that are not polls refresh lastUpdated. Here the pairing title must equal tok
        // exactly (==), unlike the tokensMatch check used when minting.
        if (!isPlantPoll) {
            // Only touch if the current pairing is still the one in the URL.
            synchronized(sessionStore.lock) {
                val pairing = sessionStore.current()
                if (pairing != null && pairing.title == tok) {
                    pairing.lastUpdated = sessionStore.clock.millis()
                }
            }
        }
        return true
    }

    /**
     * Send the reject response for [status] with the headers already queued
     * on the call. Returns `false` so the caller can early-return.
     */
    private suspend fun reject(call: ApplicationCall, status: HttpStatusCode, isCsv: Boolean): Boolean {
        // A Cache-Control header already on the call is kept; no-store is added only when none has
        // been queued.
        if (call.response.headers["Cache-Control"] == null) {
            call.response.header("Cache-Control", "no-store")
        }
        // Page-style rejects render through responder under same-origin, and all others send only
        // the status.
        if (isCsv) {
            call.setReferrerPolicy("same-origin")
            responder.sendPage(call, status)
        } else {
            call.setReferrerPolicy("no-referrer")
            call.respond(status)
        }
        return false
    }

    companion object {
        // Allowed second path segments of authenticated routes.
        private val ALLOWED_PREFIXES = setOf("", "api")

        // Methods that must pass the Sec-Fetch-Site/Origin checks.
        private val TRUSTED_FETCH_KINDS = setOf(
            HttpMethod.Post, HttpMethod.Put,
            HttpMethod.Patch, HttpMethod.Delete,
        )

        /**
         * Routes the page polls or drives interactively get the interactive
         * budget; everything else is strict.
         */
        private fun classifyRateLevel(method: HttpMethod, pathname: String): RateLevel {
            // Manifest routes count as interactive.
            if (method == HttpMethod.Get && ManifestRoutes.routes.keys.contains(pathname)) {
                // Membership here is taken from ManifestRoutes.routes, not from the handler map
                // used for isStatic.
                return RateLevel.INTERACTIVE
            }
            val segs = pathname.split(*charArrayOf())
            // Paths that are not under api with a non-empty third segment and at least four
            // segments get the strict budget of 20 per minute. The listed poll and control routes
            // get 180.
            if (segs.size < 4 || segs[0].isNotEmpty() || segs[1] != "api" ||
                segs[2].isEmpty()
            ) {
                return RateLevel.STRICT
            }
            if (method == HttpMethod.Get && segs.size == 4 && segs[3] == "state") {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Get && segs.size == 5 && segs[3] == "jobs" &&
                segs[4].isNotEmpty()
            ) {
                return RateLevel.INTERACTIVE
            }
            // The last segment must be one of pairingSectionKeys; any other value falls through
            // and ends up strict.
            if (method == HttpMethod.Get && segs.size == 5 && segs[3] == "catalogue" &&
                segs[4] in pairingSectionKeys
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Post && segs.size == 5 && segs[3] == "channels" &&
                segs[4] in pairingFavouriteActions
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Post && segs.size == 4 &&
                (segs[3] == "unhide" || segs[3] == "unmove")
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Get && segs.size == 5 && segs[3] == "" &&
                segs[4] in phoneNavigationKeys
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Post && segs.size == 5 && segs[3] == "" &&
                segs[4] in phoneHideActions
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Post && segs.size == 4 && segs[3] == "play") {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Post && segs.size == 5 && segs[3] == "play" &&
                segs[4] == "stop"
            ) {
                return RateLevel.INTERACTIVE
            }
            // multi allows both GET and PUT at four segments, while multi/show accepts only POST.
            if ((method == HttpMethod.Get || method == HttpMethod.Put) &&
                segs.size == 4 && segs[3] == "multi"
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Post && segs.size == 5 && segs[3] == "multi" &&
                segs[4] == "show"
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Get && segs.size == 5 && segs[3] == "tidy" &&
                segs[4] == "moved"
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Post && segs.size == 5 && segs[3] == "tidy" &&
                segs[4] in phoneCategoryActions
            ) {
                return RateLevel.INTERACTIVE
            }
            if (method == HttpMethod.Post && segs.size == 6 && segs[3] == "tidy" &&
                segs[4] == "category" &&
                segs[5] in phoneRenameDeleteActions
            ) {
                return RateLevel.INTERACTIVE
            }
            // Any route not matched above gets the strict budget.
            return RateLevel.STRICT
        }
    }
}

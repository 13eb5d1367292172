package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlinx.coroutines.withContext

/**
 * The phone's VOD unhide ("/api/{t}/vod/unhide", VodHideRoutes kind 0): the body's "kind" (film, series or tab) and
 * "key", for a tab its "vod" (film or series) and "country"; 204 once the unhide is queued (unhideVodEntry).
 * Checks run in order: gateway, body, kind, key, then vod and country for TAB only. The first
 * failure sends its own response and returns, so each request gets exactly one reply.
 */
suspend fun SegmentHolder.resolveVodSource() {
    val client = segment
    val manager = client.resolveGateway { vod as ContentRepository2? } ?: return
    val parsed = BadRequests.readJsonBody(client) ?: return

    val rawKind = BadRequests.stringField(parsed, "kind")
    val kind = rawKind?.let { KindParser.parseKind(it) }
    if (kind == null) {
        BadRequests.badRequest(client, "kind")
        return
    }

    // TAB keys may be up to 128 characters and other kinds up to 256. A key of 200 characters
    // therefore fails only for TAB.
    val maxKeyLength = if (kind == ContentKind.TAB) 128.toShort() else 256.toShort()
    var key = BadRequests.stringField(parsed, "key")
    // An over-long key is reported the same way as a missing one, with the field name "key".
    if (key != null && key.length > maxKeyLength) {
        key = null
    }
    if (key == null) {
        BadRequests.badRequest(client, "key")
        return
    }

    val request = if (kind == ContentKind.TAB) {
        val vodName = BadRequests.stringField(parsed, "vod")
        val vodEntry = vodName?.let { KindParser.parseVod(it) }
        if (vodEntry == null) {
            BadRequests.badRequest(client, "vod")
            return
        }

        var countryCode = BadRequests.stringField(parsed, "country")
        // An invalid country is folded into null so that both cases share one bad-request path.
        if (countryCode == null || !CountryValidator.isValid(countryCode)) {
            countryCode = null
        }
        if (countryCode == null) {
            BadRequests.badRequest(client, "country")
            return
        }

        SourceRequest(kind, key, vodEntry, countryCode)
    } else {
        // Non-TAB kinds never read "vod" or "country", even when the body contains them.
        SourceRequest(kind, key, null, null)
    }

    withContext(manager.syncQueue) { unhideVodEntry(manager, request) }
    client.respond(HttpStatusCode.NoContent)
}

/**
 * The phone's VOD hide ("/api/{t}/vod/hide", VodHideRoutes kind 1), with the body of the unhide (a tab's key must also
 * be a tab key): 204 done, 400 naming the field, 409 {"reason":"import"} while an import runs (hideVodEntry).
 */
suspend fun SegmentHolder.resolveVodSourceAlternate() {
    val client = segment
    val manager = client.resolveGateway { vod as ContentRepository2? } ?: return
    val parsed = BadRequests.readJsonBody(client) ?: return

    val rawKind = BadRequests.stringField(parsed, "kind")
    val kind = rawKind?.let { KindParser.parseKind(it) }
    if (kind == null) {
        BadRequests.badRequest(client, "kind")
        return
    }

    val maxKeyLength = if (kind == ContentKind.TAB) 128.toShort() else 256.toShort()
    val key = BadRequests.stringField(parsed, "key")
    if (key == null || key.length > maxKeyLength) {
        BadRequests.badRequest(client, "key")
        return
    }

    val alternateRequest = if (kind == ContentKind.TAB) {
        // Only TAB keys must also pass KeyValidator, and this check runs after the length limit.
        if (!KeyValidator.isValid(key)) {
            BadRequests.badRequest(client, "key")
            return
        }

        val vodName = BadRequests.stringField(parsed, "vod")
        val vodEntry = vodName?.let { KindParser.parseVod(it) }
        if (vodEntry == null) {
            BadRequests.badRequest(client, "vod")
            return
        }

        var countryCode = BadRequests.stringField(parsed, "country")
        if (countryCode == null || !CountryValidator.isValid(countryCode)) {
            countryCode = null
        }
        if (countryCode == null) {
            BadRequests.badRequest(client, "country")
            return
        }

        SourceRequest(kind, key, vodEntry, countryCode)
    } else {
        SourceRequest(kind, key, null, null)
    }

    val result = withContext(manager.syncQueue) { hideVodEntry(manager, alternateRequest) }
    // Unlike the first handler, the reply depends on the job's outcome, and any unlisted result
    // throws.
    when (result) {
        HideResult.DONE -> client.respond(HttpStatusCode.NoContent)
        // Error body carrying the rejection reason
        HideResult.BUSY -> ImportRoutes.respondFailure(client, "import")
        is HideRejected -> BadRequests.badRequest(client, result.message)
        else -> throw NoWhenBranchMatchedException()
    }
}

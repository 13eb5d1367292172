package unnamed

import java.util.LinkedHashMap
import kotlin.reflect.typeOf

/**
 * Checks run in order: gateway, body, kind, key, then vod and country for TAB only. The first
 * failure sends its own response and returns, so each request gets exactly one reply.
 */
suspend fun SegmentHolder.resolveVodSource() {
    val client = segment
    val manager = PairingHandler.resolveGateway(client, EntityFactory.VOD) ?: return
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

    CoroutineUtils.runOnQueue(
        manager.syncQueue,
        Transform(1, null, manager, request),
    )
    // If the reflective type lookup throws, the response is still sent, with a null type.
    val statusType = try {
        typeOf<HttpStatusCode>()
    } catch (e: Throwable) {
        null
    }
    client.respond(HttpStatusCode.w, ReceiveType(HttpStatusCode::class, false, statusType))
}

suspend fun SegmentHolder.resolveVodSourceAlternate() {
    val client = segment
    val manager = PairingHandler.resolveGateway(client, SourceRequestAlternate.VOD) ?: return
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

    val result = CoroutineUtils.runOnQueue(manager.syncQueue, VodTabsJob(manager, alternateRequest, null))
    // Unlike the first handler, the reply depends on the job's outcome, and any unlisted result
    // throws.
    when (result) {
        NoneState.DONE -> {
            val statusType = try {
                typeOf<HttpStatusCode>()
            } catch (e: Throwable) {
                null
            }
            client.respond(HttpStatusCode.w, ReceiveType(HttpStatusCode::class, false, statusType))
        }
        NoneState.REJECTED -> {
            // Error body carrying the rejection reason
            val reasonFields = LinkedHashMap<String, JsonValue>()
            EntityBuilders.build("import", "reason", reasonFields)
            BadRequests.respondWith(client, HttpStatusCode.E, JsonFields(reasonFields))
        }
        is ErrorSignal -> BadRequests.badRequest(client, result.message)
        else -> Errors.throwUnsupported()
    }
}

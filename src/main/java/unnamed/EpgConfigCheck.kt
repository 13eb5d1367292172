/*
 * Validates JSON bodies for three guide settings, chosen by kind: the guide link, a manual time
 * offset and an enabled flag. Each handler resolves the guide repository and reads the body,
 * returning early when either is unavailable. It then checks the fields strictly and maps the
 * repository's result type to an HTTP status. Unknown result types go to Errors.throwUnsupported.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class EpgConfigCheck(val kind: Byte) {

    suspend fun invoke(scope: RouteScope): Any? = when (kind.toInt()) {
        0 -> checkEpgUrl(scope)
        1 -> checkOffset(scope)
        else -> checkEnabled(scope)
    }

    private suspend fun checkEpgUrl(scope: RouteScope) {
        val repository =
            scope.client.resolveGateway { guide }
                ?: return
        val obj = BadRequests.receiveJsonObject(scope.client) ?: return
        // Only a JSON string under urls is accepted. A number or boolean there yields null, and
        // the error is reported against epgUrl.
        val epgUrl = (obj["urls"] as? JsonPrimitive)?.let { str ->
            if (str.isString) str.content else null
        }
        if (epgUrl == null) {
            BadRequests.respondInvalidField(scope.client, "epgUrl")
            return
        }
        when (val result = repository.replaceGuideLinks(epgUrl)) {
            is GuideDroppedState -> {
                // A positive guideDropped count is returned with 200, so the client receives the
                // count. Zero or less gives a bare 204.
                if (result.guideDropped > 0) {
                    BadRequests.respondWith(
                        scope.client,
                        HttpStatusCode.OK,
                        buildJsonObject { put("guideDropped", result.guideDropped) },
                    )
                } else {
                    scope.client.respond(HttpStatusCode.NoContent)
                }
            }
            GuideRejectedState -> scope.client.respond(HttpStatusCode.Conflict)
            GuideNoSourceState -> BadRequests.respondInvalidField(scope.client, "epgUrl")
            else -> Errors.throwUnsupported()
        }
    }

    private suspend fun checkOffset(scope: RouteScope) {
        val repository =
            scope.client.resolveGateway { guide }
                ?: return
        val obj = BadRequests.receiveJsonObject(scope.client) ?: return
        // The key must be present, but an explicit JSON null is allowed and is passed on to
        // applyManualOffset as null.
        if (!obj.containsKey("offsetMinutes")) {
            BadRequests.respondInvalidField(scope.client, "offsetMinutes")
            return
        }
        val offset = when (val raw = obj["offsetMinutes"]) {
            is JsonNull -> null
            is JsonPrimitive -> {
                // Quoted numbers are refused, so "90" sent as a string fails even though its
                // content would parse.
                if (raw.isString || !InputPatterns.INTEGER_PATTERN.matches(raw.content)) {
                    BadRequests.respondInvalidField(scope.client, "offsetMinutes")
                    return
                }
                // toIntOrNull returns null for values too large for Int, and those are refused.
                // Accepted values are whole half hours within twelve hours: 90 and -720 pass, 45
                // fails because 45 % 30 is 15, and 750 is out of range.
                val parsed = raw.content.toIntOrNull()
                if (parsed == null || parsed !in -720..720 || parsed % 30 != 0) {
                    BadRequests.respondInvalidField(scope.client, "offsetMinutes")
                    return
                }
                parsed
            }
            else -> {
                // Arrays and objects are refused.
                BadRequests.respondInvalidField(scope.client, "offsetMinutes")
                return
            }
        }
        when (repository.applyManualOffset(offset)) {
            OffsetAccepted -> scope.client.respond(HttpStatusCode.NoContent)
            OffsetMissingSource -> scope.client.respond(HttpStatusCode.Conflict)
            OffsetRejected -> BadRequests.respondInvalidField(scope.client, "offsetMinutes")
            OffsetUnsupported -> scope.client.respond(HttpStatusCode.InternalServerError)
            else -> Errors.throwUnsupported()
        }
    }

    private suspend fun checkEnabled(scope: RouteScope) {
        val repository =
            scope.client.resolveGateway { guide }
                ?: return
        val obj = BadRequests.receiveJsonObject(scope.client) ?: return
        // Any key outside ENABLED_KEYS rejects the whole body, reported as the field body.
        val unknownKeys = obj.keys.filter { it !in InputPatterns.ENABLED_KEYS }
        if (unknownKeys.isNotEmpty()) {
            BadRequests.respondInvalidField(scope.client, "body")
            return
        }
        // Only an unquoted JSON boolean is accepted. A missing key, the string "true" or a number
        // all end as null and are refused.
        val enabled = (obj["enabled"] as? JsonPrimitive)?.takeIf { !it.isString }?.let {
            it.booleanOrNull
        }
        if (enabled == null) {
            BadRequests.respondInvalidField(scope.client, "enabled")
            return
        }
        when (repository.setEnabled2(enabled)) {
            GuideToggleAccepted -> scope.client.respond(HttpStatusCode.NoContent)
            // Unlike the bare 409 responses in the other handlers, a missing source here answers
            // 409 with a reason body.
            GuideToggleNoSource -> BadRequests.respondWith(
                scope.client,
                HttpStatusCode.Conflict,
                buildJsonObject { put("reason", "no_source") },
            )
            else -> Errors.throwUnsupported()
        }
    }
}

/*
 * Handles the start and layout requests for a multi-screen session. One routine reads the TV
 * status on the context's dispatcher, checks the reported layout, opens a multi-screen page
 * through the page cache and records the started session. Two Ktor route handlers turn JSON
 * requests into store calls and map each store result to an HTTP response. The layout handler
 * checks the body keys, the layout name and its place keys before saving. The start handler
 * accepts only an absent, blank or empty-object body before calling the store, and every path
 * stops at the first failure.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Starts a multi-screen session once the TV reports a usable layout with every place filled in.
 */
internal fun PageStore.multiStartBlock(): suspend (() -> Unit) -> StartResult = block@{ action ->
    val status = withContext(context.dispatcher) { context.readStatus() }
    // The two failure cases return from the whole block without any page request, so only a ready
    // TV reaches layout validation.
    val ready = when (status) {
        TvNotReady -> {
            logger("kind=multi outcome=tv_not_ready")
            return@block StartFailure.TV_NOT_READY
        }
        TvUnavailable -> {
            logger("kind=multi outcome=unavailable")
            return@block StartFailure.UNAVAILABLE
        }
        is TvReady -> status
    }

    // The layout needs at least two screens, no more than the TV supports, and one filled place per screen.
    val layout = ready.layout
    // Example: a 3-screen layout on a TV with maxScreens 4 passes only if places holds exactly
    // three non-null entries; a null layout, a 1-screen layout or 3 screens with two places fails.
    val valid = layout != null &&
        layout.screens >= 2 &&
        layout.screens <= ready.maxScreens &&
        ready.places.size == layout.screens.toInt() &&
        ready.places.all { it != null }
    if (!valid) {
        logger("kind=multi outcome=invalid_places")
        return@block StartFailure.INVALID_PLACES
    }

    // A page is requested only after local validation passes, and its own INVALID_PLACES result
    // leads to the same failure as the local check.
    val opened = pageCache.request(MultiScreenRequest)
    when (opened.status) {
        OpenStatus.OPENED -> {
            // The action runs before the session state is set and before success is logged.
            action()
            // Records the session, replacing any entry that was playing before; a
            // missing session id is stored as an empty string.
            pageCache.remote.sessionState.set(StartedSession("multi", "Multi-screen", opened.sessionId ?: "", null))
            logger("kind=multi outcome=started")
            Started()
        }
        OpenStatus.INVALID_PLACES -> {
            logger("kind=multi outcome=invalid_places")
            StartFailure.INVALID_PLACES
        }
        // BUSY and OFFLINE both reach the caller as TV_NOT_READY and are logged under the same
        // outcome.
        OpenStatus.BUSY, OpenStatus.OFFLINE -> {
            logger("kind=multi outcome=tv_not_ready")
            StartFailure.TV_NOT_READY
        }
    }
}

internal val multiLayoutHandler: suspend RoutingContext.() -> Unit = handler@{
    // When the gateway or the JSON body can't be obtained, the handler returns here and writes
    // nothing more itself.
    val store = call.resolveGateway { multi as PageStore? } ?: return@handler
    val body = BadRequests.readJsonBody(call) ?: return@handler

    // Any top-level key outside allowedKeys rejects the whole body, reported under the name body.
    if (body.keys.any { it !in MultiLayouts.allowedKeys }) {
        BadRequests.badRequest(call, "body")
        return@handler
    }

    val layout = BadRequests.stringField(body, "layout")
    // The layout name must be a key of placeCounts, and its count fixes how many keys are
    // required.
    val count = layout?.let { MultiLayouts.placeCounts[it] }
    if (layout == null || count == null) {
        BadRequests.badRequest(call, "layout")
        return@handler
    }

    // One distinct, non-blank key of at most 256 characters per place of the layout.
    val keys = body["keys"] as? JsonArray
    val places: List<String>? = run {
        // Example: with a count of 2, the keys ["a","b"] pass, while ["a","a"], ["a"," "] or
        // ["a",1] give null and a bad request naming places.
        if (keys == null || keys.size != count) return@run null
        val result = ArrayList<String>(count)
        // A capacity of twice the count lets the set hold every key without resizing.
        val seen = HashSet<String>(count shl 1)
        for (element in keys) {
            val primitive = element as? JsonPrimitive
            if (primitive == null || !primitive.isString) return@run null
            val place = primitive.content
            // seen.add returns false on a repeated key, which ends validation as a failure.
            if (place.isBlank() || place.length > 256 || !seen.add(place)) return@run null
            result.add(place)
        }
        result
    }
    if (places == null) {
        BadRequests.badRequest(call, "places")
        return@handler
    }

    // SAVED gives 204, NO_SOURCE and IMPORTING give 409 with reason tv or import, UNAVAILABLE
    // gives 404, and the two invalid results give 400 naming the field.
    when (store.savePages(layout, places)) {
        LayoutResult.SAVED -> call.respond(HttpStatusCode.NoContent)
        LayoutResult.NO_SOURCE -> BadRequests.respondWith(call, HttpStatusCode.Conflict, buildJsonObject { put("reason", "tv") })
        LayoutResult.UNAVAILABLE -> call.respond(HttpStatusCode.NotFound)
        LayoutResult.IMPORTING -> BadRequests.respondWith(call, HttpStatusCode.Conflict, buildJsonObject { put("reason", "import") })
        LayoutResult.INVALID_LAYOUT -> BadRequests.badRequest(call, "layout")
        LayoutResult.INVALID_PLACES -> BadRequests.badRequest(call, "places")
    }
}

internal val multiStartHandler: suspend RoutingContext.() -> Unit = handler@{
    val store = call.resolveGateway { multi as PageStore? } ?: return@handler
    val text = call.loadBody(65536)
    // A null result from loadBody with the 65536 limit is answered as 413.
    if (text == null) {
        call.respond(HttpStatusCode.PayloadTooLarge)
        return@handler
    }

    // A body is optional, but when present it must be an empty JSON object.
    if (!text.isBlank()) {
        // Malformed JSON throws an IllegalArgumentException subtype, and a non-object or non-empty
        // object also becomes null, so each of these gives a bad request.
        val body = try {
            (Json.parseToJsonElement(text) as? JsonObject)?.takeIf { it.isEmpty() }
        } catch (e: IllegalArgumentException) {
            null
        }
        if (body == null) {
            BadRequests.badRequest(call, "body")
            return@handler
        }
    }

    // Success always answers 200 with a fixed now object whose kind and title are multi and
    // Multi-screen.
    when (store.prepareSave()) {
        is Started -> BadRequests.respondWith(
            call,
            HttpStatusCode.OK,
            buildJsonObject {
                put("now", buildJsonObject {
                    put("kind", "multi")
                    put("title", "Multi-screen")
                })
            }
        )
        StartFailure.LOCKED -> BadRequests.respondWith(call, HttpStatusCode.Forbidden, buildJsonObject { put("reason", "locked") })
        StartFailure.TV_NOT_READY -> BadRequests.respondWith(call, HttpStatusCode.Conflict, buildJsonObject { put("reason", "tv") })
        StartFailure.UNAVAILABLE -> call.respond(HttpStatusCode.NotFound)
        StartFailure.IMPORTING -> BadRequests.respondWith(call, HttpStatusCode.Conflict, buildJsonObject { put("reason", "import") })
        is RetryLater -> {
            // The header asks the client to wait one second before retrying the 429.
            call.response.header("Retry-After", 1.toString())
            call.respond(HttpStatusCode.TooManyRequests)
        }
        StartFailure.INVALID_PLACES -> BadRequests.badRequest(call, "places")
    }
}

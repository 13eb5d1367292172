package unnamed

import unnamed.HttpStatusCode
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
internal fun PageStore.multiStartBlock(): suspend (Supplier2) -> StartResult = block@{ action ->
    val status = withContext(tvLink.dispatcher) { tvLink.readStatus() }
    val ready = when (status) {
        TvNotReady -> {
            log.info("kind=multi outcome=tv_not_ready")
            return@block StartFailure.TV_NOT_READY
        }
        TvUnavailable -> {
            log.info("kind=multi outcome=unavailable")
            return@block StartFailure.UNAVAILABLE
        }
        is TvReady -> status
    }

    // The layout needs at least two screens, no more than the TV supports, and one filled place per screen.
    val layout = ready.layout
    val valid = layout != null &&
        layout.screens >= 2 &&
        layout.screens <= ready.maxScreens &&
        ready.places.size == layout.screens.toInt() &&
        ready.places.all { it != null }
    if (!valid) {
        log.info("kind=multi outcome=invalid_places")
        return@block StartFailure.INVALID_PLACES
    }

    // The TV is asked to open a session only after the local layout checks pass.
    val opened = session.request(MultiScreenRequest)
    when (opened.status) {
        OpenStatus.OPENED -> {
            // The action is committed only once the TV has opened the session; every failure
            // branch returns without committing.
            action.commit()
            // Records the session only if nothing is playing yet, so an existing entry is kept; a
            // missing session id is stored as an empty string.
            session.nowPlaying.compareAndSet(null, NowPlaying("multi", "Multi-screen", opened.sessionId ?: "", null))
            log.info("kind=multi outcome=started")
            Started()
        }
        OpenStatus.INVALID_PLACES -> {
            log.info("kind=multi outcome=invalid_places")
            StartFailure.INVALID_PLACES
        }
        OpenStatus.BUSY, OpenStatus.OFFLINE -> {
            log.info("kind=multi outcome=tv_not_ready")
            StartFailure.TV_NOT_READY
        }
    }
}

internal val multiLayoutHandler: suspend RoutingContext.() -> Unit = handler@{
    val store = call.pageStoreOrNull(MultiLayoutEndpoint) ?: return@handler
    val body = call.receiveJsonObjectOrNull() ?: return@handler

    // Any unknown top-level key rejects the body before the layout is examined.
    if (body.keys.any { it !in MultiLayouts.allowedKeys }) {
        call.respondInvalid("body")
        return@handler
    }

    val layout = body.stringOrNull("layout")
    val count = layout?.let { MultiLayouts.placeCounts[it] }
    if (layout == null || count == null) {
        call.respondInvalid("layout")
        return@handler
    }

    // One distinct, non-blank key of at most 256 characters per place of the layout.
    val keys = body["keys"] as? JsonArray
    val places: List<String>? = run {
        // The number of keys must match the layout's place count exactly.
        if (keys == null || keys.size != count) return@run null
        val result = ArrayList<String>(count)
        // Capacity is twice the place count, e.g. 4 places give 8 slots, so the set stays under
        // its default load factor and never rehashes.
        val seen = HashSet<String>(count shl 1)
        for (element in keys) {
            val primitive = element as? JsonPrimitive
            if (primitive == null || !primitive.isString) return@run null
            val place = primitive.content
            // A duplicate key makes add return false, which rejects the whole list rather than
            // dropping the repeat.
            if (place.isBlank() || place.length > 256 || !seen.add(place)) return@run null
            result.add(place)
        }
        result
    }
    if (places == null) {
        call.respondInvalid("places")
        return@handler
    }

    when (store.applyLayout(layout, places)) {
        LayoutResult.APPLIED -> call.respond(HttpStatusCode.w)
        LayoutResult.TV_NOT_READY -> call.respondJson(HttpStatusCode.E, buildJsonObject { put("reason", "tv") })
        LayoutResult.UNAVAILABLE -> call.respond(HttpStatusCode.B)
        LayoutResult.IMPORTING -> call.respondJson(HttpStatusCode.E, buildJsonObject { put("reason", "import") })
        LayoutResult.INVALID_LAYOUT -> call.respondInvalid("layout")
        LayoutResult.INVALID_PLACES -> call.respondInvalid("places")
    }
}

internal val multiStartHandler: suspend RoutingContext.() -> Unit = handler@{
    val store = call.pageStoreOrNull(MultiStartEndpoint) ?: return@handler
    val text = call.receiveTextOrNull(65536)
    if (text == null) {
        call.respond(HttpStatusCode.H)
        return@handler
    }

    // A body is optional, but when present it must be an empty JSON object.
    if (!text.isBlank()) {
        val body = try {
            (Json.parseToJsonElement(text) as? JsonObject)?.takeIf { it.isEmpty() }
        } catch (e: IllegalArgumentException) {
            null
        }
        if (body == null) {
            call.respondInvalid("body")
            return@handler
        }
    }

    when (store.startMulti()) {
        is Started -> call.respondJson(
            HttpStatusCode.t,
            buildJsonObject {
                put("now", buildJsonObject {
                    put("kind", "multi")
                    put("title", "Multi-screen")
                })
            }
        )
        StartFailure.LOCKED -> call.respondJson(HttpStatusCode.A, buildJsonObject { put("reason", "locked") })
        StartFailure.TV_NOT_READY -> call.respondJson(HttpStatusCode.E, buildJsonObject { put("reason", "tv") })
        StartFailure.UNAVAILABLE -> call.respond(HttpStatusCode.B)
        StartFailure.IMPORTING -> call.respondJson(HttpStatusCode.E, buildJsonObject { put("reason", "import") })
        is RetryLater -> {
            // Tells the client to retry after one second.
            call.response.header("Retry-After", 1.toString())
            call.respond(HttpStatusCode.L)
        }
        StartFailure.INVALID_PLACES -> call.respondInvalid("places")
    }
}

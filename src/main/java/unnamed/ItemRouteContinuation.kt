/*
 * Handles two playback routes: one reads a JSON body naming a channel, film or episode, validates
 * every field, builds the matching PlaybackItem and asks the gateway for availability; the other
 * verifies the request and stops playback. Both pass the gateway's DocumentInfo result to a mapper
 * that turns each known outcome into an HTTP status, with a small JSON reason body for the locked
 * and conflict cases. Each validation failure sends a bad request naming the offending field and
 * returns at once, so later steps never see partial input.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingCall
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal suspend fun routeItem(y: RouteScope) {
    val client = y.client
    // A null gateway ends the handler here, before the body is read.
    val w = client.resolveGateway { play } ?: return

    val ij = BadRequests.readJsonBody(client)
    if (ij == null) return

    // The kind chooses both the set of allowed body keys and, below, which item type is built.
    val s = BadRequests.stringField(ij, "kind")
    val kinds = when (s) {
        "channel" -> KindSets.channel
        "film" -> KindSets.film
        "episode" -> KindSets.episode
        else -> null
    }
    if (kinds == null) {
        BadRequests.badRequest(client, "kind")
        return
    }

    // Rejects the whole body if even one key lies outside the set chosen for this kind, so unknown
    // fields are never silently ignored.
    if (ij.keys.any { it !in kinds }) {
        BadRequests.badRequest(client, "body")
        return
    }

    // Keys longer than 256 characters are treated like a missing key.
    val s1 = BadRequests.stringField(ij, "key")?.takeIf { it.length <= 256 }
    if (s1 == null) {
        BadRequests.badRequest(client, "key")
        return
    }

    val item: PlaybackItem
    // Each kind adds its own required fields; the else branch mirrors the earlier kind check.
    when (s) {
        "channel" -> {
            item = ChannelPlaybackItem(s1)
        }
        "film" -> {
            val b = KindSets.readFromStart(ij)
            if (b == null) {
                BadRequests.badRequest(client, "fromStart")
                return
            }
            item = FilmPlaybackItem(s1, b)
        }
        "episode" -> {
            val s2 = BadRequests.stringField(ij, "series")?.takeIf { it.length <= 256 }
            if (s2 == null) {
                BadRequests.badRequest(client, "series")
                return
            }
            // Series is checked before fromStart, so a body missing both is reported as a series
            // error.
            val b = KindSets.readFromStart(ij)
            if (b == null) {
                BadRequests.badRequest(client, "fromStart")
                return
            }
            item = EpisodePlaybackItem(s2, s1, b)
        }
        else -> {
            BadRequests.badRequest(client, "kind")
            return
        }
    }

    val lv = w.resolveAvailability(item)
    handleItemResult(client, lv)
}

internal suspend fun routeItemOther(y: RouteScope) {
    val client = y.client
    val w = client.resolveGateway { play } ?: return

    val flag = BadRequests.verifyRequest(client)
    if (!flag) return

    val lv = w.stopPlayback()
    handleStopResult(client, lv)
}

/**
 * Maps availability outcomes to responses: a started event returns 200 with its kind and title
 * nested under "now", as {"now":{"kind":...,"title":...}}.
 */
private suspend fun handleItemResult(client: RoutingCall, lv: DocumentInfo) {
    if (lv is StartedEvent) {
        val map = LinkedHashMap<String, JsonElement>()
        val map1 = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString(lv.kind, "kind", map1)
        EntityBuilders.putString(lv.title, "title", map1)
        map["now"] = JsonObject(map1)
        val ij: JsonObject = JsonObject(map)
        BadRequests.respondWith(client, HttpStatusCode.OK, ij)
    } else if (lv == AcceptedResult) {
        client.respond(HttpStatusCode.Accepted, errorCodeTypeInfo())
    } else if (lv == LockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("locked", "reason", map)
        BadRequests.respondWith(client, HttpStatusCode.Locked, JsonObject(map))
    } else if (lv == RejectedResult) {
        client.respond(HttpStatusCode.NotFound, errorCodeTypeInfo())
    } else if (lv == ImportBlockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("import", "reason", map)
        BadRequests.respondWith(client, HttpStatusCode.Conflict, JsonObject(map))
    } else if (lv == TvBlockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("tv", "reason", map)
        BadRequests.respondWith(client, HttpStatusCode.Conflict, JsonObject(map))
    } else if (lv is TooSoon) {
        // Retry-After is given in seconds, asking the client to wait one second.
        client.response.headers.append("Retry-After", 1.toString())
        client.respond(HttpStatusCode.TooManyRequests, errorCodeTypeInfo())
    } else {
        // Any other outcome is passed to Errors.throwUnsupported and gets no response here.
        Errors.throwUnsupported()
    }
}

private suspend fun handleStopResult(client: RoutingCall, lv: DocumentInfo) {
    // Unlike the item route, a started event answers 202 here, the same as a plain accept.
    if (lv == AcceptedResult || lv is StartedEvent) {
        client.respond(HttpStatusCode.Accepted, errorCodeTypeInfo())
    } else if (lv == TvBlockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("tv", "reason", map)
        BadRequests.respondWith(client, HttpStatusCode.Conflict, JsonObject(map))
    } else if (lv == ImportBlockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("import", "reason", map)
        BadRequests.respondWith(client, HttpStatusCode.Conflict, JsonObject(map))
    } else if (lv == LockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("locked", "reason", map)
        BadRequests.respondWith(client, HttpStatusCode.Locked, JsonObject(map))
    } else if (lv == RejectedResult) {
        client.respond(HttpStatusCode.NotFound, errorCodeTypeInfo())
    } else if (lv is TooSoon) {
        client.response.headers.append("Retry-After", 1.toString())
        client.respond(HttpStatusCode.TooManyRequests, errorCodeTypeInfo())
    } else {
        Errors.throwUnsupported()
    }
}

/**
 * Builds the type info passed with bare status responses, where the HttpStatusCode itself is the
 * response message.
 */
private fun errorCodeTypeInfo(): TypeInfo {
    var eo: KType? = null
    // The type lookup may fail; the response then goes out without it
    try {
        eo = typeOf<HttpStatusCode>()
    } catch (e: Throwable) {}
    return TypeInfo(HttpStatusCode::class, eo)
}

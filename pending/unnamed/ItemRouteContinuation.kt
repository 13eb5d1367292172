package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import kotlin.reflect.KType

internal suspend fun routeItem(y: RouteScope) {
    val client = y.client
    val w = HttpRequests.resolveGateway(client, ItemGatewayLookup.instance) as ContentAvailability? ?: return

    val ij = JsonUtil.readBody(client) as JsonObject?
    if (ij == null) return

    val s = JsonUtil.getString(ij, "kind")
    // An unknown or missing kind is rejected before any other field is checked.
    val kinds = when (s) {
        "channel" -> KindSets.channel
        "film" -> KindSets.film
        "episode" -> KindSets.episode
        else -> null
    }
    if (kinds == null) {
        JsonUtil.requireField(client, "kind")
        return
    }

    // Every top-level field must be in the set for this kind, so each set has to list "kind" and
    // "key" too. An unexpected field is reported against "body".
    if (ij.content.keys.any { it !in kinds }) {
        JsonUtil.requireField(client, "body")
        return
    }

    // A key longer than 256 characters is rejected the same way as a missing one.
    val s1 = JsonUtil.getString(ij, "key")?.takeIf { it.length <= 256 }
    if (s1 == null) {
        JsonUtil.requireField(client, "key")
        return
    }

    val item: PlaybackItem
    when (s) {
        "channel" -> {
            item = ChannelPlaybackItem(s1)
        }
        "film" -> {
            val b = KindSets.readFromStart(ij)
            if (b == null) {
                JsonUtil.requireField(client, "fromStart")
                return
            }
            item = FilmPlaybackItem(s1, b)
        }
        "episode" -> {
            // The series name has the same 256-character limit as the key.
            val s2 = JsonUtil.getString(ij, "series")?.takeIf { it.length <= 256 }
            if (s2 == null) {
                JsonUtil.requireField(client, "series")
                return
            }
            val b = KindSets.readFromStart(ij)
            if (b == null) {
                JsonUtil.requireField(client, "fromStart")
                return
            }
            // The series comes first, then the key.
            item = EpisodePlaybackItem(s2, s1, b)
        }
        else -> {
            // Only reachable if this list of kinds gets out of step with the one above.
            JsonUtil.requireField(client, "kind")
            return
        }
    }

    val lv = w.resolveAvailability(item)
    handleItemResult(client, lv)
}

internal suspend fun routeItemOther(y: RouteScope) {
    val client = y.client
    val w = HttpRequests.resolveGateway(client, StopGatewayLookup.instance) as ContentAvailability? ?: return

    // A false flag ends the call without stopping playback.
    val flag = JsonUtil.readFlag(client) as Boolean
    if (!flag) return

    val lv = w.stopPlayback()
    handleStopResult(client, lv)
}

private suspend fun handleItemResult(client: Client, lv: DocumentInfo) {
    if (lv is StartedEvent) {
        val map = LinkedHashMap<String, JsonElement>()
        val map1 = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString(lv.kind, "kind", map1)
        EntityBuilders.putString(lv.title, "title", map1)
        // The started response nests the item, e.g. {"now":{"kind":"film","title":"..."}}.
        map["now"] = JsonObject(map1)
        val ij: JsonObject = JsonObject(map)
        JsonUtil.respond(client, ErrorCode.started, ij)
    } else if (lv == AcceptedResult) {
        client.respondWithType(ErrorCode.accepted, errorCodeTypeInfo())
    } else if (lv == LockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("locked", "reason", map)
        JsonUtil.respond(client, ErrorCode.locked, JsonObject(map))
    } else if (lv == RejectedResult) {
        client.respondWithType(ErrorCode.rejected, errorCodeTypeInfo())
    } else if (lv == ImportBlockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("import", "reason", map)
        JsonUtil.respond(client, ErrorCode.blocked, JsonObject(map))
    } else if (lv == TvBlockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("tv", "reason", map)
        JsonUtil.respond(client, ErrorCode.blocked, JsonObject(map))
    } else if (lv is BusyResult) {
        // A busy gateway asks the client to retry after one second.
        HeaderUtil.append(client.responseHeaders(), "Retry-After", 1.toString())
        client.respondWithType(ErrorCode.busy, errorCodeTypeInfo())
    } else {
        // Any result not handled above throws instead of sending a response.
        Errors.throwUnsupported()
    }
}

private suspend fun handleStopResult(client: Client, lv: DocumentInfo) {
    // Stopping while something has started is answered as accepted, without the "now" body.
    if (lv == AcceptedResult || lv is StartedEvent) {
        client.respondWithType(ErrorCode.accepted, errorCodeTypeInfo())
    } else if (lv == TvBlockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("tv", "reason", map)
        JsonUtil.respond(client, ErrorCode.blocked, JsonObject(map))
    } else if (lv == ImportBlockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("import", "reason", map)
        JsonUtil.respond(client, ErrorCode.blocked, JsonObject(map))
    } else if (lv == LockedResult) {
        val map = LinkedHashMap<String, JsonElement>()
        EntityBuilders.putString("locked", "reason", map)
        JsonUtil.respond(client, ErrorCode.locked, JsonObject(map))
    } else if (lv == RejectedResult) {
        client.respondWithType(ErrorCode.rejected, errorCodeTypeInfo())
    } else if (lv is BusyResult) {
        HeaderUtil.append(client.responseHeaders(), "Retry-After", 1.toString())
        client.respondWithType(ErrorCode.busy, errorCodeTypeInfo())
    } else {
        Errors.throwUnsupported()
    }
}

private fun errorCodeTypeInfo(): TypeInfo {
    val lm = ReflectionHolder.factory.classOf(ErrorCode::class.java)
    var eo: KType? = null
    // The type lookup may fail; the response then goes out without it
    try {
        eo = ReflectionHolder.typeOf(ErrorCode::class.java)
    } catch (e: Throwable) {}
    return TypeInfo(lm, false, eo)
}

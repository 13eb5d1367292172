/*
 * Serves a paged list of a series' episodes as JSON. It first needs a VOD gateway, then checks the
 * series, season and offset query parameters and answers bad requests before any loading. Next it
 * runs EpisodeListLoader on the repository's syncQueue and answers 404 when the loader returns
 * null. Otherwise it maps the loaded details, resume point, season counts and episode page to
 * short JSON keys and sends them with status 200.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import java.util.ArrayList
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun seriesEpisodes(ctx: SegmentHolder) {
    val client = ctx.client
    // Without a VOD gateway the call is answered 404 (resolveGateway) and nothing else is written.
    val contentRepository = client.resolveGateway { vod as ContentRepository2? } ?: return
    val params = client.request.queryParameters

    var seriesId = params.get("series")
    // A blank id or one longer than 256 characters is handled like a missing one and rejected as
    // "series".
    if (seriesId == null || seriesId.isBlank() || seriesId.length > 256) {
        seriesId = null
    }
    if (seriesId == null) {
        BadRequests.badRequest(client, "series")
        return
    }

    var season: Int? = null
    val seasonStr = params.get("season")
    // An absent or empty season passes null to the loader, so no season is picked; any given value
    // must be an integer from 0 to 999.
    if (!seasonStr.isNullOrEmpty()) {
        season = seasonStr.toIntOrNull()
        if (season == null || season < 0 || season >= 1000) {
            BadRequests.badRequest(client, "season")
            return
        }
    }

    var offset = 0
    val offsetStr = params.get("offset")
    if (!offsetStr.isNullOrEmpty()) {
        val parsedOffset = offsetStr.toIntOrNull()
        // The accepted offset range is 0 to 200000 inclusive, so "200000" passes and "200001" or
        // "-1" is rejected.
        if (parsedOffset == null || parsedOffset < 0 || parsedOffset >= 200001) {
            BadRequests.badRequest(client, "offset")
            return
        }
        offset = parsedOffset
    }

    val action = EpisodeListLoader(contentRepository, seriesId, season, offset)
    val details = withContext(contentRepository.syncQueue) { action() }

    // A null result from the loader is answered 404 with no body.
    if (details == null) {
        client.respond(HttpStatusCode.NotFound)
        return
    }

    val total = details.total
    val episodes = details.episodes
    // For example, offset 40 with 20 episodes and total 100 gives 60 < 100, so "more" is sent; at
    // offset 80 it is left out.
    val more = episodes.size + offset < total

    val progressObj = details.continueProgress
    val seasons = details.seasonSummaries

    // Build continue object, only when there is progress to resume
    val continueObj = if (progressObj != null) {
        buildJsonObject {
            put("key", progressObj.key)
            put("s", progressObj.seasonNumber)
            put("e", progressObj.episode)
            // Boolean flags are written only when true, and nullable fields are left out rather
            // than sent as null, here and in the episode entries.
            if (progressObj.resume) put("resume", true)
            if (progressObj.position != null) put("pos", progressObj.position)
        }
    } else {
        null
    }

    // Build seasons array
    val seasonValues = ArrayList<JsonObject>()
    for (seasonSummary in seasons) {
        seasonValues.add(buildJsonObject {
            put("s", seasonSummary.season)
            put("count", seasonSummary.count)
        })
    }

    // Build episodes array
    val episodeValues = ArrayList<JsonObject>()
    for (detailsEntry in episodes) {
        episodeValues.add(buildJsonObject {
            put("key", detailsEntry.key)
            put("e", detailsEntry.number)
            if (detailsEntry.title != null) put("title", detailsEntry.title)
            if (detailsEntry.duration != null) put("dur", detailsEntry.duration)
            if (detailsEntry.position != null) put("pos", detailsEntry.position)
            if (detailsEntry.watched) put("watched", true)
        })
    }

    val result = buildJsonObject {
        put("title", details.title)
        if (details.year != null) put("year", details.year)
        put("state", details.state.code)
        if (continueObj != null) put("continue", continueObj)
        put("seasons", JsonArray(seasonValues))
        if (details.season != null) put("season", details.season)
        put("total", total)
        put("offset", offset)
        put("episodes", JsonArray(episodeValues))
        if (more) put("more", true)
    }

    BadRequests.respondWith(client, HttpStatusCode.OK, result)
}

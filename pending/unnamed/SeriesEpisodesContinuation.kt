package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

import java.util.ArrayList
import kotlin.coroutines.coroutineContext

// Scrolls the list to the given item, waits for the next frame and then focuses that item if it has a focus target.
suspend fun scrollToAndFocus(screen: FocusableList, index: Int) {
    screen.listState.scrollToItem(index)
    // Waits one frame so the scrolled-to item is laid out before its focus target is looked up; an
    // index without a target is left unfocused.
    FrameClocks.of(coroutineContext).withFrame { }
    val target = screen.focusTargets.getOrNull(index)
    if (target != null) {
        target.requestFocus()
    }
}

// For a valid index, waits for the next frame and then runs the action currently held by the state.
suspend fun runPendingAction(actionState: ActionState, index: Int) {
    // A negative index returns at once, without waiting a frame or running the action.
    if (index < 0) return
    awaitNextFrame()
    val action by actionState
    action.execute()
}

suspend fun seriesEpisodes(ctx: CallContext) {
    val client = ctx.client
    // Without a repository this returns before writing any response.
    val contentRepository = ContentRepository2.lookup(client, SeriesKey.default) ?: return
    val params = client.config().params

    var seriesId = params.get("series")
    // A blank value or one over 256 characters is treated as missing and rejected as "series".
    if (seriesId == null || seriesId.isBlank() || seriesId.length > 256) {
        seriesId = null
    }
    if (seriesId == null) {
        JsonUtil.badRequest(client, "series")
        return
    }

    var season: Int? = null
    val seasonStr = params.get("season")
    // An absent or empty season means no season filter; otherwise only 0 through 999 are accepted.
    if (!seasonStr.isNullOrEmpty()) {
        season = CountryValidator.parse(seasonStr)
        if (season == null || season < 0 || season >= 1000) {
            JsonUtil.badRequest(client, "season")
            return
        }
    }

    var offset = 0
    val offsetStr = params.get("offset")
    if (!offsetStr.isNullOrEmpty()) {
        val parsedOffset = CountryValidator.parse(offsetStr)
        // Offset must be 0 through 200000; absent or empty means 0.
        if (parsedOffset == null || parsedOffset < 0 || parsedOffset >= 200001) {
            JsonUtil.badRequest(client, "offset")
            return
        }
        offset = parsedOffset
    }

    val action = FetchSeasonsAction(contentRepository, seriesId, season, offset, null)
    val details = AsyncBuilder.load(contentRepository.context, action)

    if (details == null) {
        client.respondError(ErrorCode.NOT_FOUND)
        return
    }

    val total = details.total
    val episodes = details.episodes
    // More pages exist when this page ends before total, e.g. offset 40 plus 20 episodes gives 60
    // < 75, so "more" is true.
    val more = episodes.size + offset < total

    val progressObj = details.continueProgress
    val seasons = details.seasonSummaries

    // Build continue object, only when there is progress to resume
    val continueObj = if (progressObj != null) {
        JsonBuilder().apply {
            putString("key", progressObj.key)
            JsonEpisodeWriter.write(progressObj.season, this@apply, "s")
            JsonEpisodeWriter.write(progressObj.episode, this@apply, "e")
            // "resume" and "watched" are written only when true, so a reader treats their absence
            // as false.
            if (progressObj.resume) putBoolean("resume", true)
            if (progressObj.position != null) putInt("pos", progressObj.position)
        }.build()
    } else {
        null
    }

    // Build seasons array
    val seasonValues = ArrayList<JsonObject>()
    for (seasonSummary in seasons) {
        val builder = JsonBuilder()
        JsonEpisodeWriter.write(seasonSummary.number, builder, "s")
        builder.putInt("count", seasonSummary.count)
        seasonValues.add(builder.build())
    }

    // Build episodes array
    val episodeValues = ArrayList<JsonObject>()
    for (detailsEntry in episodes) {
        val builder = JsonBuilder()
        builder.putString("key", detailsEntry.key)
        JsonEpisodeWriter.write(detailsEntry.number, builder, "e")
        if (detailsEntry.title != null) builder.putString("title", detailsEntry.title)
        if (detailsEntry.duration != null) builder.putInt("dur", detailsEntry.duration)
        if (detailsEntry.position != null) builder.putInt("pos", detailsEntry.position)
        if (detailsEntry.watched) builder.putBoolean("watched", true)
        episodeValues.add(builder.build())
    }

    val result = JsonBuilder().apply {
        putString("title", details.title)
        if (details.year != null) putInt("year", details.year)
        putString("state", details.state.code)
        if (continueObj != null) put("continue", continueObj)
        put("seasons", JsonArray(seasonValues))
        if (details.season != null) putInt("season", details.season)
        putInt("total", total)
        putInt("offset", offset)
        put("episodes", JsonArray(episodeValues))
        if (more) putBoolean("more", true)
    }.build()

    JsonUtil.respond(client, ErrorCode.OK, result)
}

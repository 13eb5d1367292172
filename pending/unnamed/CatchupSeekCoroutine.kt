package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Debounce: a newer seek changes originMillis during the 400 ms wait, and this call then does
 * nothing.
 */
internal suspend fun CatchupController.seekFromCatchup(origin: Long, channelId: String, programme: CatchupProgramme) {
    delay(400L)
    if (origin != originMillis) return
    val playback = stateFlow.value.takeIf { it.phase is PlayingState } ?: return
    if (playback.channelKey != channelId) return
    val currentMs = playback.effectiveCurrentUtcMs
    // A position within 10 s of the wall clock counts as live, so playback resets to live instead
    // of starting catchup.
    if (currentMs >= clock.millis() - 10_000L) {
        reset(channelId, null)
        return
    }
    val progEntry = try {
        scheduleLookup.findProgramAt(channelId, currentMs)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Log.w("NorveRio/Catchup", "seek programme lookup failed: " + ErrorClassifier.classifyException(error))
        null
    }
    // Checked again because the lookup suspends and a newer seek may have started meanwhile.
    if (origin != originMillis) return
    // When the lookup fails or finds nothing, the programme fields from the current playback are
    // used.
    startCatchup(
        channelId,
        playback.channelName,
        programme,
        currentMs,
        progEntry?.title ?: playback.programmeTitle,
        progEntry?.startUtc?.toEpochMilli() ?: playback.programmeStartUtcMs,
        progEntry?.stopUtc?.toEpochMilli() ?: playback.programmeStopUtcMs,
        playback.origin,
        false,
        false,
        false,
    )
}

internal suspend fun PlacementRepository.applyMove(
    itemKind: String,
    itemKey: String,
    targetKey: String,
    position: Long,
): MoveOutcome {
    // With no active source, the move is refused without touching the database.
    val sourceId = activeSource.currentSourceId() ?: return MoveOutcome.REFUSED
    val fingerprint = sourceFingerprint()
    // The transaction reports its result as a code: 1 moved, 2 restored, 3 unchanged.
    return when (database.placementDao().move(itemKind, itemKey, targetKey, position, fingerprint, sourceId)) {
        1 -> MoveOutcome.MOVED
        2 -> MoveOutcome.RESTORED_TO_ORIGINAL
        3 -> MoveOutcome.NO_OP
        else -> MoveOutcome.REFUSED
    }
}

internal suspend fun FilmPlaybackResolver.resolveFilmTarget(sourceId: Long, filmKey: String): PlaybackTarget? {
    val row = database.filmDao().findStreamRow(sourceId, filmKey) ?: return null
    val ref = row.directRef
    // A direct reference takes precedence over the Xtream stream id and extension.
    if (ref != null) {
        val url = resolveUrl(ref, UrlKind.FILM_URL) ?: return null
        val target = StreamUrlParser.parse(url)
        // A user agent carried in the URL wins over the source's default.
        if (target.userAgent != null) return target
        return target.withUserAgent(userAgentFor(sourceId))
    }
    // A negative stream id, a bad extension or missing credentials all give null rather than a
    // malformed URL.
    val streamId = row.streamId?.takeIf { it >= 0L } ?: return null
    val extension = row.containerExtension?.takeIf { it.isContainerExtension() } ?: return null
    val credentials = xtreamCredentials(sourceId) ?: return null
    require(streamId >= 0L) { "stream id must not be negative" }
    require(extension.isContainerExtension()) { "not a container extension" }
    val base = XtreamUrls.baseUrl(credentials.serverUrl)
    val username = XtreamUrls.encodeSegment(credentials.username)
    val password = XtreamUrls.encodeSegment(credentials.password)
    // For example, stream 123 with extension mkv gives base/movie/user/pass/123.mkv, with user and
    // pass encoded as path segments.
    val url = "$base/movie/$username/$password/$streamId.$extension"
    return PlaybackTarget(4, url, credentials.userAgent)
}

/** A container extension is 1 to 8 ASCII letters or digits. */
private fun String.isContainerExtension(): Boolean =
    length in 1..8 && all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }

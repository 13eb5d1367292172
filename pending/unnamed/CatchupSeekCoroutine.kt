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

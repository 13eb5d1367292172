package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Debounce: a newer seek cancels this call during the 400 ms wait, and a start, pause or reset
 * meanwhile changes the generation, and this call then does nothing.
 */
internal suspend fun CatchupController.seekFromCatchup(origin: Long, channelId: String, programme: CatchupInfo) {
    delay(400L)
    if (origin != generation) return
    val playback = (stateFlow.value as CatchupState).takeIf { it.phase is PlayingState } ?: return
    if (playback.channelKey != channelId) return
    val currentMs = playback.effectiveCurrentUtcMs
    // A position within 10 s of the wall clock counts as live, so playback resets to live instead
    // of starting catchup.
    if (currentMs >= clock.millis() - 10_000L) {
        fallBackToLive(channelId, null)
        return
    }
    val progEntry = try {
        sessionHolder.findProgramAt(channelId, currentMs)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Log.w("NorveRio/Catchup", "seek programme lookup failed: " + StatusLabels.classifyException(error))
        null
    }
    // Checked again because the lookup suspends and a start, pause or reset may have come meanwhile.
    if (origin != generation) return
    // When the lookup fails or finds nothing, the programme fields from the current playback are
    // used.
    startCatchup(
        channelId,
        playback.channelName,
        programme,
        currentMs,
        progEntry?.title ?: playback.programmeTitle,
        progEntry?.start?.toEpochMilli() ?: playback.programmeStartUtcMs,
        progEntry?.end?.toEpochMilli() ?: playback.programmeStopUtcMs,
        playback.origin,
        false,
        false,
        false,
    )
}

/**
 * The catch-up seek's job (PlayerActionFunction 10 launches it, the completion argument null): the
 * seek of generation [generation] on [channelKey]'s archive ([programme]), once the presses stop.
 */
class CatchupSeekCoroutine(
    private val generation: Long,
    private val controller: CatchupController,
    private val channelKey: String,
    private val programme: CatchupInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.seekFromCatchup(generation, channelKey, programme)
    }
}

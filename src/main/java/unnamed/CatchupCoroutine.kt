package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The catch-up controller's two jobs (CatchupPlayback launches them; the completion argument is
 * null there):
 * - the playhead tick (id, controller): once a second, while the catch-up of generation [id] plays,
 *   the state's playhead follows the player (CatchupController.computePosition; a seek keeps the
 *   displayed playhead where it put it);
 * - the play-on (controller, playback, position): the programme's archive ended behind live, so the
 *   archive goes on from [positionMs] with the programme that was on then (looked up in the guide;
 *   none found leaves the title and times unknown). A failed play-on falls back to live.
 */
class CatchupCoroutine private constructor(
    private val id: Long,
    private val controller: CatchupController,
    private val playback: CatchupPlayback?,
    private val positionMs: Long,
) : suspend (CoroutineScope) -> Unit {

    constructor(id: Long, controller: CatchupController, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(id, controller, null, 0L)

    constructor(
        controller: CatchupController,
        playback: CatchupPlayback,
        positionMs: Long,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") kind: Byte,
    ) : this(playback.id, controller, playback, positionMs)

    override suspend fun invoke(scope: CoroutineScope) {
        val playback = playback
        if (playback == null) tick() else playOn(playback)
    }

    private suspend fun tick() {
        while (controller.generation == id) {
            delay(1_000L)
            if (controller.generation != id) return
            val state = controller.stateFlow.value as CatchupState
            if (state.phase is PlayingState) {
                val playhead = controller.computePosition(state)
                controller.stateFlow.value = CatchupState.copy(state, null, playhead,
                    if (state.seeking) state.displayPlayheadUtcMs else playhead, false, false, 3711)
            }
        }
    }

    private suspend fun playOn(playback: CatchupPlayback) {
        val key = playback.contentId
        val entry = try {
            controller.sessionHolder.findProgramAt(key, positionMs)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.w("NorveRio/Catchup", "play-on programme lookup failed: " + error.javaClass.simpleName)
            null
        }
        if (controller.generation != id) return
        controller.startCatchup(key, playback.seriesRowId, playback.policy, positionMs, entry?.title,
            entry?.start?.toEpochMilli(), entry?.end?.toEpochMilli(), playback.programme, false, true, false)
    }
}

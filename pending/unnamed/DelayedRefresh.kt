/*
 * After a 300 ms pause, copies the current UI lineup into the lineup clock, then retunes if the
 * session is tracked.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun PlayerViewModel.refreshLineupClock(
    sessionTracked: Boolean,
    channel: PlayerChannel,
    atMs: Long,
    endMs: Long?,
    onTuned: TuneCallback,
) {
    delay(300L)
    lineupClock.lineup = uiState.value.lineup
    if (sessionTracked) {
        tune(channel, atMs, endMs, onTuned = onTuned)
    }
}

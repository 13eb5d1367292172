/*
 * Asks clock for a ContentSource using timing.millis, then switches to the main dispatcher. There
 * it runs ProgramResultHandler for a ProgramSource or PlaylistResultHandler for a PlaylistSource,
 * each given the shared store, state and UI callbacks. Any other source returns without doing
 * anything.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCoordinator(
    val clock: suspend (Long) -> ContentSource,
    val timing: TimingSnapshot,
    val store: PlayerHolder,
    val logSink: PlayerState,
    val layoutReader: SessionHolder,
    val options: NavigatorHandle,
    val onSuccess: UiState,
    val onFailure: UiState,
    val places: RouteRestorer,
    val onInvalid: UiState,
) {
    suspend operator fun invoke() {
        // clock runs in the caller's context; only the chosen handler runs on Main.
        val outcome = clock(timing.millis)
        if (outcome is ProgramSource) {
            withContext(
                Dispatchers.Main,
                ProgramResultHandler(store, logSink, layoutReader, outcome, options, onSuccess, onFailure)
            )
        } else if (outcome is PlaylistSource) {
            withContext(
                Dispatchers.Main,
                PlaylistResultHandler(store, options, logSink, layoutReader, places, onInvalid, outcome, onSuccess)
            )
        }
    }
}

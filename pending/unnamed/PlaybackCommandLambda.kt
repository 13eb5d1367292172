/*
 * Runs one playback command at a fixed position on the player's playbackState. Variant 0 hands it
 * a user-input seek block; other variants seek directly.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 0 = handle(UserInput, seek block). 1 = seek(true).
 * 2 = seek(false).
 */
private class PlaybackCommandLambda(
    private val player: PlaybackPlayer,
    private val position: Long,
    private val variant: Int,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Any variant other than 0 or 1 takes the seek(position, false) path.
        when (variant) {
            0 -> player.playbackState.handle(PlaybackSource.UserInput, SeekBlock(position, null, 3))
            1 -> player.playbackState.seek(position, true)
            else -> player.playbackState.seek(position, false)
        }
    }
}

package unnamed

// MultiViewController's media-session lines, split off with their lines kept: they wait on the
// media session's state holder (RequestStateHolder), its state (MediaSessionState) and callback
// (FilterContext), which are still in pending/. The controller has no bound player until then.

internal fun MultiViewController.clearMediaSession(mediaSession: RequestStateHolder, boundPlayer: Any?) {
    // With a bound player, the media session is cleared only if its callback belongs to that
    // player. Without one, it is cleared unconditionally.
    val player = boundPlayer
    if (player != null) {
        if (mediaSession.pendingCallback?.owner === player) {
            mediaSession.queuedState = MediaSessionState.NONE
            mediaSession.pendingCallback = null
            mediaSession.publishState()
        }
    } else {
        mediaSession.queuedState = MediaSessionState.NONE
        mediaSession.pendingCallback = null
        mediaSession.publishState()
    }
}

internal fun MultiViewController.publishMediaSession(mediaSession: RequestStateHolder, boundPlayer: Any?, h: Long?, z: Int?) {
    boundPlayer?.let { player ->
        h?.let { token ->
            val soundTileEntry = z?.let { primary ->
                tiles.getOrNull(primary)
            }
            val soundPlaybackState = soundTileEntry?.state?.playback
            // No sound tile maps to ERROR.
            val playbackState = when (soundPlaybackState) {
                PlayerState2.PLAYING -> PlaybackState2.PLAYING
                PlayerState2.LOADING,
                PlayerState2.RETRYING,
                -> PlaybackState2.BUFFERING
                PlayerState2.FAILED,
                PlayerState2.REFUSED,
                -> PlaybackState2.ERROR
                null -> PlaybackState2.ERROR
            }
            // With no sound tile, the title comes from the first tile.
            val tile = soundTileEntry ?: tiles.firstOrNull()
            val w = MediaSessionState(
                MediaType.MULTI_SCREEN,
                tile?.source?.key,
                tile?.source?.label ?: "",
                playbackState,
                true,
            )
            // The release callback carries this token, so it cannot tear down a later session.
            val y = FilterContext(player, { publishState() }, { releaseSession(token) })
            if (w.isActive) {
                mediaSession.queuedState = w
                mediaSession.pendingCallback = y
                mediaSession.savedState = MediaSessionState.NONE
                mediaSession.savedCallback = null
            } else if (mediaSession.pendingCallback?.owner === y.owner) {
                mediaSession.queuedState = MediaSessionState.NONE
                mediaSession.pendingCallback = null
            }
            mediaSession.publishState()
        }
    }
}

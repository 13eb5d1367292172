package unnamed

/**
 * Live position-fetch: asks the player for the position, stores the offset it reports
 * and returns the position.
 */
suspend fun PlaybackController.LivePositionFetch(
    startMillis: Long,
    endMillis: Long,
    channelId: String,
    info: CatchupInfo,
    origin: CatchupOrigin,
): Any? {
    val sessionManager = playerController
    val startedAt = clock.millis()
    // Only PAUSED_LIVE counts as paused. Every other origin passes false.
    val paused = (origin == CatchupOrigin.PAUSED_LIVE)
    val fetched = sessionManager.openDevice(
        channelId,
        info,
        startMillis,
        endMillis,
        startedAt,
        paused,
    )
    // The offset is stored before the position is returned, so callers see both values from the
    // same fetch.
    offsetMillis = fetched.offsetMillis
    return fetched.position
}

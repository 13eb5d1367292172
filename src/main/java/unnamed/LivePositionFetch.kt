package unnamed

import kotlin.coroutines.Continuation

/**
 * Live position-fetch: asks the player for the position, stores the offset it reports
 * and returns the position.
 *
 * CatchupController.startCatchup hands it to ZapController.openVod as the item's source (the last
 * constructor argument is the suspend lambda's completion, null there); its receiver, which the
 * first commit calls PlaybackController, is the catch-up controller, whose player controller is the
 * zap controller.
 */
class LivePositionFetch(
    private val controller: CatchupController,
    private val startMillis: Long,
    private val endMillis: Long,
    private val channelId: String,
    private val info: CatchupInfo,
    private val origin: CatchupOrigin,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = controller.LivePositionFetch(startMillis, endMillis, channelId, info, origin)
}

suspend fun CatchupController.LivePositionFetch(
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

/**
 * What a catch-up open plays: the archive stream of the programme ([position], null when the
 * channel has none that can be built) and the player position that stands for the requested start
 * ([offsetMillis]).
 */
class CatchupSource(@JvmField val position: StreamRequest?, @JvmField val offsetMillis: Long)

/**
 * Opens [channelId]'s archive from [startMillis] for [durationSeconds] ([info] says how its address
 * is built; ChannelStreams.catchupRequest). The archive stream starts at the requested start, so the
 * player's position 0 stands for it. [startedAt] and [paused] (a paused live channel resumed) do not
 * change the address.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun ZapController.openDevice(
    channelId: String,
    info: CatchupInfo,
    startMillis: Long,
    durationSeconds: Long,
    startedAt: Long,
    paused: Boolean,
): CatchupSource = CatchupSource((channels as ChannelStreams).catchupRequest(channelId, info, startMillis, durationSeconds), 0L)

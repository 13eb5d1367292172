package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The phone's play gateway (PhoneGateways.play, /api/{t}/play and /play/stop). It holds the
 * context its payload lookups run on ([dispatcher]) and the outcome log ([logger], lines
 * "kind=... outcome=..."), as VodMoveSync.moveRecord reads them, and the TV side's readers of what
 * the phone may play there ([status]) and of what plays now ([session]), which the phone's state
 * shows under "play" and "now".
 */
class ContentAvailability(
    val dispatcher: CoroutineContext,
    val logger: (String) -> Unit,
    val status: suspend () -> PlayStatus?,
    val session: suspend () -> NowPlaying?,
) {
    /** What the phone may start on the TV now; null while the TV can't tell. */
    suspend fun loadStatus(): PlayStatus? = status()

    /** What the TV plays now, or null for nothing. */
    suspend fun nowPlaying(): NowPlaying? = session()

    companion object {
        /** What a record without data is sent as, so the payload lookup always gets an array. */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
    }
}

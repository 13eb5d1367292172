package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The phone's play gateway (PhoneGateways.play, /api/{t}/play and /play/stop). It holds the
 * context its payload lookups run on ([dispatcher]), the outcome log ([logger], lines
 * "kind=... outcome=..."), as VodMoveSync.moveRecord reads them, the link to the TV's playback
 * ([remote], whose started session the phone's state shows under "now"), and the TV side's reader of
 * what the phone may play there ([status], the state's "play").
 */
class ContentAvailability(
    val dispatcher: CoroutineContext,
    val logger: (String) -> Unit,
    val remote: SessionToken,
    val status: suspend () -> PlayStatus?,
) {
    /** What the phone may start on the TV now; null while the TV can't tell. */
    suspend fun loadStatus(): PlayStatus? = status()

    companion object {
        /** What a record without data is sent as, so the payload lookup always gets an array. */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
    }
}

package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The phone's play gateway (PhoneGateways.play, /api/{t}/play and /play/stop). It holds the
 * context its payload lookups run on ([dispatcher]) and the outcome log ([logger], lines
 * "kind=... outcome=..."), as VodMoveSync.moveRecord reads them.
 */
class ContentAvailability(
    val dispatcher: CoroutineContext,
    val logger: (String) -> Unit,
) {
    companion object {
        /** What a record without data is sent as, so the payload lookup always gets an array. */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
    }
}

package unnamed

import android.util.Log

/** The playlist-replace settle's log (tag "ReplaceSettle"). */
object ReplaceSettleLog {
    @JvmStatic
    fun record(message: String) {
        // A RuntimeException from logging is swallowed, so logging never fails the settle.
        try {
            Log.i("ReplaceSettle", message)
        } catch (e: RuntimeException) {
        }
    }
}

package unnamed

import android.util.Log

/** The log the catalogue imports write their hand-off and run lines to (logcat, tag "import"). */
class ImportLogger(private val kind: Byte) {
    fun import(message: String) {
        Log.i(TAG, message)
    }

    companion object {
        const val TAG = "import"
    }
}

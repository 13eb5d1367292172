package unnamed

import android.util.Log

/**
 * The browse's view log (VodBrowseModel's eventLogger): each area it shows is logged once, with whether its
 * items were already loaded then; hide forgets it, so showing it again logs again.
 */
class BrowseEventLogger(val kind: MediaKind) {
    @Volatile
    var shown: Pair<UiArea, Any?>? = null

    fun show(area: UiArea, ready: Boolean, key: Any?) {
        val next = Pair(area, key)
        if (shown == next) return
        shown = next
        Log.i("TvApp/Vod", "browse-show kind=${kind.logName} area=${area.name.lowercase()} ready=${if (ready) 1 else 0}")
    }

    fun hide() {
        shown = null
    }
}

package unnamed

import android.util.Log

// Suspend block for the line-up: mode 0 refreshes the current page, any other mode
// runs a mode 0 block under the "Line-up" label and reacts to its Boolean result.
class LineUpRefresh(
  private val host: ReadAheadPageCache,
  private val request: ChannelList,
  private val config: LineUpConfig,
  private val index: Int,
  private val mode: Byte,
) : suspend () -> Any? {

  suspend fun refreshPage(): Any? {
    // A null config list falls back to the request itself.
    val list =
        config.list ?: request
    val focus =
        config.focus
    return host.updateCurrentPage(
        request,
        config.position,
        list,
        focus,
        index,
        true,
    )
  }

  suspend fun refreshTrial(): Unit {
    // Runs a separate mode 0 instance, so the labeled block only refreshes and never recurses into
    // this trial path.
    val result =
        host.config.runLabeled(
            "Line-up",
            LineUpRefresh(host, request, config, index, 0.toByte())::refreshPage,
        )
    val rebuilt =
        result as? Boolean
    // Only an explicit false triggers a rebuild; a non-Boolean result is ignored.
    if (rebuilt == false) {
      host.requestRebuild()
      return
    } else if (rebuilt == true) {
      Log.i("TvGuide/Zap", "Line-up rebuilt after a list change")
    }
  }

  override suspend fun invoke(): Any? =
      when (mode == 0.toByte()) {
        true -> refreshPage()
        else -> refreshTrial()
      }
}

package unnamed

import androidx.compose.runtime.MutableState

/**
 * For the live TV mode, takes the pending tab (or the controller's fallback), publishes it and navigates to it.
 */
public class LiveTvRefreshJob(private val checkLive: Int, private val mode: Mode, private val state: TvNavigationController) {
  public suspend operator fun invoke() {
    val stateFlow: MutableState<TvTab?> = this.state.stateFlow
    // Nothing happens unless checkLive is nonzero, mode is LIVE_TV and the scope is enabled.
    if (this.checkLive == 0 || this.mode != Mode.LIVE_TV) return
    if (!this.state.scope.enabled) return
    val previousTab: TvTab = stateFlow.value ?: this.state.getMode()
    // Cleared first so a pending tab is consumed only once.
    stateFlow.value = null
    this.state.modeFlow.value = previousTab
    this.state.navigate(previousTab)
  }
}

package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The live player's settings the watching screen reads (ZapController.settings): whether its hold
 * hints (what a held OK does: the channel menu) are shown. On by default: no first-commit line stores or
 * gives the value, so this build keeps it for the session; a menu once opened (the view model's menuOpened,
 * WatchingViewModelTask) turns them off.
 */
class ZapSettings {
    private val hints = MutableStateFlow(true)

    fun hintsEnabled(): StateFlow<Boolean> = hints.asStateFlow()

    fun hideHints() {
        hints.value = false
    }
}

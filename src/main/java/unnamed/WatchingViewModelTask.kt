package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The watching view model's menu task (its class was lost; written from PlayerActionTask's menuOpened, kinds 5 and 12,
 * which launch kind 9 in the view model's scope with a null completion): a menu was opened, so the hold hint, which
 * tells that a held OK opens the menu, is no longer shown (ZapSettings).
 */
class WatchingViewModelTask(
    private val viewModel: WatchingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.playerHost.settings.hideHints()
    }
}

package unnamed

import kotlinx.coroutines.flow.update

/**
 * The episode overlay's cancel of the next episode's offer (kind 0; its body was lost, written from its call, which
 * holds only the view model): the offer is taken off the screen (the state's showUpNext); the next episode stays known.
 */
class ResetHandler(private val viewModel: EpisodePlayerViewModel, private val kind: Byte) : Supplier2<Unit> {
    override fun invoke() {
        require(kind.toInt() == 0) { "ResetHandler kind $kind has no body" }
        viewModel.uiStateFlow.update { it.copy(showUpNext = false) }
    }
}

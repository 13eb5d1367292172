package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

/**
 * 2 pauses by viewer. Every other value reapplies the current config. Kind 0 (refresh state and
 * start or reset playback) reads a view model whose members WatchingViewModel has not; it waits in
 * PlayerStateCheckCases (pending/), lines kept.
 */
public final class PlayerStateCheck implements Function0 {
    public final byte kind;

    public final WatchingViewModel viewModel;

    public PlayerStateCheck(final WatchingViewModel viewModel, final byte b) {
        this.kind = b;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        final WatchingViewModel viewModel = this.viewModel;
        switch (kind) {
            case 1: {
                viewModel.onPlaybackState(viewModel.playerHost.current());
                return instance;
            }
            case 2: {
                viewModel.playerHost.pauseByViewer(true);
                return instance;
            }
            default: {
                viewModel.onPlaybackState(viewModel.playerHost.current());
                return instance;
            }
        }
    }
}

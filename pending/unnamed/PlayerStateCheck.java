package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

/**
 * 0 refreshes state and starts or resets playback, 2 pauses by viewer. Every other value reapplies
 * the current config.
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
            case 0: {
                // Runs on every kind 0 call, before any playback decision.
                viewModel.stateTracker.refresh();
                viewModel.idleTimer.reset();
                final ZapController controller = viewModel.playerHost;
                final LineUpConfig lineUpConfig = controller.current();
                final ChannelInfo2 channel = (ChannelInfo2) lineUpConfig.channel;
                // While loading, or on an adult channel, playback is reset and recovery launched
                // instead of starting.
                if (viewModel.loading || (channel != null && channel.isAdult)) {
                    viewModel.resetPlayback();
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new RecoveryBlock(viewModel, null, (byte)8), 3);
                    return instance;
                }
                // Starts only when not launched, content exists, the config has channels and a
                // channel is selected.
                if (!viewModel.launched && viewModel.hasContent && lineUpConfig.hasChannels && channel != null) {
                    ChannelList channelList;
                    // Prefers the config's channel list, then the fallback. With neither, nothing
                    // starts.
                    if ((channelList = lineUpConfig.channels) == null && (channelList = viewModel.listRef) == null) {
                        return instance;
                    }
                    ChannelList searchRequest;
                    // A Listener3 list is replaced by a search on the channel's country code and
                    // category name.
                    if (channelList instanceof Listener3) {
                        searchRequest = new SearchRequest(channel.countryCode, channel.categoryName);
                    }
                    else {
                        searchRequest = channelList;
                    }
                    final long millis = viewModel.clock.millis();
                    boolean resumeOnForeground;
                    // Reads playbackState, not playbackStateFlow. Resume needs both that state
                    // enabled and the controller flag.
                    if (((LineUpConfig)controller.playbackState.getValue()).enabled && controller.resumeOnForeground) {
                        resumeOnForeground = true;
                    }
                    else {
                        resumeOnForeground = false;
                    }
                    // Mask 3 keeps the default context and start mode.
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new StartPlaybackBlock((byte)0, null, viewModel, new PlayRequest(channel.key, searchRequest, millis, resumeOnForeground)), 3);
                    return instance;
                }
                return instance;
            }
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

/*
 * Runs the view-model check for one kind. Kind 0 first refreshes the state tracker and resets the
 * idle timer, then reads the controller's current LineUpConfig and takes one of two paths: it
 * resets playback and launches a recovery block, or it launches playback of the current channel.
 * Both blocks run in the view model's scope, and every other kind returns Unit without doing
 * anything.
 */
package unnamed;

import kotlin.Unit;

/**
 * PlayerStateCheck's kind 0, split off from it with its lines kept: it reads a view model with
 * members that no class has yet (stateTracker, idleTimer, loading, launched, hasContent,
 * resetPlayback; the line-up's hasChannels, channels and enabled; RecoveryBlock, StartPlaybackBlock,
 * PlayRequest), and nothing builds that kind.
 */
final class PlayerStateCheckCases {
    private PlayerStateCheckCases() {
    }

    static Object invoke(final byte kind, final WatchingViewModel viewModel) {
        final Unit instance = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                viewModel.stateTracker.refresh();
                viewModel.idleTimer.reset();
                final ZapController controller = viewModel.playerHost;
                final LineUpConfig lineUpConfig = controller.current();
                final ChannelInfo2 channel = (ChannelInfo2) lineUpConfig.channel;
                // Loading in progress or an adult channel both take the recovery path; a null
                // channel skips only the adult test.
                if (viewModel.loading || (channel != null && channel.isAdult)) {
                    viewModel.resetPlayback();
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new RecoveryBlock(viewModel, null, (byte)8), 3);
                    return instance;
                }
                // Playback starts only when it has not yet launched, content is present, the
                // line-up has channels and a channel is chosen; otherwise nothing happens.
                if (!viewModel.launched && viewModel.hasContent && lineUpConfig.hasChannels && channel != null) {
                    ChannelList channelList;
                    // The line-up's own list is used first and the view model's listRef second;
                    // with neither, the method returns without launching anything.
                    if ((channelList = lineUpConfig.channels) == null && (channelList = viewModel.listRef) == null) {
                        return instance;
                    }
                    ChannelList searchRequest;
                    // A Listener3 list is swapped for a search built from the channel's country
                    // code and category name, while any other list is passed on unchanged.
                    if (channelList instanceof Listener3) {
                        searchRequest = new SearchRequest(channel.countryCode, channel.categoryName);
                    }
                    else {
                        searchRequest = channelList;
                    }
                    final long millis = viewModel.clock.millis();
                    boolean resumeOnForeground;
                    // Resume-on-foreground is true only when the controller's current
                    // playbackState value is enabled and the controller's own resumeOnForeground
                    // flag is also set.
                    if (((LineUpConfig)controller.playbackState.getValue()).enabled && controller.resumeOnForeground) {
                        resumeOnForeground = true;
                    }
                    else {
                        resumeOnForeground = false;
                    }
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new StartPlaybackBlock((byte)0, null, viewModel, new PlayRequest(channel.key, searchRequest, millis, resumeOnForeground)), 3);
                    return instance;
                }
                return instance;
            }
            default:
                return instance;
        }
    }
}

/*
 * Two-argument callback bound to an EpisodePlayerViewModel. Kind 0 takes an episode and a Boolean
 * and switches playback to that episode. Any other kind takes an id and a position and emits a
 * playback event carrying a dispatch lambda.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

public final class LoadChannelsTask implements TwoArgFunction {
    // Selects which of the two bodies below runs.
    public final byte kind;

    public final EpisodePlayerViewModel viewModel;

    public LoadChannelsTask(EpisodePlayerViewModel viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        EpisodePlayerViewModel viewModel = this.viewModel;
        Unit value = Unit.INSTANCE;
        switch (kind) {
            case 0:
                SeriesEpisodeItem episode = (SeriesEpisodeItem) p1;
                ((Boolean) p2).booleanValue();
                // A null episode or null Boolean throws here. The Boolean's value itself is not
                // used.
                episode.getClass();
                // Playback switches only while the VOD store is open; otherwise the controller's
                // open state is reset.
                if (!viewModel.controller.vodStore.isClosed()) {
                    viewModel.controller.vodStore.player.stop();
                    // The position is read before applyEpisode runs, and that same value feeds
                    // both the RankKey and the BatchFetchLambda.
                    long positionMs = viewModel.positionMs;
                    viewModel.applyEpisode(episode);
                    viewModel.controller.openedItemId = new RankKey(Long.valueOf(positionMs), viewModel.episodeKey, episode.episodeId);
                    ArrayList skips = episode.skips;
                    Long runtimeMs = episode.runtimeMs;
                    SeriesInfo series = viewModel.series;
                    // The episode's own image wins unless it is blank; the series image is the fallback.
                    String fallbackImage = series != null ? series.imageUrl : null;
                    // A missing series or series image becomes "", so the imageUrl passed below is
                    // never null.
                    if (fallbackImage == null) {
                        fallbackImage = "";
                    }
                    String imageUrl = episode.imageUrl;
                    if (imageUrl == null || TextChecks.isBlank(imageUrl)) {
                        imageUrl = fallbackImage;
                    }
                    // Opens at position 0 with the episode's runtime. The batch-fetch lambda
                    // carries the earlier position and the episode's skip list.
                    viewModel.controller.openEpisode(episode.episodeId, 0L, runtimeMs, imageUrl, false, new BatchFetchLambda(viewModel, positionMs, skips, null, (byte) 1));
                } else {
                    viewModel.controller.resetOpenState();
                }
                return value;
            default:
                String id = (String) p1;
                // The id must be non-null, but the position is passed on unchecked and may be
                // null.
                Long position = (Long) p2;
                id.getClass();
                viewModel.emitPlaybackEvent(id, true, new EventDispatchLambda(viewModel, position, null, (byte) 1));
                return value;
        }
    }

}

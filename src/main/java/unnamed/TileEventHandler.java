/*
 * Handles a failure event for one multi-view tile. The event is acted on only while the controller
 * still treats the tile as current for this handler's start time, state and end time, so stale
 * events are dropped. Decoder failures fail the tile at once. Other failures cancel the tile's
 * job, switch a playing tile to retrying and launch one follow-up job on the controller's scope: a
 * refusal check or an advance to the next attempt. With no scope, nothing beyond the redirect log
 * entry happens.
 */
package unnamed;

import kotlinx.coroutines.Job;
import java.util.Set;

public final class TileEventHandler {
    public final MultiViewController tile;
    public final long startTime;
    public final StreamRequest source;
    public final ItemState tileState;
    public final long endTime;

    public TileEventHandler(MultiViewController multiViewController, long startTime, ItemState itemState, long endTime, StreamRequest streamRequest) {
        this.tile = multiViewController;
        this.startTime = startTime;
        this.tileState = itemState;
        this.endTime = endTime;
        this.source = streamRequest;
    }

    public final void onEvent(TileFailure failure) {
        StreamRequest streamRequest = this.source;
        String resolvedUrl = streamRequest.host;
        long endTime = this.endTime;
        MultiViewController multiViewController = this.tile;
        long startTime = this.startTime;
        ItemState itemState = this.tileState;
        if (multiViewController.isTileCurrent(startTime, itemState, endTime)) {
            // The host is logged only when it differs from the display name.
            if (!ObjectsUtil.areEqual(streamRequest.displayName, resolvedUrl)) {
                multiViewController.redirectLog.add(resolvedUrl);
            }
            RetryBackoff backoff = itemState.backoff;
            Set set = MultiViewController.REFUSAL_CODES;
            if (failure instanceof DecoderFailure) {
                DecoderFailure decoderFailure = (DecoderFailure) failure;
                multiViewController.failTile(itemState, "decoder", decoderFailure.error);
                return;
            }
            AppScope appScope = multiViewController.scope;
            if (appScope != null) {
                Job job = itemState.job;
                if (job != null) {
                    // Cancelling the previous job first leaves itemState.job holding only the job
                    // launched below.
                    job.cancel(null);
                }
                ItemUiState playback = itemState.state;
                if (playback.getPlayback() == PlayerState2.PLAYING) {
                    // The copy keeps every field except the playback state, which becomes
                    // RETRYING, and the fifth argument, which is set to null; the change is then
                    // published.
                    itemState.state = playback.copy(playback.getIndex(), playback.getKey(), playback.getLabel(), PlayerState2.RETRYING, null, playback.getHasVideo(), playback.getRetryCount(), playback.getErrorMessage());
                    multiViewController.publishState();
                }
                if ((failure instanceof StatusFailure) && set.contains(((StatusFailure) failure).status)) {
                    // For a refusal status the backoff is reset and its pending retry cancelled
                    // before the refusal check starts, so the check does not race a scheduled
                    // retry.
                    backoff.reset();
                    backoff.cancelPending();
                    itemState.job = ComposeUtilKt.launchNamedDefault(appScope, "NorveRio/MultiView", "tile refusal check",  new MultiViewRefusalCoroutine(failure, multiViewController, itemState, startTime, endTime, null), 12);
                    return;
                }
                // Skip is true for a terminal StreamFailure or a status outside the refusal set;
                // for example a StatusFailure whose status is not in REFUSAL_CODES advances with
                // skip true, while any other failure type advances with skip false.
                boolean skip = (failure instanceof StreamFailure && ((StreamFailure) failure).terminal) || ((failure instanceof StatusFailure) && !set.contains(((StatusFailure) failure).status));
                itemState.job = ComposeUtilKt.launchNamedDefault(appScope, "NorveRio/MultiView", "tile advance",  new ScheduleRunner(multiViewController, startTime, itemState, endTime, skip, null), 12);
            }
        }
    }
}

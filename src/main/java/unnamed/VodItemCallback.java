/*
 * Relays one opened item's engine events into VodPlayer's state. Each handler first drops the
 * event when itemToken no longer equals vodPlayer.generation. It then reads the current VodState,
 * builds a modified copy with copy$default and publishes it through updateState; onProgress alone
 * writes state.setValue directly. Every log line identifies the item only by
 * StatusLabels.sha256Prefix of its id. The PlaybackListener overrides at the bottom just forward
 * to these handlers, and onPausedChanged passes its paused flag on as the buffering flag.
 */
package unnamed;

import kotlinx.coroutines.Job;
import android.util.Log;

/**
 * What the engine tells VodPlayer about the item it opened: player, the item's generation (itemToken) and
 * the item's key. Each callback does nothing once the player has moved to another generation. The engine
 * speaks PlaybackListener; its calls hand on to the callbacks below (its other meanings wait in
 * VodItemCallbackCases, pending/).
 */
public final class VodItemCallback implements PlaybackListener {
    public long itemToken;
    /**
     * Holds the item id as a String; the handlers cast it back before hashing it or passing it to
     * the tracker.
     */
    public Object item;
    public Object player;

    public void onHeldItemDropped() {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        // The hold job is cancelled for any phase; only a PausedState2 phase is then replaced and
        // logged.
        vodPlayer.cancelHoldJob();
        VodState vodState = (VodState) vodPlayer.state.getValue();
        if (vodState.phase instanceof PausedState2) {
            vodPlayer.updateState(VodState.copy$default(vodState, new PausedState2(false), 0L, 0L, null, false, false, false, 125));
            StatusLabels statusLabels = PlaybackLogger.COMPANION;
            Log.i("NorveRio/Vod", "held-dropped item=" + StatusLabels.sha256Prefix((String) this.item) + " posMs=" + vodState.positionMs);
        }
    }

    public void onBufferingChanged(boolean buffering) {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        VodState vodState = (VodState) vodPlayer.state.getValue();
        // Buffering is tracked only while playing, and an unchanged flag causes no state update.
        if (!(vodState.phase instanceof PlayingState2) || vodState.buffering == buffering) {
            return;
        }
        vodPlayer.updateState(VodState.copy$default(vodState, null, 0L, 0L, null, false, false, buffering, 127));
    }

    public void onLoad(boolean flag) {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        // The seek is aborted and saveJob is cancelled and cleared before the phase becomes
        // BufferingState, stamped with the clock's current value and the given flag.
        vodPlayer.abortSeek();
        Job cancellable = vodPlayer.saveJob;
        if (cancellable != null) {
            cancellable.cancel(null);
        }
        vodPlayer.saveJob = null;
        vodPlayer.updateState(VodState.copy$default((VodState) vodPlayer.state.getValue(), new BufferingState(((Number) vodPlayer.clock.get()).longValue(), flag), 0L, 0L, null, false, false, false, 125));
    }

    public void onProgress(long positionMs, Long durationMs) {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        VodState vodState = (VodState) vodPlayer.state.getValue();
        if (!(vodState.phase instanceof PlayingState2)) {
            return;
        }
        // Negative positions clamp to 0, and a null or non-positive duration keeps the stored one.
        // For example, positionMs -50 and durationMs 0 with a stored 90000 give position 0 and
        // duration 90000. Progress outside the playing phase is ignored.
        long position = Math.max(0L, positionMs);
        Long duration = (durationMs == null || durationMs.longValue() <= 0) ? null : durationMs;
        if (duration == null) {
            duration = vodState.durationMs;
        }
        // While seeking, displayPositionMs keeps its previous value, so only positionMs follows
        // the engine.
        vodPlayer.state.setValue(VodState.copy$default(vodState, null, position, vodPlayer.seeking ? vodState.displayPositionMs : position, duration, false, false, false, 227));
    }

    public void onPlay(long positionMs, Long durationMs) {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        VodState vodState = (VodState) vodPlayer.state.getValue();
        long position = Math.max(0L, positionMs);
        Long duration = (durationMs == null || durationMs.longValue() <= 0) ? null : durationMs;
        if (duration == null) {
            duration = vodState.durationMs;
        }
        long displayPosition = vodPlayer.seeking ? vodState.displayPositionMs : position;
        // The phase becomes PlayingState2 from any prior phase, and periodic saving starts under
        // this callback's token.
        vodPlayer.updateState(VodState.copy$default(vodState, PlayingState2.INSTANCE, position, displayPosition, duration, false, false, false, 97));
        vodPlayer.startPeriodicSave(token);
        StatusLabels statusLabels = PlaybackLogger.COMPANION;
        String itemHash = StatusLabels.sha256Prefix((String) this.item);
        // An unknown duration is logged as -1.
        long durationValue = duration != null ? duration.longValue() : -1L;
        Log.i("NorveRio/Vod", HashUtils.appendAll(position, "playing item=", itemHash, " posMs=") + " durMs=" + durationValue);
    }

    public void onRelease() {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        VodState vodState = (VodState) vodPlayer.state.getValue();
        // While seeking, the displayed position is used rather than the engine position.
        long position = vodPlayer.seeking ? vodState.displayPositionMs : vodState.positionMs;
        // The position is reported only when the phase is neither Idle nor Stopped and the item
        // has not finished.
        boolean shouldSave = (ObjectsUtil.areEqual(vodState.phase, IdleState.INSTANCE) || ObjectsUtil.areEqual(vodState.phase, StoppedState.INSTANCE) || vodState.finished) ? false : true;
        // Both position and shouldSave are read from the state before abortSeek and cancelJobs
        // run.
        vodPlayer.abortSeek();
        vodPlayer.cancelJobs();
        if (shouldSave) {
            VodPlayer.reportPosition(vodPlayer, position);
        }
        // The item is held with both its position and its displayed position set to the saved
        // value.
        vodPlayer.updateState(VodState.copy$default(vodState, HeldState.INSTANCE, position, position, null, false, false, false, 81));
        StatusLabels statusLabels = PlaybackLogger.COMPANION;
        Log.i("NorveRio/Vod", "released item=" + StatusLabels.sha256Prefix((String) this.item) + " posMs=" + position);
    }

    public void onFailed(Renderer failure, PlaybackEnd end, StreamError error) {
        // failure and end must be non-null or a NullPointerException is thrown before the token
        // check; error is not checked.
        failure.getClass();
        end.getClass();
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        vodPlayer.abortSeek();
        vodPlayer.cancelJobs();
        vodPlayer.updateState(VodState.copy$default((VodState) vodPlayer.state.getValue(), new ErrorResult2(failure, end, error), 0L, 0L, null, false, false, false, 93));
        StatusLabels statusLabels = PlaybackLogger.COMPANION;
        Log.w("NorveRio/Vod", "failed item=" + StatusLabels.sha256Prefix((String) this.item) + " end=" + end + " error=" + error + " failure=" + failure);
    }

    public void onEnded() {
        String itemId = (String) this.item;
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        vodPlayer.abortSeek();
        vodPlayer.cancelJobs();
        VodState vodState = (VodState) vodPlayer.state.getValue();
        // The item is marked finished in the Stopped phase. tracker.ended receives the duration
        // from the state read before this update.
        vodPlayer.updateState(VodState.copy$default(vodState, StoppedState.INSTANCE, 0L, 0L, null, false, true, false, 29));
        StatusLabels statusLabels = PlaybackLogger.COMPANION;
        Log.i("NorveRio/Vod", "ended item=".concat(StatusLabels.sha256Prefix(itemId)));
        vodPlayer.tracker.ended(itemId, vodState.durationMs);
    }

    public void onErrorReplaced(Renderer failure, PlaybackEnd end, StreamError error) {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        VodState vodState = (VodState) vodPlayer.state.getValue();
        // A replacement applies only while an error is already shown; in other phases the new
        // error is dropped.
        if (vodState.phase instanceof ErrorResult2) {
            vodPlayer.updateState(VodState.copy$default(vodState, new ErrorResult2(failure, end, error), 0L, 0L, null, false, false, false, 253));
            StatusLabels statusLabels = PlaybackLogger.COMPANION;
            Log.w("NorveRio/Vod", "error replaced item=" + StatusLabels.sha256Prefix((String) this.item) + " end=" + end + " error=" + error + " failure=" + failure);
        }
    }

    @Override
    public void onPausedChanged(boolean paused) {
        onBufferingChanged(paused);
    }

    @Override
    public void reset(boolean resetPipeline) {
        onLoad(resetPipeline);
    }

    @Override
    public void updatePlayhead(long positionMs, Long durationMs) {
        onProgress(positionMs, durationMs);
    }

    @Override
    public void startTicking(long positionMs, Long durationMs) {
        onPlay(positionMs, durationMs);
    }

    /** The engine let the item go: it is held where it stood. */
    @Override
    public void onStopped() {
        onRelease();
    }

    /** The engine gave up on the item: with no stream left to try it ended exhausted (a chain with none: unavailable). */
    @Override
    public void attach(Renderer failure, StreamError error, RecoveryAction action) {
        onFailed(failure != null ? failure : UnavailableInfo.INSTANCE, PlaybackEnd.EXHAUSTED, error);
    }

    /** The item's stream played to its end (catch-up plays on here; an on-demand item ends). */
    @Override
    public void resume() {
        onEnded();
    }

    public VodItemCallback(VodPlayer vodPlayer, long token, String itemId) {
        // A null item id throws NullPointerException before any field is assigned.
        itemId.getClass();
        this.player = vodPlayer;
        this.itemToken = token;
        this.item = itemId;
    }

}

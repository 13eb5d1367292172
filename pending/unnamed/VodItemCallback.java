package unnamed;

import kotlinx.coroutines.Job;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The meaning of item, player and itemToken depends on the constructor that was used. Each method
 * casts them to the types it expects.
 */
public final class VodItemCallback implements LoadError {
    public long itemToken;
    public Object item;
    public Object player;

    /**
     * Kind 2 creates the two hu9 holders that setVolume fills. Any other kind starts with de9.a
     * and a null player, which is what toSnapshot expects.
     */
    public VodItemCallback(byte kind) {
        switch (kind) {
            case 2:
                this.item = new hu9();
                this.player = new hu9();
                return;
            default:
                this.itemToken = 0L;
                this.item = de9.a;
                this.player = null;
                return;
        }
    }

    // The high and low 32 bits of the packed value each carry one float sample.
    public void setVolume(long time, long packed) {
        ((hu9) this.item).a(Float.intBitsToFloat((int) (packed >> 32)), time);
        ((hu9) this.player).a(Float.intBitsToFloat((int) (packed & 4294967295L)), time);
    }

    @Override
    public void onHeldItemDropped() {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        // Each callback first compares its token with the player's current generation. Callbacks
        // carrying an older token are ignored, so they cannot overwrite the current item's state.
        if (token != vodPlayer.generation) {
            return;
        }
        vodPlayer.cancelHoldJob();
        VodState vodState = (VodState) vodPlayer.state.getValue();
        // Only a paused state reacts here. In any other phase, dropping a held item changes
        // nothing.
        if (vodState.phase instanceof PausedState2) {
            vodPlayer.updateState(VodState.copy$default(vodState, new PausedState2(false), 0L, 0L, null, false, false, false, 125));
            StatusLabels statusLabels = PlaybackLogger.COMPANION;
            Log.i("NorveRio/Vod", "held-dropped item=" + StatusLabels.sha256Prefix((String) this.item) + " posMs=" + vodState.positionMs);
        }
    }

    @Override
    public void onBufferingChanged(boolean buffering) {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        VodState vodState = (VodState) vodPlayer.state.getValue();
        // The update is skipped when not playing or when the buffering flag is unchanged, which
        // avoids redundant state emissions.
        if (!(vodState.phase instanceof PlayingState2) || vodState.buffering == buffering) {
            return;
        }
        vodPlayer.updateState(VodState.copy$default(vodState, null, 0L, 0L, null, false, false, buffering, 127));
    }

    @Override
    public void onLoad(boolean flag) {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        // The pending seek and the save job are stopped before entering BufferingState, which is
        // stamped with the current clock time.
        vodPlayer.abortSeek();
        Job cancellable = vodPlayer.saveJob;
        if (cancellable != null) {
            cancellable.cancel(null);
        }
        vodPlayer.saveJob = null;
        vodPlayer.updateState(VodState.copy$default((VodState) vodPlayer.state.getValue(), new BufferingState(((Number) vodPlayer.clock.now()).longValue(), flag), 0L, 0L, null, false, false, false, 125));
    }

    @Override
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
        // Negative positions clamp to 0. A null or non-positive duration keeps the previously
        // known one, so 0 leaves vodState.durationMs in place.
        long position = Math.max(0L, positionMs);
        Long duration = (durationMs == null || durationMs.longValue() <= 0) ? null : durationMs;
        if (duration == null) {
            duration = vodState.durationMs;
        }
        // While seeking, displayPositionMs keeps its current value instead of following progress
        // ticks.
        vodPlayer.state.setState(null, VodState.copy$default(vodState, null, position, vodPlayer.seeking ? vodState.displayPositionMs : position, duration, false, false, false, 227));
    }

    @Override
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
        vodPlayer.updateState(VodState.copy$default(vodState, PlayingState2.INSTANCE, position, displayPosition, duration, false, false, false, 97));
        // The periodic save is tied to this token.
        vodPlayer.startPeriodicSave(token);
        StatusLabels statusLabels = PlaybackLogger.COMPANION;
        String itemHash = StatusLabels.sha256Prefix((String) this.item);
        // The log shows -1 when no duration is known.
        long durationValue = duration != null ? duration.longValue() : -1L;
        Log.i("NorveRio/Vod", HashUtils.appendAll(position, "playing item=", itemHash, " posMs=") + " durMs=" + durationValue);
    }

    @Override
    public void onRelease() {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        VodState vodState = (VodState) vodPlayer.state.getValue();
        // This is read before abortSeek, while the seeking flag still reflects an in-progress
        // seek.
        long position = vodPlayer.seeking ? vodState.displayPositionMs : vodState.positionMs;
        // Idle, stopped or finished playback saves no position.
        boolean shouldSave = (ObjectsUtil.areEqual(vodState.phase, IdleState.INSTANCE) || ObjectsUtil.areEqual(vodState.phase, StoppedState.INSTANCE) || vodState.finished) ? false : true;
        vodPlayer.abortSeek();
        vodPlayer.cancelJobs();
        if (shouldSave) {
            VodPlayer.savePosition(vodPlayer, position);
        }
        vodPlayer.updateState(VodState.copy$default(vodState, HeldState.INSTANCE, position, position, null, false, false, false, 81));
        StatusLabels statusLabels = PlaybackLogger.COMPANION;
        Log.i("NorveRio/Vod", "released item=" + StatusLabels.sha256Prefix((String) this.item) + " posMs=" + position);
    }

    @Override
    public void onFailed(ex6 failure, PlaybackEnd end, PlaybackError error) {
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

    @Override
    public void onEnded() {
        String itemId = (String) this.item;
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        vodPlayer.abortSeek();
        vodPlayer.cancelJobs();
        // The state is captured before the reset; its durationMs is what gets recorded in
        // pendingStore.
        VodState vodState = (VodState) vodPlayer.state.getValue();
        vodPlayer.updateState(VodState.copy$default(vodState, StoppedState.INSTANCE, 0L, 0L, null, false, true, false, 29));
        StatusLabels statusLabels = PlaybackLogger.COMPANION;
        Log.i("NorveRio/Vod", "ended item=".concat(StatusLabels.sha256Prefix(itemId)));
        ((VodPlaybackPresenter) vodPlayer.tracker.presenter).pendingStore.L(itemId, vodState.durationMs);
    }

    @Override
    public void onErrorReplaced(ex6 failure, PlaybackEnd end, PlaybackError error) {
        long token = this.itemToken;
        VodPlayer vodPlayer = (VodPlayer) this.player;
        if (token != vodPlayer.generation) {
            return;
        }
        VodState vodState = (VodState) vodPlayer.state.getValue();
        // An error is only replaced while already in ErrorState; otherwise this callback is a
        // no-op.
        if (vodState.phase instanceof ErrorResult2) {
            vodPlayer.updateState(VodState.copy$default(vodState, new ErrorResult2(failure, end, error), 0L, 0L, null, false, false, false, 253));
            StatusLabels statusLabels = PlaybackLogger.COMPANION;
            Log.w("NorveRio/Vod", "error replaced item=" + StatusLabels.sha256Prefix((String) this.item) + " end=" + end + " error=" + error + " failure=" + failure);
        }
    }

    public AudioConfigurator toSnapshot() {
        // When the timeline is not p() and a key is set, the key must be found in it, meaning its
        // index is not -1.
        if (!((de9) this.item).p()) {
            Object key = this.player;
            if (key != null) {
                c80.t(((de9) this.item).b(key) != -1);
            }
        }
        return new AudioConfigurator(this);
    }

    public long getToken() {
        return this.itemToken;
    }

    public Supplier2 getPlayer() {
        return (Supplier2) this.player;
    }

    public String getItem() {
        return (String) this.item;
    }

    public void putInCache(CacheKey key, RequestTarget target, Map extras, long size) {
        BoundedCache cache = (BoundedCache) this.player;
        long maxWeight = cache.maxWeight;
        Map entries = (LinkedHashMap) cache.entries;
        // An entry heavier than the whole cache is never stored here. Any old entry under the key
        // is evicted and the value goes to item instead. For example, with maxWeight 100, a size
        // of 150 bypasses the cache.
        if (size > maxWeight) {
            Object removed = entries.remove(key);
            if (removed != null) {
                cache.weight = cache.currentWeight() - cache.weightOf(key, removed);
                cache.onEntryRemoved(key, removed, null);
            }
            ((PinVerifier) this.item).put(key, target, extras, size);
            return;
        }
        SessionSnapshot sessionSnapshot = new SessionSnapshot(target, extras, size);
        Object previous = entries.put(key, sessionSnapshot);
        // The new entry's weight is added first, then any replaced entry's weight is subtracted.
        // onEntryRemoved receives the replacement.
        cache.weight = cache.currentWeight() + cache.weightOf(key, sessionSnapshot);
        if (previous != null) {
            cache.weight = cache.currentWeight() - cache.weightOf(key, previous);
            cache.onEntryRemoved(key, previous, sessionSnapshot);
        }
        // Trimming after the insert brings the total weight back within maxWeight.
        cache.trimTo(cache.maxWeight);
    }

    public void setPlayer(Object player) {
        this.player = player;
    }

    public void setToken(long token) {
        this.itemToken = token;
    }

    public void setItem(de9 timeline) {
        this.item = timeline;
    }

    public VodItemCallback(VodPlayer vodPlayer, long token, String itemId) {
        itemId.getClass();
        this.player = vodPlayer;
        this.itemToken = token;
        this.item = itemId;
    }

    /**
     * This leaves every field at its default: a zero token and null item and player.
     */
    public VodItemCallback() {}
}

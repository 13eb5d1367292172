/*
 * Drives playback of one on-demand item through a state machine held in `state`. open and reopen
 * start buffering and hand the stream to the host, play and handleExternalPause switch between
 * playing and paused, and leaveItem and onSleep stop the engine. seekBy moves a display position,
 * and completeSeek applies it once scheduleSeekBurst finds 400 ms since the last step. Every
 * change passes through updateState, which maps the phase to a PlayState and publishes it with
 * player actions or detaches the host output. `generation` is bumped by open, reopen, leaveItem
 * and the active branch of onSleep, and is captured by launched jobs and item callbacks.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.Job;
import android.util.Log;

/**
 * VOD playback controller: pause / resume, reopen at a position, seeking with a
 * short settle delay, periodic position saves, leaving or sleeping the current
 * item, and publishing the resulting play state to the host.
 */
public final class VodPlayer {

    public final ZapController host;
    public final CoroutineScope scope;
    public final Supplier2 clock;
    public final VodProgressTracker tracker;

    /**
     * Starts with no item; the constructor never calls updateState, so nothing is published until
     * the first state change.
     */
    public final MutableStateFlow state =
            StateFlowKt.MutableStateFlow(new VodState(null, null, 0L, 0L, null, 255));

    public final FlowSourceAdapter stateFlow = CoroutineLauncher.asFlowSource(state);

    /** Pending seek request; cleared whenever the seek is cancelled. */
    public SeekRequest seekRequest;
    /** Bumped every time a pending seek is cancelled. */
    public long seekGeneration;
    public long seekTargetMs;
    /** The position a seek hold started from (VodPlayerController.seekHold). */
    public long seekBasePosition;
    /** Per-item generation, bumped on every reopen / leave / sleep / external pause. */
    public long generation;

    /** Stream source used to reopen the current item. */
    public Function1 streamSource;

    /** The track preferences the current item plays with (VodPlaybackPresenter's session). */
    public TrackPreferences callback;

    /**
     * Set from the title given to open, copied into each published PlayState, and reset to "" by
     * leaveItem.
     */
    public String sourceTag = "";

    /**
     * updateState publishes NONE, LIVE and MULTI_SCREEN as VOD, so the host always sees an
     * on-demand mode for a loaded item.
     */
    public MediaType mode = MediaType.VOD;

    /** Keeps a held pause alive. */
    public Job holdJob;

    /** Periodic playback position save. */
    public Job saveJob;

    /** Delayed completion of a seek burst. */
    public Job seekBurstJob;

    /**
     * Cancelled and cleared by cancelSeek together with the pending request.
     */
    public Job seekJob;

    /** True while a logical seek has been requested but not yet applied to the engine. */
    public boolean seeking;

    /** Clock time of the latest seek step, used for the settle delay. */
    public long seekStartTime;

    public VodPlayer(ZapController host, CoroutineScope scope, Supplier2 clock,
                     VodProgressTracker tracker) {
        this.host = host;
        this.scope = scope;
        this.clock = clock;
        this.tracker = tracker;
    }

    /**
     * Uses the duration from the current state, so callers only supply the position.
     */
    public static void reportPosition(VodPlayer vod, long positionMs) {
        vod.reportProgress(positionMs, ((VodState) vod.state.getValue()).durationMs);
    }

    /**
     * True for playing, paused and held phases; false for idle, buffering, error and stopped. Any
     * other phase goes to Errors.throwUnsupported, and false is returned if that returns. seekBy
     * uses this as its gate.
     */
    public final boolean isActive() {
        PlaybackState5 phase = ((VodState) state.getValue()).phase;
        if (!(phase instanceof PlayingState2) && !(phase instanceof PausedState2)
                && !(phase instanceof HeldState)) {
            if (!ObjectsUtil.areEqual(phase, IdleState.INSTANCE) && !(phase instanceof BufferingState)
                    && !(phase instanceof ErrorResult2) && !ObjectsUtil.areEqual(phase, StoppedState.INSTANCE)) {
                Errors.throwUnsupported();
            }
            return false;
        }
        return true;
    }

    public final void cancelHoldJob() {
        if (holdJob != null) holdJob.cancel(null);
        holdJob = null;
    }

    /**
     * Stops the hold and save jobs but not the seek burst; callers that must drop a pending seek
     * call abortSeek first.
     */
    public final void cancelJobs() {
        cancelHoldJob();
        if (saveJob != null) saveJob.cancel(null);
        saveJob = null;
    }

    /** The position to report: the seek target while seeking, else the engine position when playing. */
    public final long currentPosition(VodState s) {
        // While seeking, displayPositionMs holds the pending target, so saves and reports use
        // where the user is heading rather than where the engine is.
        if (seeking) return s.displayPositionMs;
        PlaybackState5 phase = s.phase;
        long pos = s.positionMs;
        // The engine is asked only while playing; a negative engine position is clamped to 0, and
        // a null answer falls back to the stored positionMs.
        if (phase instanceof PlayingState2) {
            Long t = host.playbackPositionOrNull();
            if (t != null) {
                long enginePos = t;
                if (enginePos < 0L) return 0L;
                return enginePos;
            }
        }
        return pos;
    }

    /**
     * Leaves `seeking` and seekBurstJob alone, so a logical seek can still be applied by
     * completeSeek afterwards.
     */
    public final void cancelSeek() {
        seekRequest = null;
        seekGeneration = ++seekGeneration;
        if (seekJob != null) seekJob.cancel(null);
        seekJob = null;
    }

    /** Applies the pending seek target to the engine (or to the saved position when no stream is held). */
    public final void completeSeek() {
        // A no-op when no seek is pending, so repeated calls are harmless.
        if (!seeking) return;
        // The delayed burst job is cancelled because the seek is being applied now.
        if (seekBurstJob != null) seekBurstJob.cancel(null);
        seekBurstJob = null;

        seeking = false;

        VodState snap = (VodState) state.getValue();
        long target = snap.displayPositionMs;
        PlaybackState5 phase = snap.phase;

        // Example: seeking from 60000 to 90000 while playing calls host.seekTo(90000) and sets
        // both the position and the display position to 90000.
        if (phase instanceof PlayingState2) {
            host.seekTo(target);
            updateState(VodState.copy$default(snap, null, target, target, null, false, false, false, 211));
            tracker.updatePosition(target);
            return;
        }
        if (phase instanceof PausedState2) {
            boolean held = ((PausedState2) phase).streamHeld;

            // A held stream is still open, so the engine can seek in place; an unheld pause has no
            // engine, so the target is only stored and reported and the next reopen starts there.
            if (held) {
                host.seekTo(target);
                updateState(VodState.copy$default(snap, null, target, target, null, false, false, false, 211));
                tracker.updatePosition(target);
                return;
            }
            updateState(VodState.copy$default(snap, null, target, target, null, false, false, false, 211));
            reportPosition(this, target);
            tracker.updatePosition(target);
            return;
        }
        if (phase instanceof HeldState) {
            updateState(VodState.copy$default(snap, null, target, target, null, false, false, false, 211));
            reportPosition(this, target);
            tracker.updatePosition(target);
            return;
        }
        // In idle, buffering, error or stopped phases the target is dropped and the display
        // returns to the stored positionMs.
        updateState(VodState.copy$default(snap, null, 0L, snap.positionMs, null, false, false, false, 215));
    }

    /**
     * Cancels a pending seek without applying it.
     */
    public final void abortSeek() {
        cancelSeek();
        if (seekBurstJob != null) seekBurstJob.cancel(null);
        seekBurstJob = null;
        seeking = false;
        VodState current = (VodState) state.getValue();
        // The state is rewritten only if it still shows a seek, which avoids a needless publish.
        if (current.seeking) {
            updateState(VodState.copy$default(current, null, 0L, current.positionMs, null, false, false, false, 215));
        }
    }

    /** Completes the seek once 400 ms have passed since the latest seek step, else schedules it. */
    public final void scheduleSeekBurst() {
        // Clears any pending request first, then returns if no logical seek is in progress.
        cancelSeek();
        if (!seeking) return;

        // Example: seekStartTime 1000 and clock 1250 give a delay of 150 ms; clock 1500 gives
        // -100, so the seek completes at once.
        long delayMs = seekStartTime + 400L - ((Number) clock.get()).longValue();

        if (delayMs <= 0L) {
            completeSeek();
            return;
        }
        if (seekBurstJob != null) seekBurstJob.cancel(null);

        // The block is given the current generation.
        long gen = generation;
        DelayedVodBlock block = new DelayedVodBlock((byte) 3, delayMs, gen, null, this);
        seekBurstJob = ComposeUtilKt.launchNamedDefault(scope, "NorveRio/Vod", "seek burst", block, 8);
    }

    public final void leaveItem() {
        VodState s = (VodState) state.getValue();
        // Read before abortSeek, so a pending seek target counts as the position to save.
        long positionMs = currentPosition(s);
        PlaybackState5 phase = s.phase;
        String itemKey = s.itemKey;

        // A position is reported only for a loaded, unfinished item that is not idle or stopped.
        boolean held = itemKey != null
                && !ObjectsUtil.areEqual(phase, IdleState.INSTANCE)
                && !ObjectsUtil.areEqual(phase, StoppedState.INSTANCE)
                && !s.finished;

        abortSeek();
        cancelJobs();

        // Bumping the generation marks the leaving item's jobs and callbacks as belonging to an
        // earlier generation.
        generation += 1L;
        callback = null;
        sourceTag = "";
        mode = MediaType.VOD;

        host.stopAll();

        if (held) {
            reportPosition(this, positionMs);
        }

        // With no item, updateState builds PlayState.EMPTY for the host.
        updateState(new VodState(null, null, 0L, 0L, null, 255));

        String lbl = itemKey == null ? "-" : StatusLabels.sha256Prefix(itemKey);
        Log.i("NorveRio/Vod", "leave item=" + lbl + " posMs=" + positionMs);
    }

    /** Stops the engine but keeps the item as a released pause at its current position. */
    public final void onSleep() {
        VodState s = (VodState) state.getValue();

        String itemKey = s.itemKey;
        PlaybackState5 phase = s.phase;

        // Only a loaded item that is not idle or stopped keeps a paused state; its position is
        // reported unless finished.
        if (itemKey != null && !ObjectsUtil.areEqual(phase, IdleState.INSTANCE)
                && !ObjectsUtil.areEqual(phase, StoppedState.INSTANCE)) {
            long positionMs = currentPosition(s);

            abortSeek();
            cancelJobs();

            generation += 1L;
            host.stopAll();

            if (!s.finished) reportPosition(this, positionMs);

            // An unheld pause means a later play() reopens the item at this position instead of
            // resuming.
            updateState(VodState.copy$default(s, new PausedState2(false), positionMs, positionMs, null,
                    false, false, false, 81));

            String lbl = StatusLabels.sha256Prefix(s.itemKey);
            Log.i("NorveRio/Vod", "sleep item=" + lbl + " posMs=" + positionMs);
            return;
        }
        // With nothing loaded, the engine and jobs are stopped without touching the state or the
        // generation.
        abortSeek();
        cancelJobs();
        host.stopAll();
    }

    public final void handleExternalPause() {
        VodState snap = (VodState) state.getValue();
        // Only a playing item can be paused here.
        if (!(snap.phase instanceof PlayingState2)) return;

        // A pending seek is finished first so the pause lands on the target; cancelSeek leaves
        // `seeking` set, so completeSeek still applies it.
        boolean hadSeek = seeking || seekRequest != null;
        if (hadSeek) {
            cancelSeek();
            if (seeking) {
                completeSeek();
            }
        }

        VodState current = (VodState) state.getValue();
        long pos;
        Long t;
        // After an applied seek, positionMs already holds the target, so the engine is not asked.
        if (!hadSeek && (t = host.playbackPositionOrNull()) != null) {
            pos = t;
            if (pos < 0L) pos = 0L;
        } else {
            pos = current.positionMs;
        }

        // The host's answer decides whether the stream stays held; it is stored in PausedState2
        // and picks the resume path in play().
        boolean held = host.pausePlayback();
        if (saveJob != null) saveJob.cancel(null);
        saveJob = null;
        updateState(VodState.copy$default(current, new PausedState2(held), pos, pos, null, false, false, false, 81));
        reportPosition(this, pos);

        // A held pause keeps the stream open for a while.
        if (held) {
            // The hold job is given the current generation; any earlier hold job is cancelled
            // first.
            long gen = generation;
            cancelHoldJob();

            VodPlaybackCoroutine hold = new VodPlaybackCoroutine(gen, this, null, (byte) 10);
            holdJob = ComposeUtilKt.launchNamedDefault(scope, "NorveRio/Vod", "vod pause hold", hold, 8);
        }

        String itemKey = snap.itemKey;
        Log.i("NorveRio/Vod",
                "paused item=" + (itemKey == null ? "-" : StatusLabels.sha256Prefix(itemKey))
                        + " held=" + held + " posMs=" + pos);
    }

    /** Resumes a paused item: a held stream resumes in place, otherwise the item is reopened at its position. */
    public final void play() {
        PlaybackState5 phase = ((VodState) state.getValue()).phase;
        // Only paused or held items can be resumed.
        if (!(phase instanceof PausedState2) && !(phase instanceof HeldState)) return;

        // A pending seek is applied first, so the stored position used below is the seek target.
        if (seeking || seekRequest != null) {
            cancelSeek();
            if (seeking) {
                completeSeek();
            }
        }

        VodState snap = (VodState) state.getValue();
        PlaybackState5 current = snap.phase;
        long pos = snap.positionMs;
        if (current instanceof PausedState2 && ((PausedState2) current).streamHeld) {
            cancelHoldJob();
            // If the host cannot resume the held stream, the item is reopened at the stored
            // position instead.
            if (host.resumePlayback()) {
                updateState(VodState.copy$default(snap, PlayingState2.INSTANCE, 0L, 0L, null,
                        false, false, false, 221));
                // Periodic saves run only while playing and use the current generation.
                startPeriodicSave(generation);
                String itemKey = snap.itemKey;
                String lbl = itemKey == null ? "-" : StatusLabels.sha256Prefix(itemKey);
                Log.i("NorveRio/Vod", "resumed item=" + lbl + " posMs=" + pos);
                return;
            }
            reopen(pos);
            return;
        }
        if (current instanceof PausedState2 || current instanceof HeldState) {
            reopen(pos);
        }
    }

    /** Stores the new state and publishes the matching play state to the host, or detaches when there is none. */
    public final void updateState(VodState s) {
        PlaybackState5 phase = s.phase;
        // The value is stored before anything is published, so host callbacks already see the new
        // state.
        state.setValue(s);
        String tag = this.sourceTag;
        MediaType m = this.mode;
        String itemKey = s.itemKey;

        PlayState played;
        if (itemKey != null) {
            IdleState idle = IdleState.INSTANCE;
            if (!ObjectsUtil.areEqual(phase, idle)) {
                StoppedState stopped = StoppedState.INSTANCE;
                if (!ObjectsUtil.areEqual(phase, stopped)) {
                    if (m == MediaType.NONE || m == MediaType.LIVE || m == MediaType.MULTI_SCREEN) m = MediaType.VOD;

                    PlaybackState2 t;
                    // Playing maps to PLAYING, buffering to BUFFERING, paused and held to PAUSED,
                    // and error to ERROR.
                    if (ObjectsUtil.areEqual(phase, PlayingState2.INSTANCE)) t = PlaybackState2.PLAYING;
                    else if (phase instanceof BufferingState) t = PlaybackState2.BUFFERING;
                    else if (!(phase instanceof PausedState2) && !ObjectsUtil.areEqual(phase, HeldState.INSTANCE)) {
                        if (phase instanceof ErrorResult2) {
                            t = PlaybackState2.ERROR;
                        } else {
                            // An unknown phase goes to Errors.throwUnsupported; the return then
                            // skips publishing, although the state is already stored.
                            if (!ObjectsUtil.areEqual(phase, idle) && !ObjectsUtil.areEqual(phase, stopped)) {
                                Errors.throwUnsupported();
                                return;
                            }
                            t = PlaybackState2.IDLE;
                        }
                    } else {
                        t = PlaybackState2.PAUSED;
                    }

                    played = new PlayState(m, itemKey, tag, t, false, true,
                            s.durationMs, s.positionMs, s.seeking, s.buffering);
                } else {
                    played = PlayState.EMPTY;
                }
            } else {
                played = PlayState.EMPTY;
            }
        } else {
            played = PlayState.EMPTY;
        }

        // Otherwise the host output link is detached from this player.
        if (played.isPublishable()) {
            // Each action is bound back to a method of this player.
            host.publishState(this, played,
                    new PlayerActionTask(0, this, VodPlayer.class, "play", "play()V", 0, (byte) 1),
                    new PlayerActionTask(0, this, VodPlayer.class, "handleExternalPause", "handleExternalPause()V", 0, (byte) 2),
                    new PlayerActionTask(0, this, VodPlayer.class, "handleExternalPause", "handleExternalPause()V", 0, (byte) 3),
                    new PlayerActionTask(0, this, VodPlayer.class, "onSleep", "onSleep()V", 0, (byte) 4));
            return;
        }

        host.outputLinkController.detach(this);
    }

    /**
     * Opens itemId (a film or an episode) from positionMs; source gives its stream. A reopen only stops the
     * player and keeps the item paused there, so the next play() opens it. The body is
     * VodPlaybackPresenter.open's, which hands on here.
     */
    public final void open(String itemId, long positionMs, Long durationMs, String title, MediaType mediaInfo, boolean reopen, Function1 onEvent) {
        // A reopen stops the host and stores the item as an unheld pause without starting the
        // engine, so the next play() reopens it at positionMs.
        if (reopen) {
            if (positionMs < 0L) {
                positionMs = 0L;
            }
            // A missing or non-positive duration becomes null and is treated as unknown.
            Long duration = durationMs != null && durationMs.longValue() > 0L ? durationMs : null;
            abortSeek();
            cancelJobs();
            host.stopAll();
            this.streamSource = onEvent;
            this.sourceTag = title;
            this.mode = mediaInfo;
            generation += 1L;
            updateState(new VodState(itemId, new PausedState2(false), positionMs, positionMs, duration, false, false, false));
            Log.i("NorveRio/Vod", "reopened item=" + StatusLabels.sha256Prefix(itemId) + " posMs=" + positionMs);
            return;
        }
        if (positionMs < 0L) {
            positionMs = 0L;
        }
        Long duration = durationMs != null && durationMs.longValue() > 0L ? durationMs : null;
        abortSeek();
        cancelJobs();
        this.streamSource = onEvent;
        this.sourceTag = title;
        this.mode = mediaInfo;
        // The new generation is kept locally and handed to VodItemCallback, so the callback can be
        // matched to this open.
        long generation = this.generation + 1L;
        this.generation = generation;
        updateState(new VodState(itemId, new BufferingState(((Number) clock.get()).longValue(), false), positionMs, positionMs, duration, false, false, false));
        // Only start the player if no newer open has replaced this one.
        if (this.generation == generation && ((VodState) state.getValue()).phase instanceof BufferingState) {
            Log.i("NorveRio/Vod", "open item=" + StatusLabels.sha256Prefix(itemId) + " posMs=" + positionMs);
            // Track preferences are applied before openVod, so the stream opens with them.
            if (callback != null) host.player.applyTrackPreferences(callback);
            host.openVod(itemId, positionMs, onEvent, new VodItemCallback(this, generation, itemId), callback, title, mediaInfo, false);
        }
    }

    /** Reopens the current item at the given position as a new generation. */
    public final void reopen(long positionMs) {
        VodState value = (VodState) state.getValue();
        String itemKey = value.itemKey;
        // Without an item or a stream source there is nothing to reopen, and the call does
        // nothing.
        if (itemKey == null) return;
        Function1 source = this.streamSource;
        if (source == null) return;

        if (positionMs < 0L) positionMs = 0L;
        cancelJobs();
        long gen = generation += 1L;
        updateState(VodState.copy$default(value, new BufferingState(((Number) clock.get()).longValue(), false),
                positionMs, positionMs, null, false, false, false, 17));
        // Same guard as open: the engine starts only if the buffering state just stored is still
        // current.
        if (generation == gen && ((VodState) state.getValue()).phase instanceof BufferingState) {
            Log.i("NorveRio/Vod", "reopen item=" + StatusLabels.sha256Prefix(itemKey) + " posMs=" + positionMs);
            VodItemCallback onFinished = new VodItemCallback(this, gen, itemKey);
            if (callback != null) host.player.applyTrackPreferences(callback);
            host.openVod(itemKey, positionMs, source, onFinished, callback, sourceTag, mode, false);
        }
    }

    /** Emits the item's progress; it counts as finished within 5 % (at most 3 minutes) of the end. */
    public final void reportProgress(long positionMs, Long durationMs) {
        String itemKey = ((VodState) state.getValue()).itemKey;
        if (itemKey == null) return;

        if (positionMs < 0L) positionMs = 0L;
        Long d;
        // Without a positive duration the item is never counted as finished.
        if (durationMs != null && durationMs.longValue() > 0L) {
            d = durationMs;
        } else {
            d = null;
        }
        long pos = 0L;
        boolean isFinished;
        if (d != null && d > 0L) {
            if (positionMs >= 0L) pos = positionMs;
            long total = d;
            isFinished = true;
            // Example: a 3600000 ms item gives min(180000, 180000), so it is finished from 3420000
            // ms; a 1200000 ms item gives 60000, so from 1140000 ms. Any position at or past the
            // end counts as finished.
            if (pos < total && d - pos > Math.min(180000L, d.longValue() * 5L / 100L)) {
                isFinished = false;
            }
        } else {
            isFinished = false;
        }
        // The event carries the position after clamping at 0 and the duration after the
        // non-positive check.
        ProgressEvent progress = new ProgressEvent(positionMs, d, itemKey, isFinished);

        tracker.emit(progress);
    }

    /** Updates the item's track preferences; applied right away when a stream is open, else when it opens. */
    public final void setCallback(TrackPreferences cb) {
        callback = cb;
        PlaybackState5 phase = ((VodState) state.getValue()).phase;
        // Applied now only when playing, buffering or paused with a held stream; otherwise the
        // value waits for the next open or reopen, which apply it before openVod.
        if (!(phase instanceof PlayingState2) && !(phase instanceof BufferingState)
                && (!(phase instanceof PausedState2) || !((PausedState2) phase).streamHeld)) {
            return;
        }
        host.player.applyTrackPreferences(cb);
    }

    /**
     * At most one save job exists; the previous one is cancelled before a new one is launched.
     */
    public final void startPeriodicSave(long gen) {
        if (saveJob != null) saveJob.cancel(null);
        saveJob = null;

        PeriodicSaveBlock block = new PeriodicSaveBlock(gen, this, null);
        saveJob = ComposeUtilKt.launchNamedDefault(scope, "NorveRio/Vod", "vod periodic save", block, 8);
    }

    /** Moves the seek target by the delta, kept between 0 and 10 s before the end. */
    public final void seekBy(long deltaMs) {
        if (!isActive()) return;
        VodState snap = (VodState) state.getValue();
        // Consecutive steps build on the display position, so repeated presses add up before the
        // seek is applied.
        long base = seeking ? snap.displayPositionMs : currentPosition(snap);
        long durationGuard = 10_000L;
        long upperBound = Long.MAX_VALUE;
        if (snap.durationMs != null) {
            Long d = snap.durationMs;
            if (d > 0) {
                // Example: a 600000 ms duration gives a bound of 590000; a 5000 ms duration gives
                // 0.
                long v = d - durationGuard;
                if (v < 0) v = 0;
                upperBound = v;
            }
        }

        // Example: forward from 585000 by 10000 gives 590000 with that bound; a base already at or
        // past the bound stays put. Backward from 3000 by 10000 gives 0.
        long target = deltaMs > 0 ? (base >= upperBound ? base : Math.min(upperBound, base + deltaMs)) : Math.max(0L, base + deltaMs);

        // No movement means no seek and no state change.
        if (target == base) return;
        seeking = true;
        // Each step restarts the 400 ms settle window used by scheduleSeekBurst.
        seekStartTime = ((Number) clock.get()).longValue();

        VodState next = VodState.copy$default(snap, null, 0L, target, null, true, false, false, 215);
        // The first step publishes through updateState; later steps only set the flow value, so
        // the host's PlayState is not republished for each step.
        if (!snap.seeking) updateState(next);
        else state.setValue(next);
    }
}

/*
 * Listens to one catch-up playback and turns player callbacks into CatchupController state. Every
 * callback first compares this listener's id with the controller's generation and returns without
 * effect when they differ, so a listener left from an earlier playback cannot touch the current
 * one. Several callbacks read the current CatchupState from stateFlow, build a copy and hand it to
 * publishState, while updatePlayhead writes stateFlow directly. startTicking enters PlayingState
 * and puts a tick coroutine in the controller's secondaryJob, which startTicking, reset and resume
 * cancel before they change the phase.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CatchupPlayback implements PlaybackListener {
    /**
     * Set to true by startTicking for the current generation; this class never clears it.
     */
    public boolean started;
    public final CatchupController repository;
    /**
     * Generation this listener belongs to, compared against repository.generation at the top of
     * every callback.
     */
    public final long id;
    public final String contentId;
    public final String seriesRowId;
    public final CatchupInfo policy;
    public final long startPositionMs;
    public final CatchupOrigin programme;
    public final boolean lastUnmuted;
    public final boolean forwarding;
    public final boolean atShow;

    public CatchupPlayback(CatchupController repository, long id, String contentId, String seriesRowId,
            CatchupInfo policy, long startPositionMs, CatchupOrigin programme, boolean lastUnmuted,
            boolean forwarding, boolean atShow) {
        this.repository = repository;
        this.id = id;
        this.contentId = contentId;
        this.seriesRowId = seriesRowId;
        this.policy = policy;
        this.startPositionMs = startPositionMs;
        this.programme = programme;
        this.lastUnmuted = lastUnmuted;
        this.forwarding = forwarding;
        this.atShow = atShow;
    }

    @Override
    public final void onPausedChanged(boolean paused) {
        CatchupController repository = this.repository;
        long generation = repository.generation;
        if (id == generation) {
            CatchupState value = (CatchupState) repository.stateFlow.getValue();
            // Publishes only during PlayingState and only when the stored buffering flag differs
            // from paused, so a repeated report of the same value causes no new state.
            if (value.phase instanceof PlayingState && value.buffering != paused) {
                repository.publishState(CatchupState.copy(value, null, 0L, 0L, false, paused, 3071));
            }
        }
    }

    @Override
    public final void reset(boolean resetPipeline) {
        CatchupController repository = this.repository;
        long generation = repository.generation;
        if (id != generation) {
            return;
        }
        Job ticker = repository.secondaryJob;
        if (ticker != null) {
            ticker.cancel(null);
        }
        // A reset reopens: the loading phase records the uptime clock reading and the resume flag.
        repository.publishState(CatchupState.copy((CatchupState) repository.stateFlow.getValue(),
                new CatchupLoading(((Number) repository.uptimeSource.invoke()).longValue(), lastUnmuted), 0L, 0L,
                false, false, 2555));
    }

    @Override
    public final void updatePlayhead(long positionMs, Long durationMs) {
        CatchupController repository = this.repository;
        MutableStateFlow stateFlow = repository.stateFlow;
        long generation = repository.generation;
        if (id == generation) {
            CatchupState value = (CatchupState) stateFlow.getValue();
            if (value.phase instanceof PlayingState) {
                // The playhead is originMillis plus the player position past offsetMillis, with a
                // negative difference clamped to zero. Example: origin 1,000,000, offset 5,000 and
                // position 3,000 give elapsed -2,000, clamped, so the playhead is 1,000,000;
                // position 8,000 gives 1,003,000.
                long origin = repository.originMillis;
                long elapsed = positionMs - repository.offsetMillis;
                long playhead = origin + (elapsed < 0L ? 0L : elapsed);
                long millis = repository.clock.millis();
                // A playhead ahead of the wall clock is cut back to clock.millis(), so the stored
                // position never passes the current time.
                if (playhead <= millis) {
                    millis = playhead;
                }
                // While seeking, the display playhead keeps its previous value; otherwise both
                // playheads take the capped value.
                stateFlow.setValue(CatchupState.copy(value, null, millis,
                        value.seeking ? value.displayPlayheadUtcMs : millis, false, false, 3711));
                return;
            }
        }
    }

    @Override
    public final void startTicking(long positionMs, Long durationMs) {
        CatchupController repository = this.repository;
        long generation = repository.generation;
        long id = this.id;
        if (id != generation) {
            return;
        }
        started = true;
        CatchupState value = (CatchupState) repository.stateFlow.getValue();
        long origin = repository.originMillis;
        long elapsed = positionMs - repository.offsetMillis;
        // Same playhead formula as updatePlayhead, but this value is not capped at the clock.
        long playhead = origin + (elapsed < 0L ? 0L : elapsed);
        long displayPlayhead = value.seeking ? value.displayPlayheadUtcMs : playhead;
        repository.publishState(CatchupState.copy(value, PlayingState.INSTANCE, playhead, displayPlayhead, false, false,
                2171));
        // Any previous tick job is cancelled before the new one replaces it in secondaryJob; the
        // new coroutine receives this listener's id and the controller.
        Job ticker = repository.secondaryJob;
        if (ticker != null) {
            ticker.cancel(null);
        }
        repository.secondaryJob = ComposeUtilKt.launchNamedDefault(repository.catchupRepository, "Zentrix/Catchup",
                "catchup playhead tick", new CatchupCoroutine(id, repository, null), 8);
    }

    @Override
    public final void onStopped() {
        CatchupController repository = this.repository;
        long generation = repository.generation;
        if (id != generation) {
            return;
        }
        // Only the current generation may stop the repository (its reset: the catch-up ends).
        repository.reset();
    }

    @Override
    public final void attach(Renderer error, StreamError handle, RecoveryAction progress) {
        CatchupController repository = this.repository;
        long generation = repository.generation;
        if (id != generation) {
            return;
        }
        // Reports the failed start to the controller with this playback's content id, start
        // position, resume flag and the forwarding and atShow flags, passing the Renderer argument
        // on as the error.
        boolean forwarding = this.forwarding;
        boolean atShow = this.atShow;
        repository.onStartFailed(contentId, startPositionMs, error, lastUnmuted, forwarding, atShow);
    }

    @Override
    public final void resume() {
        CatchupController repository = this.repository;
        long generation = repository.generation;
        if (this.id != generation) {
            return;
        }
        Job ticker = repository.secondaryJob;
        if (ticker != null) {
            ticker.cancel(null);
        }
        // Example: with liveMs at 1,000,000, a positionMs of 985,000 is below 990,000 and goes on
        // to the window check, while 995,000 falls straight back to live.
        long positionMs = repository.originMillis + repository.defaultDurationMillis;
        long liveMs = repository.clock.millis();
        // Play on only when the position is more than 10 s behind live and still inside the catch-up window.
        if (positionMs < liveMs - 10000L) {
            CatchupInfo policy = this.policy;
            // The window test uses the policy's catch-up hours; a position outside it also falls
            // through to fallBackToLive below.
            if (TimeshiftUrlBuilder.isWithinWindow(policy.catchupHours(), positionMs, liveMs)) {
                ComposeUtilKt.launchNamedDefault(repository.catchupRepository, "Zentrix/Catchup", "catchup play-on",
                        new CatchupCoroutine(repository, this, positionMs, null, (byte) 0), 8);
                return;
            }
        }
        // Reached whenever play-on is not launched; the live fallback gets the content id and a
        // null second argument.
        repository.fallBackToLive(contentId, null);
    }
}

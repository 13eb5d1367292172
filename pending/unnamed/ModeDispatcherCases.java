/*
 * Four-argument callback that settles an in-use stream failure for the ZapEngine held in first. If
 * the engine's close guard records a drop time, it holds the failure, logs, arms a give-up timer
 * and launches one reopen 8000 ms after the drop. Otherwise it ends the item at once with IN_USE
 * and no recovery. second must be the Supplier2 kept as the held failure's state.
 */
package unnamed;

import android.util.Log;

/**
 * ModeDispatcher's kind 2 (an in-use failure after a drop), split off from it: no line constructs it and the classes
 * it names have no file yet. Kinds 0 and 1 are built in ModeDispatcher.
 */
public final class ModeDispatcherCases implements ChannelSource {
    public final byte mode;
    public final Object first;
    public final Object second;

    public ModeDispatcherCases(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3, Object param4) {
        byte mode = this.mode;
        Object result = UnitValue.INSTANCE;
        Object second = this.second;
        Object first = this.first;

        switch (mode) {
            default: {
                ZapEngine engine = (ZapEngine)first;
                Supplier2 onDone = (Supplier2)second;
                PlaybackItem2 item = (PlaybackItem2)param1;
                Position2 position = (Position2)param2;
                Renderer renderer = (Renderer)param3;
                PlaybackEnd playbackPosition = (PlaybackEnd)param4;

                ReopenState reopenState = engine.ownCloseGuard;
                // Null (no reopen), or dropped at t0 with one reopen at t1
                DropReopen reopen;
                Long dropTime = reopenState.dropTime;
                if (dropTime != null) {
                    long t0 = dropTime.longValue();
                    long t1 = t0 + 8000L;
                    reopenState.backoffStep = ZapController.BACKOFF_LONG_MS.size();
                    // b is the current clock reading, and DropReopen gets the drop time, the
                    // reopen time, the time since the drop and the time left. Example: drop at
                    // 1000 and clock 3000 give reopen 9000, elapsed 2000, remaining 6000.
                    long b = ((Number)reopenState.clock.invoke()).longValue();
                    reopen = new DropReopen(t0, t1, b - t0, t1 - b);
                }
                else {
                    reopen = null;
                }

                if (reopen == null) {
                    // With no recorded drop, finishWithFailure ends the item with no reopen and no
                    // timer.
                    engine.finishWithFailure(item, renderer, playbackPosition, StreamError.IN_USE, RecoveryAction.NONE);
                }
                else {
                    playbackPosition.getClass();
                    // The item's layout becomes a HeldFailure keeping the original PlaybackEnd as
                    // delegate and onDone as state, set before the timer and job start.
                    HeldFailure adapter = new HeldFailure();
                    adapter.delegate = playbackPosition;
                    adapter.state = onDone;
                    item.layout = adapter;
                    Log.i("Tvbox/Zap","In use at T + " + reopen.elapsedMs + " ms after a drop on " + renderer.describe()
                            + ": one reopen at T + 8000 ms (D-156)");

                    // The give-up timeout is 60000 ms for live items and 20000 ms otherwise, tied
                    // to the engine's current generation.
                    long msTimeout = item.live ? 60000L : 20000L;
                    engine.startGiveUpTimer(engine.generation, msTimeout);
                    // The reopen job runs in the engine's playback scope, and its handle replaces
                    // whatever stepTimer held before.
                    engine.stepTimer = Launcher.launch(engine.playbackScope, "grace reopen (drop)", "grace_reopen_drop", null, new ZapReopenJob(reopen, engine, item, position, renderer, null, (byte) 6), 12);
                }

                return result;
            }
        }
    }
}

/*
 * Runs when a stream open is refused, in one of two modes set by the constructor that built it.
 * Mode 0 looks for a grace reopen. Using the refusal time held by the engine's close guard, it
 * finds the next delay slot that is still in the future. It then logs a "grace" failure and
 * launches a coroutine on the playback scope to reopen, keeping the job in stepTimer. If there is
 * no refusal time or no future slot, and always in mode 1, it logs a "refused" failure and passes
 * REFUSED to handleFailure.
 */
package unnamed;

import kotlin.collections.IntIterator;

import android.util.Log;

import java.util.Iterator;

public final class ZapReopenTask implements Supplier2 {
    public final byte $r8$classId;
    public final ZapEngine $request;
    public final PlaybackItem2 $listener;
    public final Renderer $tier;
    public final StreamRequest $tune;
    public final int $attempt;
    public final int $m;
    public final Position2 $uuid;
    public final boolean $force;
    public final long $deadline;

    /**
     * The two constructors take the same values in a different order and differ only in the
     * $r8$classId they set.
     */
    public ZapReopenTask(ZapEngine zapEngine, PlaybackItem2 importSession, Position2 position2, Renderer renderer, StreamRequest streamRequest, int i, int i2, boolean z, long j) {
        this.$r8$classId = 0;
        this.$request = zapEngine;
        this.$listener = importSession;
        this.$uuid = position2;
        this.$tier = renderer;
        this.$tune = streamRequest;
        this.$attempt = i;
        this.$m = i2;
        this.$force = z;
        this.$deadline = j;
    }

    public ZapReopenTask(ZapEngine zapEngine, PlaybackItem2 importSession, Renderer renderer, StreamRequest streamRequest, int i, int i2, Position2 position2, boolean z, long j) {
        this.$r8$classId = 1;
        this.$request = zapEngine;
        this.$listener = importSession;
        this.$tier = renderer;
        this.$tune = streamRequest;
        this.$attempt = i;
        this.$m = i2;
        this.$uuid = position2;
        this.$force = z;
        this.$deadline = j;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                ZapEngine zapEngine = this.$request;
                ReopenState closeGuard = zapEngine.ownCloseGuard;
                // The current time is read from the guard's own clock function, not from the
                // system clock.
                long now = ((Number) closeGuard.clock.invoke()).longValue();
                Long refusedAt = closeGuard.refusedAt;
                RefusalReopen refusalReopen = null;
                // Without a recorded refusal there is no grace window, so refusalReopen stays
                // null.
                if (refusedAt != null) {
                    long refusedAtMs = refusedAt;
                    // Find the first remaining grace slot whose reopen time is still in the future.
                    Iterator iterator = Ranges.until(closeGuard.nextSlot, ZapController.GRACE_DELAYS_MS.size()).iterator();
                    Object slot;
                    int slotIndex;
                    do {
                        if (!((IntProgressionIterator) iterator).hasNext) {
                            slot = null;
                            break;
                        }
                        slot = ((IntIterator) iterator).next();
                        slotIndex = ((Number) slot).intValue();
                    } while (((Number) ZapController.GRACE_DELAYS_MS.get(slotIndex)).longValue() + refusedAtMs <= now);
                    Integer foundSlot = (Integer) slot;
                    if (foundSlot != null) {
                        int index = foundSlot;
                        long delay = ((Number) ZapController.GRACE_DELAYS_MS.get(index)).longValue();
                        // For that example the elapsed time is 800 ms and the time left until the
                        // reopen is 1200 ms.
                        refusalReopen = new RefusalReopen(index, refusedAtMs, delay, now - refusedAtMs,
                                refusedAtMs + delay - now);
                    }
                }
                if (refusalReopen == null) {
                    ZapEngine.logStepFailure(zapEngine, this.$tier, this.$tune, this.$listener, this.$attempt, this.$m, this.$uuid, this.$force, this.$deadline, "refused");
                    zapEngine.handleFailure(this.$listener, this.$tier, PlayerState2.REFUSED);
                } else {
                    ZapEngine.logStepFailure(zapEngine, this.$tier, this.$tune, this.$listener, this.$attempt, this.$m, this.$uuid, this.$force, this.$deadline, "grace");
                    long j = refusalReopen.elapsedMs;
                    String label = this.$tier.getLabel();
                    long atOffsetMs = refusalReopen.atOffsetMs;
                    Log.i("NorveRio/Zap",
                            StringBuilders.startWithLong(j, "Refused at T + ", " ms on ", label).append(": reopening at T + ").append(atOffsetMs)
                            .append(" ms (D-156)").toString());
                    // The launched job is stored in the engine's stepTimer.
                    zapEngine.stepTimer = ScopeLauncher.launch(zapEngine.playbackScope, "grace reopen", "grace_reopen", null,
                            new CoroutineBody(refusalReopen, this.$listener, zapEngine, this.$uuid, null, (byte) 18), 12);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // Mode 1 skips the grace check and always fails with REFUSED.
                ZapEngine zapEngine = this.$request;
                ZapEngine.logStepFailure(zapEngine, this.$tier, this.$tune, this.$listener, this.$attempt, this.$m, this.$uuid, this.$force, this.$deadline, "refused");
                zapEngine.handleFailure(this.$listener, this.$tier, PlayerState2.REFUSED);
                return UnitValue.INSTANCE;
            }
        }
    }
}

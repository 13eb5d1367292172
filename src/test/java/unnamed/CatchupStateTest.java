/*
 * Checks CatchupState's catch-up flag and its copy step. Every state starts from the same idle
 * baseline and is copied into a paused or playing state, and the tests then read isCatchingUp,
 * recovery, phase and playhead from the copy. Since only one thing changes per copy, each
 * assertion traces back to a single input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CatchupStateTest {

    /**
     * Fixes every field except the channel key, which the first test sets to null to show that a
     * missing channel also blocks catching up.
     */
    private static CatchupState idle(String channelKey) {
        // mask 4: the phase takes its default, idle
        return new CatchupState(channelKey, "News", null, CatchupOrigin.PAUSED_LIVE, "Evening news",
                1_000L, 2_000L, 1_500L, 1_500L, RecoveryState.START_FAILED, 4);
    }

    @Test
    public void catchingUpNeedsAPhaseOtherThanIdleAndAChannel() {
        assertFalse(idle("ch1").isCatchingUp());
        assertTrue(CatchupState.copy(idle("ch1"), new PausedState(1_500L), 0L, 0L, false, false, 0xFFB).isCatchingUp());
        assertFalse(CatchupState.copy(idle(null), PlayingState.INSTANCE, 0L, 0L, false, false, 0xFFB).isCatchingUp());
    }

    @Test
    public void dismissingTheRecoveryNoticeKeepsThePlayback() {
        CatchupState playing = CatchupState.copy(idle("ch1"), PlayingState.INSTANCE, 0L, 0L, false, false, 0xFFB);
        // Passing null as the second argument, under mask 2047, leaves the phase from playing in
        // place. The playhead of 1_500 set by idle also survives the two copies.
        CatchupState dismissed = CatchupState.copy(playing, null, 0L, 0L, false, false, 2047);
        assertNull(dismissed.recovery);
        assertEquals(PlayingState.INSTANCE, dismissed.phase);
        assertEquals(1_500L, dismissed.playheadUtcMs);
    }
}

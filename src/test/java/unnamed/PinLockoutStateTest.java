/*
 * Checks PinLockoutState on plain JVM values: attempts left from a failure count, wait time left
 * from a stored wait end, and the "count:end" text it encodes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The parental PIN's lockout rules: attempts left, the wait, and what is stored. */
public final class PinLockoutStateTest {
    @Test
    public void attemptsLeftNeverGoBelowZero() {
        assertEquals(5, PinLockoutState.NONE.remainingAttempts());
        // Five attempts in all: two failures leave three, and seven clamp to zero rather than
        // giving -2.
        assertEquals(3, new PinLockoutState(2, 0L).remainingAttempts());
        assertEquals(0, new PinLockoutState(7, 0L).remainingAttempts());
    }

    @Test
    public void waitCountsDownToTheEndAndStops() {
        PinLockoutState state = PinLockoutState.withWaitEnd(new PinLockoutState(5, 0L), 10_000L);
        // 10,000 − 7,500 = 2,500 ms; at or after the end the result stays 0.
        assertEquals(2_500L, state.remainingWaitMs(7_500L));
        assertEquals(0L, state.remainingWaitMs(10_000L));
        assertEquals(0L, state.remainingWaitMs(12_000L));
    }

    @Test
    public void encodesCountAndWaitEndOnlyWhenThereIsSomethingToStore() {
        assertNull(PinLockoutState.NONE.encode());
        assertEquals("3:5000", new PinLockoutState(3, 5_000L).encode());
        assertEquals("0:5000", new PinLockoutState(0, 5_000L).encode());
    }
}

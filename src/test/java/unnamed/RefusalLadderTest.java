/*
 * Checks RefusalLadder built with 2, 3 and one hour against time boundaries. Its level is 2 from
 * time 0 up to one millisecond before 7 hours and 0 at exactly 7 hours. Its pace factor is 2 at 0
 * and at 1.5 hours and 1 at 2 hours, and NONE paces at 1 from the start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RefusalLadderTest {
    private static final long HOUR = 3_600_000L;

    @Test
    public void aRefusalLevelHoldsForSixHoursPastThePause() {
        RefusalLadder ladder = new RefusalLadder(2, 3, HOUR);
        assertEquals(2, ladder.levelAt(0L));
        assertEquals(2, ladder.levelAt(7 * HOUR - 1));
        assertEquals(0, ladder.levelAt(7 * HOUR));
    }

    @Test
    public void pacingDoublesUntilAnHourPastThePause() {
        RefusalLadder ladder = new RefusalLadder(2, 3, HOUR);
        assertEquals(2L, ladder.paceFactorAt(0L));
        assertEquals(2L, ladder.paceFactorAt(HOUR + HOUR / 2));
        assertEquals(1L, ladder.paceFactorAt(2 * HOUR));
        assertEquals(1L, RefusalLadder.NONE.paceFactorAt(0L));
    }
}

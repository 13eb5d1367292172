/*
 * Checks ProgrammeStatusResolver at NOW with nothing on air. Given an ended programme, one three
 * hours ahead and one thirty minutes ahead, in that order, the nearest future one is the hit. A
 * list whose only future programme starts exactly 24 hours later gives NoMatch, so a start a full
 * day ahead is already outside the window.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;

import org.junit.Test;

/** With nothing on air, the guide's next programme is the earliest one that starts after now and within a day. */
public final class ProgrammeStatusResolverTest {
    private static final Instant NOW = Instant.parse("2026-01-10T20:00:00Z");

    /**
     * Each programme lasts one hour from its offset, so none of the offsets used here puts a
     * programme on air at NOW.
     */
    private static ProgrammeEntry at(String title, Duration fromNow) {
        Instant start = NOW.plus(fromNow);
        return new ProgrammeEntry(title, start, start.plus(Duration.ofHours(1)));
    }

    @Test
    public void nextProgrammeStartsAfterNowAndWithinADay() {
        ProgrammeEntry past = at("Ended", Duration.ofHours(-2));
        ProgrammeEntry later = at("Late Film", Duration.ofHours(3));
        ProgrammeEntry next = at("News", Duration.ofMinutes(30));
        assertEquals(new ItemHit(next),
                ProgrammeStatusResolver.resolveState(Arrays.asList(past, later, next), NOW));
        assertSame(NoMatch.INSTANCE,
                ProgrammeStatusResolver.resolveState(Arrays.asList(past, at("Tomorrow", Duration.ofHours(24))), NOW));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.time.Instant;
import org.junit.Test;

/**
 * Catch-up by appended template: the parameters join the stream's query, and may not change its host; its
 * placeholders take the programme's times, in the given zone, and a template the builder can't read gives no address.
 */
public final class TimeshiftUrlBuilderTest {

    private static String append(String stream, String template) {
        Instant start = Instant.ofEpochSecond(1_700_000_000L);
        return TimeshiftUrlBuilder.buildCatchupUrl(CatchupMode.APPEND, stream, template, start, 3600L,
                start.plusSeconds(3600L), null, 0);
    }

    @Test
    public void appendedTemplateKeepsTheStreamHost() {
        assertEquals("http://panel.example/live/1.m3u8?token=x&archive=1",
                append("http://panel.example/live/1.m3u8?token=x", "?archive=1"));
        assertNull(append("http://panel.example", ".other.example/x"));
    }

    private static String expand(String template, String zone) {
        Instant start = Instant.parse("2026-03-01T23:30:00Z");
        return TimeshiftUrlBuilder.buildCatchupUrl(CatchupMode.APPEND, "http://panel.example/live/1.ts", template, start, 5400L,
                start.plusSeconds(7200L), zone, 0);
    }

    @Test
    public void placeholdersTakeTheProgrammesTimesAndAnUnreadableTemplateGivesNoAddress() {
        assertEquals("http://panel.example/live/1.ts?s=1772407800&e=1772413200&n=1772415000&off=120&day=2026-03-02T00:30",
                expand("?s=${utc}&e={utcend}&n={lutc}&off={offset:60}&day={start:Y-m-dTH:M}", "Europe/Berlin"));
        // An unknown zone is UTC's.
        assertEquals("http://panel.example/live/1.ts?day=2026-03-01&h=23", expand("?day={utc:Y-m-d}&h={H}", "Mars/Base"));
        for (String bad : new String[]{"?x={nope}", "?x={start", "?x=}", "?x={start}&y= 1", "?x={utc:Y%m}", "?x={offset:0}", "?x={}"}) {
            assertNull(bad, expand(bad, null));
        }
    }
}

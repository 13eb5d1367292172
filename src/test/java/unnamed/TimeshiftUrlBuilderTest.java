package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.time.Instant;
import org.junit.Test;

/** Catch-up by appended template: the parameters join the stream's query, and may not change its host. */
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
}

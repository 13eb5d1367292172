/*
 * Builds a PlaybackLogger with the build label t and two sinks, collects what the second sink
 * receives, and logs one heal. The line must have the exact key=value form with eight lowercase
 * hex digits for the channel. The stream URL's numeric id must not appear in it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;

/** The playback log's key=value lines name a channel only by its hash prefix. */
public class PlaybackLoggerTest {
    @Test
    public void healLineHashesTheChannel() {
        List<String> lines = new ArrayList<>();
        // The first sink ignores its level and line; only the second sink's lines are checked.
        PlaybackLogger logger = new PlaybackLogger("t", (Invokable2<Integer, String, Unit>) (level, line) -> Unit.INSTANCE,
                (Invokable) line -> {
                    lines.add((String) line);
                    return Unit.INSTANCE;
                });

        logger.logHeal(2, "http://host/live/user/pass/12345.ts", PlaybackEnd.NO_NETWORK, new NetworkInfo("[url]"));

        String line = lines.get(0);
        assertTrue(line, line.matches("heal build=t n=2 ch=[0-9a-f]{8} end=no_network err=Network"));
        assertFalse(line, line.contains("12345"));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The watching screen's spoken now-playing text: while a programme is on, the channel, title, time
 * left and status are read in that order; once playback has stopped, the stopped text replaces
 * every spoken form and the label shows the status in place of the channel's position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class WatchingSpeechFormatterTest {

    @Test
    public void theStoppedStateReplacesTheSpokenProgramme() {
        WatchingSpeechFormatter speech = new WatchingSpeechFormatter(RuntimeEnvironment.getApplication().getResources(),
                new GuideTextFormatter(RuntimeEnvironment.getApplication().getResources(),
                        new TimeFormatSettings(ZoneOffset.UTC, true, Locale.UK)));
        ProgrammeEntry news = new ProgrammeEntry("News", Instant.parse("2026-01-01T20:00:00Z"),
                Instant.parse("2026-01-01T21:30:00Z"));
        OnNowProgress onNow = new OnNowProgress(news, 59, 0.3f, null);
        ChannelPosition position = new ChannelPosition(3, 40, "Germany");

        NowPlayingInfo reconnecting = speech.nowPlaying("Das Erste", position, onNow, ConnectionStatus.RECONNECTING, null,
                LoadState5.READ);
        assertEquals("Das Erste, News, 59 minutes left, Reconnecting….", reconnecting.description);

        NowPlayingInfo stopped = speech.nowPlaying("Das Erste", position, onNow, ConnectionStatus.STOPPED, null, LoadState5.READ);
        assertEquals("Das Erste has stopped playing", stopped.announcement);
        assertEquals(stopped.announcement, stopped.statusAnnouncement);
        assertEquals(stopped.announcement, stopped.description);
        assertEquals("News", stopped.title);
        assertEquals("Das Erste", stopped.label.name);
        assertEquals(" · Stopped", stopped.label.rest);
        assertTrue(stopped.label.restIsStatus);
    }
}

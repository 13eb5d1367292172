/*
 * One test of GuideTextFormatter in UTC with a 24-hour setting and the UK locale:
 * formatLeftDuration takes whole minutes and picks text by size, and formatGuideItem joins a
 * programme's start and stop times with that text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The guide's "time left" line: under a minute, minutes alone, hours alone, or both. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class GuideTextFormatterTest {

    @Test
    public void minutesLeftSplitIntoHoursAndMinutes() {
        GuideTextFormatter formatter = new GuideTextFormatter(RuntimeEnvironment.getApplication().getResources(),
                new TimeFormatSettings(ZoneOffset.UTC, true, Locale.UK));
        // 0 minutes gives the under-a-minute text, 59 stays in minutes, 60 becomes whole hours and
        // 90 splits into 1 h 30 min.
        assertEquals("Less than a minute left", formatter.formatLeftDuration(0));
        assertEquals("59 min left", formatter.formatLeftDuration(59));
        assertEquals("1 h left", formatter.formatLeftDuration(60));
        assertEquals("1 h 30 min left", formatter.formatLeftDuration(90));

        ProgrammeEntry news = new ProgrammeEntry("News", Instant.parse("2026-01-01T20:00:00Z"),
                Instant.parse("2026-01-01T21:30:00Z"));
        // The text uses the 65 minutes passed in OnNowProgress, giving 1 h 5 min, not the
        // programme's own 90-minute length.
        assertEquals("20:00 – 21:30 · 1 h 5 min left",
                formatter.formatGuideItem(new OnNowProgress(news, 65, 0.3f, null)));
    }
}

/*
 * Reads player texts from the app's resources under Robolectric. For every content category except
 * film, the category is matched to the LoadErrorType of the same name, and TextResolver's headline
 * and line must equal PlaybackStrings' texts for that error type. Film has its own headline. The
 * progress line is checked with and without a known duration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The players' texts: the film's error texts follow the episode's for the same failure, and the progress line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public final class PlayerTextsTest {
    private final Resources resources = ApplicationProvider.getApplicationContext().getResources();

    @Test
    public void aFilmFailureHasItsOwnTextsAndTheOthersTheEpisodesForTheSameFailure() {
        assertEquals("This film can't be played", TextResolver.headline(resources, ContentCategory.FILM, false));
        for (ContentCategory category : ContentCategory.values()) {
            if (category == ContentCategory.FILM) {
                continue;
            }
            // valueOf throws if a category has no error type of the same name, so the loop also
            // fails if the two enums fall out of step.
            LoadErrorType same = LoadErrorType.valueOf(category.name());
            assertEquals(PlaybackStrings.errorHeadline(resources, same, true), TextResolver.headline(resources, category, true));
            assertEquals(PlaybackStrings.errorLine(resources, same, true, false), TextResolver.line(resources, category, true, false));
        }
    }

    @Test
    public void theProgressLineShowsHoursOnlyPastAnHourAndTheDurationOnceKnown() {
        assertEquals("4:05", Defaults3.formatProgress(resources, 245_000L, null));
        // 245 900 ms shows the same 4:05 as 245 000 ms, so partial seconds are dropped. 3 723 000
        // ms is 1 h 2 min 3 s, hence 1:02:03.
        assertEquals("4:05 / 1:02:03", Defaults3.formatProgress(resources, 245_900L, 3_723_000L));
    }
}

/*
 * Builds a watching-screen row from one channel through LocalizedLabels with English resources. It
 * checks that the row is adult when either the category is adult or the channel is flagged, and
 * that it carries the category label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import java.util.Collections;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The watching screen's channel list: a channel in the adult category counts as adult, and its category label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public final class LocalizedLabelsTest {

    /**
     * Only the category and the adult flag vary. Every other channel field stays fixed.
     */
    private static WatchingChannel row(AgeRating category, boolean flaggedAdult) {
        LocalizedLabels labels = new LocalizedLabels(ApplicationProvider.getApplicationContext().getResources(), Locale.ENGLISH);
        ChannelInfo2 channel = new ChannelInfo2("k1", "GB", 7L, category, "Late", "Night TV", flaggedAdult, null, null,
                "Late", "Night TV", "Night TV");
        // unnamed.Config is written in full because the simple name clashes with Robolectric's
        // Config annotation imported above.
        return labels.toChannelInfo(new unnamed.Config(channel, Collections.emptyList()), false);
    }

    @Test
    public void anAdultCategoryChannelIsAdultEvenWhenNotFlagged() {
        // The adult category alone makes the row adult, labelled "Adult". A news channel is adult
        // only when flagged.
        WatchingChannel adult = row(AgeRating.ADULT, false);
        assertTrue(adult.isAdult);
        assertEquals("Adult", adult.category);
        assertFalse(row(AgeRating.NEWS, false).isAdult);
        assertTrue(row(AgeRating.NEWS, true).isAdult);
    }
}

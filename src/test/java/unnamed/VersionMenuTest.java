/*
 * Builds a playback item with two stream versions, id 7 tagged "UHD" and id 9 tagged "hd", and
 * asks it for its track list with argument 1. The entries follow the input order, each tag maps to
 * a VideoQuality whatever its case, and only the second entry is selected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class VersionMenuTest {
    /**
     * Every field except id and tag is fixed, so the entries can differ only by these two.
     */
    private static StreamVersion version(long id, String tag) {
        return new StreamVersion(id, Collections.singletonList("hls"), null, UhdMode.NONE, tag, true, null);
    }

    @Test
    public void onlyThePlayingVersionIsSelectedAndEachShowsItsTaggedQuality() {
        PlaybackItem2 item = new PlaybackItem2("ch1", Arrays.asList(version(7L, "UHD"), version(9L, "hd")), new ArrayList(),
                null, null, PlaybackTrigger.WATCH, false, 0L, null, null, null, 0, 0L, null, 130880);
        // The argument 1 lines up with the version at index 1, id 9, which is the one marked
        // selected below.
        TrackList menu = item.buildTrackList(1);
        VersionEntry first = (VersionEntry) menu.entries.get(0);
        VersionEntry second = (VersionEntry) menu.entries.get(1);
        assertEquals(7L, first.id);
        assertEquals(VideoQuality.UHD, first.quality);
        assertFalse(first.selected);
        assertEquals(VideoQuality.HD, second.quality);
        assertTrue(second.selected);
    }
}

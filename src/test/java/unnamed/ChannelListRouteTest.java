package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The channel list a playback was opened from travels in the player route as one string and is read back from it. */
public final class ChannelListRouteTest {
    @Test
    public void everyKindOfListIsReadBackFromItsRouteString() {
        ChannelList[] lists = {
            EmptyRequest.INSTANCE,
            new IdRequest("17"),
            new IdRequest(""),
            new SearchRequest("de", "News\u001fSport"),
            new Listener3("http://tv.invalid/live/1.ts"),
        };
        for (ChannelList list : lists) {
            assertEquals(list, CommonUtils3.parseEntry(list.key()));
        }
    }

    @Test
    public void anUnknownTagOpensNoList() {
        assertNull(CommonUtils3.parseEntry("x\u001f17"));
    }
}

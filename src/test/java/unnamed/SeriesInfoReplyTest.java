package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import okio.Buffer;
import org.junit.Test;

/**
 * A panel's get_series_info reply becomes the series page's episodes: seasons come from the
 * episodes object's keys, numbers from episode_num or the running count, and a bad extension is
 * dropped.
 */
public final class SeriesInfoReplyTest {
    @Test
    public void episodesAreReadPerSeason() {
        String reply = "{\"seasons\":[],\"info\":{\"name\":\"Show\",\"genre\":\"Drama\",\"releaseDate\":\"2019-05-01\"},"
                + "\"episodes\":{\"1\":[{\"id\":\"101\",\"episode_num\":4,\"title\":\"Pilot\",\"container_extension\":\"mkv\","
                + "\"info\":{\"duration_secs\":2700}},{\"id\":\"102\",\"title\":\"Second\",\"container_extension\":\"mp4\"}],"
                + "\"2\":[{\"id\":\"201\",\"title\":\"Return\",\"container_extension\":\"m/k\"}]}}";
        SeriesInfo info = StreamInfoParser.parse(new JsonReader(new Buffer().writeUtf8(reply)),
                new SeriesInfoLimits(15), true);

        assertEquals(CompletionReason.COMPLETE, info.end);
        assertEquals(Integer.valueOf(2019), info.season);
        List<Episode> episodes = info.episodes;
        assertEquals(3, episodes.size());
        assertEquals(new Episode(101L, 1, 4, "Pilot", "mkv", 2700, null, null), episodes.get(0));
        assertEquals(2, episodes.get(1).number);
        assertEquals(2, episodes.get(2).season);
        assertEquals(1, episodes.get(2).number);
        assertNull(episodes.get(2).extension);
    }
}

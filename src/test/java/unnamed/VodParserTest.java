/*
 * Checks that VodParser.fetchVodStreams reads a streams reply from a Buffer, passes each accepted
 * film to the callback, and counts the rejected entries in its SyncResult2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import okio.Buffer;
import org.junit.Test;

public class VodParserTest {
    @Test
    public void vodStreamsReplyParsesIntoFilmsAndSkipsBadEntries() {
        // The reply starts with a byte-order mark and a space. Its second entry has only a
        // stream_id and its third is a bare number, so two of the four entries come through.
        String reply = "\uFEFF [{\"num\":1,\"name\":\"Alpha\",\"stream_id\":\"11\",\"category_id\":\"3\",\"rating\":\"7,5\"},"
                + "{\"stream_id\":12}, 5, {\"num\":3,\"name\":\"Gamma\",\"stream_id\":13}]";
        List<Object> films = new ArrayList<>();
        SyncResult2 result = VodParser.fetchVodStreams(new Buffer().writeUtf8(reply), new CategoryFilter(0), item -> {
            films.add(item);
            return null;
        });
        // Two films are accepted, and genericErrors counts the two rejected entries.
        assertEquals(2, result.baseCount);
        assertEquals(2, result.genericErrors);
        assertEquals(ParseCompletion.COMPLETE, result.outcome);
        RawFilm first = (RawFilm) films.get(0);
        assertEquals(Long.valueOf(11), first.streamId);
        // The comma-written rating "7,5" comes out as 75.
        assertEquals(Integer.valueOf(75), first.rating);
        // index holds the entry's num (3), not its position in the list.
        assertEquals(3, ((RawFilm) films.get(1)).index);
    }
}

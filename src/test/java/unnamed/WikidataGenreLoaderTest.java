/*
 * Builds a small gzip-compressed genre index in memory and checks that
 * WikidataGenreLoader.readGenres decodes its ids and last column, and that it refuses any byte
 * beyond the expected end.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;

public class WikidataGenreLoaderTest {
    /** Magic, version 1, one country "DE", two primary entries (ids as varint deltas 150 and 5), no secondary ones. */
    private static byte[] index(int... tail) throws IOException {
        // The bytes 0x96 0x01 are a varint: the low seven bits give 22 and the next byte adds
        // 1×128, so the first id is 150, and the delta 5 makes the second 155; the final pair is
        // what the loader returns as the third column.
        int[] body = {73, 80, 87, 71, 1, 1, 'D', 'E', 0, 0, 0, 2, 0, 0, 0, 0, 0x96, 0x01, 5, 10, 11, 20, 21, 30, 31};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The gzip stream is closed before toByteArray so its trailer is written; reading the
        // bytes earlier would give a truncated stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            for (int b : body) {
                gzip.write(b);
            }
            for (int b : tail) {
                gzip.write(b);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void idsAreTheRunningSumsOfTheirDeltas() throws IOException {
        WikidataGenres genres = WikidataGenreLoader.readGenres(new ByteArrayInputStream(index()));
        assertEquals(IndexStatus.LOADED, genres.status);
        assertArrayEquals(new String[] {"DE"}, genres.countryCodes);
        assertArrayEquals(new int[] {150, 155}, genres.primaryIds);
        assertArrayEquals(new byte[] {30, 31}, genres.primaryColumn3);
    }

    @Test
    public void bytesAfterTheLastColumnAreRejected() {
        assertThrows(IOException.class, () -> WikidataGenreLoader.readGenres(new ByteArrayInputStream(index(0))));
    }
}

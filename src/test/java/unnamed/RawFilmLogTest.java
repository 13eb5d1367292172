package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A provider's film row prints without its stream and poster links, which carry the account. */
public class RawFilmLogTest {

    @Test
    public void logLineHidesLinks() {
        RawFilm film = new RawFilm(7L, "Film", "3", "http://host/img/user1/secret1/p.jpg",
                "http://host/movie/user1/secret1/7.mp4", null, null, null, null, null, 0L, 0,
                null, null, null, null, 0);
        String line = film.toString();
        assertFalse(line, line.contains("secret1"));
        assertTrue(line, line.contains("posterUrl=[redacted], url=[redacted]"));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

/** The shared helpers that playlist parsing and the catalogue's SQL rest on. */
public final class FacadeHelpersTest {
    @Test
    public void defaultedStartIndexSearchesFromTheRightEnd() {
        // An EXTINF line's title follows its last comma; mask bit 2 means "no start index given".
        assertEquals(12, StringUtils.lastIndexOf("#EXTINF:-1 a,b", ',', 0, 6));
        assertEquals(-1, StringUtils.lastIndexOf("#EXTINF:-1 a,b", ',', 0, 4));
        assertEquals(3, StringUtils.indexOf("a\tb\tc", '\t', 2, 4));
    }

    @Test
    public void inListGetsOnePlaceholderPerItemAndReportsTheCount() {
        StringBuilder sql = new StringBuilder("UPDATE film SET tab_key = ? WHERE country_code IN (");
        int count = HashUtils.appendPlaceholders(Arrays.asList("de", "at", "ch"), sql, ") AND x = ", "?", "");
        assertEquals(3, count);
        assertEquals("UPDATE film SET tab_key = ? WHERE country_code IN (?,?,?) AND x = ?", sql.toString());
    }

    @Test
    public void joinTakesDefaultsForMaskedPieces() {
        assertEquals("1, 2", CollectionUtils.joinToString(Arrays.asList(1, 2), null, null, null, null, 63));
        assertEquals("[1;2]", CollectionUtils.joinToString(Arrays.asList(1, 2), ";", "[", "]", null, 56));
    }
}

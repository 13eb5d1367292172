package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A guide programme title that only says there is no data counts as a placeholder, in any case and spacing. */
public final class NameSetFilterTest {

    @Test
    public void noDataTitlesAreKnownWhateverTheirCaseAndSpacing() {
        assertTrue(NameSetFilter.isKnown("  No \u00a0 Information "));
        assertTrue(NameSetFilter.isKnown("TBA"));
        assertTrue(NameSetFilter.isKnown(" "));
        assertFalse(NameSetFilter.isKnown("Evening News"));
    }
}

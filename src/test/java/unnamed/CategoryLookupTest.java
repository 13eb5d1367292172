package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Stored film and series category keys read back as the tab they name. */
public class CategoryLookupTest {

    @Test
    public void keysReadBackAsTheirTab() {
        assertEquals("adult", CategoryLookup.fromString("adult").getKey());
        assertEquals("classic", CategoryLookup.fromString("classic").getKey());
        // A provider's own category falls into the other tab.
        assertEquals(CategoryLookup.fromString("other"), CategoryLookup.fromString("provider:42"));
        assertEquals("other", CategoryLookup.fromString("provider:42").getKey());
        // A genre name that is no Genre maps onto one that is.
        assertEquals("genre:ACTION", CategoryLookup.fromString("genre:WAR").getKey());
        assertEquals("genre:DRAMA", CategoryLookup.fromString("genre:DRAMA").getKey());
        assertNull(CategoryLookup.fromString("genre:OPERA"));
    }
}

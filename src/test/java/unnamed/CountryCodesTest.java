package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A country code from a playlist, guide or the user is trimmed, upper-cased and must be two letters (UK is GB); a
 * group name resolves to its country or multi-country region.
 */
public final class CountryCodesTest {

    @Test
    public void aCountryCodeIsTwoLettersAndUkIsGb() {
        assertEquals("DE", CountryCodes.normalizeCountryCode(" de "));
        assertEquals("GB", CountryCodes.normalizeCountryCode("uk"));
        assertNull(CountryCodes.normalizeCountryCode("u1"));
        assertNull(CountryCodes.normalizeCountryCode("INT"));
        assertNull(CountryCodes.normalizeCountryCode("  "));
        assertNull(CountryCodes.normalizeCountryCode(null));
    }

    @Test
    public void aGroupNameResolvesToItsCountryOrRegion() {
        assertEquals("DE", CountryCodes2.lookupRegion("Germany"));
        assertEquals("DE", CountryCodes2.lookupRegion("DEU"));
        assertEquals("INT", CountryCodes2.lookupRegion(" International "));
        assertEquals("ARAB", CountryCodes2.lookupRegion("Arabic"));
        assertEquals("EXYU", CountryCodes2.lookupRegion("ex"));
        assertNull(CountryCodes2.lookupRegion("xx"));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The country code a playlist, guide or the user gives is trimmed, upper-cased and must be two letters; UK is GB. */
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
}

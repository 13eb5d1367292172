package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The app language picked from a device locale: an exact supported tag, else its base language, else none. */
public class LanguageResolver2Test {
    @Test
    public void deviceLocaleMapsToASupportedLanguage() {
        assertEquals("de", LanguageResolver2.resolveLocaleTag(" de_AT "));
        assertEquals("pt-BR", LanguageResolver2.resolveLocaleTag("pt_br"));
        assertNull(LanguageResolver2.resolveLocaleTag("pt-PT"));
        assertNull(LanguageResolver2.resolveLocaleTag("  "));
    }
}

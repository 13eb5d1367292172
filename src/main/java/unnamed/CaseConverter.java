package unnamed;

import java.util.Locale;

/**
 * Lower case in a locale.
 */
public final class CaseConverter {

    private CaseConverter() {
    }

    public static String lower(Locale unused, String text, Locale locale) {
        return text.toLowerCase(locale);
    }
}

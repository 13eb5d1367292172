package unnamed;

import java.util.Locale;

/**
 * Upper case in a locale.
 */
public final class CaseHelper {

    private CaseHelper() {
    }

    public static String upper(Locale unused, String text, Locale locale) {
        return text.toUpperCase(locale);
    }
}

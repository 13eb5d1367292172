package unnamed;

import java.util.Locale;

/** Locale-bound string case helpers. */
public final class LocaleStrings {
    private LocaleStrings() {
    }

    /** text in lower case by the rules of locale (the caller hands the locale twice). */
    public static String lowerCase(Locale locale, String text, Locale textLocale) {
        text.getClass();
        return text.toLowerCase(textLocale != null ? textLocale : locale);
    }
}

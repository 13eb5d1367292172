/*
 * Turns free-form region text into a two-letter uppercase code, or null when the text is rejected.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Locale;

public final class CountryCodes {

    public static final CountryCodes INSTANCE = new CountryCodes();
    public static final LinkedHashSet COUNTRY_CODES = CommonUtils2.linkedSetOf(new String[]{"AL", "AM", "AT", "AU", "BA", "BE", "BG", "BO", "BR", "BS", "BY", "CA", "CH", "CR", "CZ", "DE", "DK", "DO", "ES", "FI", "FR", "GB", "GE", "GR", "GT", "HK", "HN", "HR", "HU", "ID", "IL", "IN", "IS", "IT", "JM", "LT", "LU", "LV", "ME", "MK", "MT", "MX", "MY", "NI", "NL", "NO", "NZ", "PA", "PL", "PT", "PY", "RO", "RS", "RU", "SE", "SG", "SV", "TH", "TR", "TT", "TW", "US", "VE", "ZA"});

    /**
     * Null, empty or whitespace-only input returns null; anything else is trimmed with
     * StringUtils.trim and uppercased with the root locale.
     */
    public static String normalizeCountryCode(String str) {
        String strOrNull;
        if (str == null) {
            strOrNull = null;
        } else {
            String trimmed = StringUtils.trim(str).toString();
            if (trimmed == null) {
                strOrNull = null;
            } else if (trimmed.length() <= 0) {
                strOrNull = null;
            } else {
                strOrNull = trimmed;
            }
        }
        if (strOrNull == null) {
            return null;
        }
        Locale locale = Locale.ROOT;
        String upper = StringHelpers.toUpperCaseLocale(locale, strOrNull, locale);
        FieldTypes.DEFAULT.getClass();
        // Values that FieldTypes.fromCode recognizes are rejected, and so is any length other than
        // two.
        if (FieldTypes.fromCode(upper) != null || upper.length() != 2) {
            return null;
        }
        int i = 0;
        while (i < upper.length()) {
            char charAt = upper.charAt(i);
            // '[' follows 'Z', so only ASCII A to Z pass.
            if ('A' <= charAt && charAt < '[') {
                i++;
            } else {
                return null;
            }
        }
        // UK maps to GB; any other accepted pair is returned as is.
        return upper.equals("UK") ? "GB" : upper;
    }
}

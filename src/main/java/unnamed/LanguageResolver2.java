/*
 * Maps a raw locale string onto one of seven supported language tags, returning the tag as spelled
 * in the list, or null when nothing fits. resolveLocaleTag tries an exact case-insensitive match
 * first, then a "pt-br" prefix rule, then a match on a reduced form. The static block fills
 * supportedLanguages once, and allLanguages refers to the same list.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

public abstract class LanguageResolver2 {
    /** Selectable languages: tag and display name. */
    public static final List supportedLanguages;
    public static final List allLanguages;

    /**
     * Null input, or input that is empty after StringUtils.trim, yields null. Otherwise
     * underscores become hyphens, so "PT_br" turns into "PT-br", matches "pt-BR" ignoring case and
     * returns "pt-BR".
     */
    public static String resolveLocaleTag(String rawLocale) {
        if (rawLocale != null) {
            String normalized = StringUtils.trim(rawLocale).toString();
            if (normalized != null) {
                if (normalized.length() <= 0) {
                    normalized = null;
                }
                if (normalized != null) {
                    String tag = normalized.replace('_', '-');
                    Iterable languages = supportedLanguages;
                    LanguageOption exact = null;
                    for (Object candidate : languages) {
                        if (((LanguageOption) candidate).tag.equalsIgnoreCase(tag)) {
                            exact = (LanguageOption) candidate;
                            break;
                        }
                    }
                    if (exact != null) {
                        return exact.tag;
                    }

                    Locale root = Locale.ROOT;
                    String lower = HashUtils.lowercase(root, tag, root);
                    // A form equal to "pt-br" or beginning "pt-br-" resolves to "pt-BR"; for
                    // example "pt_BR_x" arrives here as "pt-br-x". Other values go on to match the
                    // result of k19.substringBefore against the tags.
                    if (!lower.equals("pt-br") && !StringOps.startsWith(lower, "pt-br-", false)) {
                        String base = k19.substringBefore('-', lower, lower);
                        LanguageOption relaxed = null;
                        for (Object candidate : languages) {
                            if (((LanguageOption) candidate).tag.equalsIgnoreCase(base)) {
                                relaxed = (LanguageOption) candidate;
                                break;
                            }
                        }
                        if (relaxed != null) {
                            return relaxed.tag;
                        }
                        return null;
                    }

                    return "pt-BR";
                }
            }
        }

        return null;
    }

    static {
        // Tags are distinct ignoring case, so each lookup matches at most one entry.
        supportedLanguages = ComposeUtilKt.listOfVarargs(new LanguageOption[]{
                new LanguageOption("en", "English"), new LanguageOption("tr", "T\u00fcrk\u00e7e"),
                new LanguageOption("es", "Espa\u00f1ol"), new LanguageOption("de", "Deutsch"),
                new LanguageOption("fr", "Fran\u00e7ais"), new LanguageOption("pt-BR", "Portugu\u00eas (Brasil)"),
                new LanguageOption("it", "Italiano")
        });
        allLanguages = supportedLanguages;
    }
}

package unnamed;

import java.util.Locale;

/** Text clean-up for guide data: whitespace-collapsing truncation and language-tag normalisation. */
public final class TextSanitizer {
    private TextSanitizer() {
    }

    /**
     * Collapses runs of whitespace and control characters into single spaces, drops leading and
     * trailing ones, and cuts the result to at most maxLength chars. maxLength must not be
     * negative, because it sets the builder's capacity.
     */
    public static String sanitizeAndTruncate(CharSequence text, int maxLength) {
        boolean alreadySanitized = false;
        // Fast path: a String within maxLength is returned unchanged when it has no control, C1 or
        // no-break characters, no whitespace other than single spaces, no whitespace at either
        // end, and does not end in a high surrogate.
        if (text instanceof String) {
            String str = (String) text;
            if (str.length() <= maxLength) {
                alreadySanitized = true;
                if (str.length() == 0) {
                    return str;
                }
                char firstChar = str.charAt(0);
                char lastChar = str.charAt(str.length() - 1);
                if (!CharChecks.isWhitespace(firstChar) && !CharChecks.isWhitespace(lastChar) && !Character.isHighSurrogate(lastChar)) {
                    boolean lastWasSpace = false;
                    for (int i = 0; i < str.length(); i++) {
                        char currentChar = str.charAt(i);
                        boolean currentIsSpace = currentChar == ' ';
                        if (currentChar < ' ' || (('\u007f' <= currentChar && currentChar < '\u00a0') || ((currentChar == '\u00a0') || ((CharChecks.isWhitespace(currentChar) && !currentIsSpace) || (currentIsSpace && lastWasSpace))))) {
                            alreadySanitized = false;
                            break;
                        }
                        lastWasSpace = currentIsSpace;
                    }
                } else {
                    alreadySanitized = false;
                }
            }
        }
        if (alreadySanitized) {
            return (String) text;
        }

        StringBuilder sb = new StringBuilder(Math.min(text.length(), maxLength));
        boolean pendingSpace = false;
        for (int i = 0; i < text.length(); i++) {
            char currentChar = text.charAt(i);
            // The characters that count as spaces match the fast path's rejects: any whitespace,
            // C0 controls, DEL through U+009F, and the no-break space.
            boolean currentIsSpace = CharChecks.isWhitespace(currentChar) || currentChar < ' ' || (('\u007f' <= currentChar && currentChar < '\u00a0') || (currentChar == '\u00a0'));
            if (currentIsSpace) {
                pendingSpace = sb.length() > 0;
            } else {
                if (pendingSpace) {
                    // A pending space is written only if there is room for it plus one more
                    // character, so the result never ends in a space because of the limit.
                    if (sb.length() + 1 >= maxLength) break;
                    sb.append(' ');
                    pendingSpace = false;
                }
                if (sb.length() >= maxLength) break;
                sb.append(currentChar);
            }
        }

        // A trailing high surrogate is removed so that the limit never leaves half of a surrogate
        // pair. For example, "  a\t\tb  " with maxLength 10 gives "a b".
        while (sb.length() > 0 && (Character.isHighSurrogate(StringExtensions.last(sb)) || StringExtensions.last(sb) == ' ')) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Keeps only the language part of the tag, lower-cased: " pt-BR " gives "pt" and "EN_us" gives
     * "en". Blank input gives null.
     */
    public static String normalizeLanguageTag(String input) {
        if (input == null) return null;
        String trimmed = StringExtensions.trim(input).toString();
        if (trimmed == null) return null;
        String dashified = StringExtensions.substringBefore('-', trimmed, trimmed);
        String normalized = StringExtensions.substringBefore('_', dashified, dashified);
        Locale locale = Locale.ROOT;
        // Lower-casing uses the root locale, so a default locale with special case rules, such as
        // Turkish dotless i, does not change the result.
        String lowered = StringHelpers.toLowerCase(locale, normalized, locale);
        return (lowered.length() > 0) ? lowered : null;
    }
}

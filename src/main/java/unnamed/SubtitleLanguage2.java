/*
 * A subtitle pick that names a language tag, checked at construction. Blank tags are rejected, and
 * so are the reserved tokens "off" and "cc608" in any letter case or surrounded by whitespace. The
 * tag is stored untrimmed, exactly as given, and equality, hashing and text all use it exactly.
 */
package unnamed;

import java.util.Locale;

public final class SubtitleLanguage2 implements SubtitlePick {
    public final String tag;

    public SubtitleLanguage2(String str) {
        // The field is set before the checks and never trimmed, so " fr" and "fr" are different
        // picks.
        this.tag = str;
        if (StringExtensions.isBlank(str)) {
            Preconditions3.failArgument("subtitle language tag must not be blank");
            throw null;
        }
        Locale locale = Locale.ROOT;
        String trimmed = StringExtensions.trim(str).toString();
        // Matching uses a trimmed, Locale.ROOT lower-cased copy, so " OFF " is refused too.
        String lowered = HashUtils.toLowerCase(locale, trimmed, locale);
        if (lowered.equals("off") || lowered.equals("cc608")) {
            Preconditions3.reject("reserved subtitle pick token: ".concat(str));
            throw null;
        }
    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SubtitleLanguage2) && this.tag.equals(((SubtitleLanguage2) obj).tag);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.tag;
        return StringHelpers.concatThreeStrings("Language(tag=", str, ")");
    }
}

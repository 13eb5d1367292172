/*
 * Decides whether a media3 Format is an audio description track. It checks role flags first, then
 * the language code, the label, each entry of labels, and finally the id, stopping at the first
 * match. Each text check goes through containsDescriptionKeyword, which removes accents and
 * lowercases the text, then looks for a whole phrase anywhere in it or a short keyword as a
 * separate token.
 */
package unnamed;

import androidx.media3.common.C;
import java.text.Normalizer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class AudioDescriptionDetector {

    public static final Set LANG_CODES = CollectionUtils2.setOf(new String[]{"nar", "qad"});
    /**
     * Matched only as whole tokens, so "ad" hits "en_ad" but not "broadcast".
     */
    public static final Set SHORT_KEYWORDS = CollectionUtils2.setOf(new String[]{"ad", "nar", "qad", "audiodesc", "horfilm", "hoerfilm"});
    public static final List DESCRIPTION_PHRASES = ComposeHelpers.listOf(new String[]{"audio description", "audio-description", "audio described", "audiodescription", "visually impaired", "visual impaired", "descriptive audio", "video description", "sesli betimleme", "audiodeskription", "audio deskription", "horfilm", "hoerfilm", "audiodescripcion", "descripcion de audio", "malvoyants", "deficients visuels", "audiodescrizione", "descrizione audio", "audiodescricao", "descricao de audio"});
    public static final RegexMatcher DIACRITICS_PATTERN = new RegexMatcher("\\p{M}+");
    public static final RegexMatcher NON_ALNUM_PATTERN = new RegexMatcher("[^\\p{L}\\p{N}]+");

    public static boolean isAudioDescription(androidx.media3.common.Format c) {
        // role flags that already mark a description track
        if ((c.roleFlags & (C.ROLE_FLAG_DESCRIBES_VIDEO | C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND)) != 0) {
            return true;
        }
        String d = c.language;
        String raw;
        String lowercase;
        if (d != null) {
            // Trimmed, lowercased with Locale.ROOT, and cut at the first hyphen, so "nar-GB" is
            // checked as "nar".
            raw = StringExtensions.trim(d).toString();
            Locale locale = Locale.ROOT;
            lowercase = raw.toLowerCase(locale);
            raw = StringExtensions.substringBefore('-', lowercase, lowercase);
        } else {
            raw = null;
        }
        if (!(raw != null && LANG_CODES.contains(raw)) && !containsDescriptionKeyword(c.label)) {
            boolean match = false;
            for (Object label : c.labels) {
                if (containsDescriptionKeyword(((androidx.media3.common.Label) label).value)) {
                    match = true;
                    break;
                }
            }
            return match || containsDescriptionKeyword(c.id);
        }
        return true;
    }

    public static boolean containsDescriptionKeyword(String text) {
        if (text == null || StringExtensions.isBlank((CharSequence) text)) {
            return false;
        }

        String cs = StringExtensions.trim(text).toString();
        // NFD splits accented letters into a base letter plus combining marks, which the next line
        // removes. "audiodescripción" thus becomes "audiodescripcion" and matches the unaccented
        // phrase list.
        String normalized = Normalizer.normalize(cs, Normalizer.Form.NFD);
        String stripped = DIACRITICS_PATTERN.replace(normalized, "");
        Locale locale = Locale.ROOT;
        String lowercase = LocaleStrings.lowerCase(locale, stripped, locale);
        boolean containsPhrase = false;
        for (String phrase : (List<String>) DESCRIPTION_PHRASES) {
            // A substring match, so "English Audio Description" matches the phrase "audio
            // description".
            if (StringExtensions.contains(lowercase, phrase, false)) {
                containsPhrase = true;
                break;
            }
        }

        if (containsPhrase) {
            return true;
        }
        List tokens;
        // Splitting on runs of non-letters and non-digits turns "en_ad" into "en" and "ad".
        // Leading separators can produce empty tokens, which the length check skips.
        tokens = NON_ALNUM_PATTERN.split(lowercase);
        Iterator iterator = tokens.iterator();
        while (iterator.hasNext()) {
            String next = (String) iterator.next();
            if (next.length() > 0 && SHORT_KEYWORDS.contains(next)) {
                return true;
            }
        }

        return false;
    }
}

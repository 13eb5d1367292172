package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import java.text.Normalizer;
import java.util.Locale;
import kotlin.text.CharsKt;

/**
 * Text and state helpers that several files share: diacritics and white space checks, and
 * Compose's snapshot state (each handing on to the runtime).
 */
public final class TextNormalizer {

    private TextNormalizer() {
    }

    /** The text without combining marks: "é" becomes "e". */
    public static String stripDiacritics(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{Mn}+", "");
    }

    /**
     * The form names are compared in: trimmed, and lower-cased in the root locale when it holds an
     * ASCII capital or any non-ASCII character (the rule of the pending MiscUtilsKt.normalizeLabel).
     */
    public static String normalize(String text) {
        String trimmed = StringUtils.trimmed(text).toString();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c >= 'A' && c <= 'Z' || c > '\u007F') {
                return trimmed.toLowerCase(Locale.ROOT);
            }
        }
        return trimmed;
    }

    /** The key a name is indexed under: its lower-case form (KClassUtils.toKey). */
    public static String toKey(CharSequence text) {
        return KClassUtils.toKey(text);
    }

    /** normalize for any character sequence. */
    public static String normalize(CharSequence text) {
        return normalize(text.toString());
    }

    /**
     * The key an event line's status word, no-event message or series name is looked up by
     * (DateLineParser): white space runs collapsed to one space, then {@link #normalize}.
     */
    public static String normalizeName(String text) {
        return normalize(text.trim().replaceAll("\\s+", " "));
    }

    /** The key a month name or zone abbreviation is looked up by (DateLineParser). */
    public static String normalizeToken(CharSequence text) {
        return normalize(text.toString());
    }

    /** The key an am/pm marker after a time is looked up by: dots dropped, so "p.m." reads "pm". */
    public static String normalizeMarker(String text) {
        return normalize(text.replace(".", ""));
    }

    /** The lower-case form (root locale) a name is matched in once its white space is collapsed. */
    public static String clean(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /**
     * Characters with no visible form that pasted text carries along (soft hyphen, zero-width and
     * direction marks, word joiners, byte-order mark): link text drops them.
     */
    private static final Store<Character> INVISIBLE = new Store<>();

    static {
        INVISIBLE.add('\u00ad');
        for (char c = '\u200b'; c <= '\u200f'; c++) {
            INVISIBLE.add(c);
        }
        for (char c = '\u202a'; c <= '\u202e'; c++) {
            INVISIBLE.add(c);
        }
        for (char c = '\u2060'; c <= '\u2064'; c++) {
            INVISIBLE.add(c);
        }
        INVISIBLE.add('\ufeff');
    }

    /** The invisible characters that text cleaning drops. */
    public static Store<Character> store() {
        return INVISIBLE;
    }

    /** Kotlin's Char.isWhitespace: white space, including no-break spaces. */
    public static boolean isSpaceLike(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static <T> MutableState<T> mutableStateOf(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** rememberUpdatedState(value): a remembered state that each composition sets to the value. */
    public static <T> MutableState<T> rememberState(T value, Object composer) {
        return (MutableState<T>) SnapshotStateKt.rememberUpdatedState(value, Composer.unwrap(composer), 0);
    }
}

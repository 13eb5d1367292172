/*
 * Wraps one subtitle language, and its equality and hash depend on the language string alone.
 */
package unnamed;

/** The subtitle choice of one language's subtitles (PlayerActionFunction's LanguageSelection). */
public final class LanguageSelection implements SubtitleOverride {
    public final String language;

    public LanguageSelection(String language) {
        // Calling getClass() makes a null language throw NullPointerException here, not later
        // inside equals or hashCode.
        language.getClass();
        this.language = language;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof LanguageSelection && this.language.equals(((LanguageSelection) other).language));
    }

    @Override
    public final int hashCode() {
        return this.language.hashCode();
    }

    @Override
    public final String toString() {
        // For example, "de" prints as Language(de).
        return "Language(" + this.language + ")";
    }
}

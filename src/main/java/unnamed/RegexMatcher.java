package unnamed;

import java.util.List;
import kotlin.text.Regex;

/** A compiled pattern: the served Kotlin {@link Regex}, with the calls the Java callers make. */
public final class RegexMatcher {
    public final Regex regex;

    public RegexMatcher(String pattern) {
        pattern.getClass();
        this.regex = new Regex(pattern);
    }

    /** input with every match replaced by replacement. */
    public final String replace(CharSequence input, String replacement) {
        return this.regex.replace(input, replacement);
    }

    /** input split around the matches (no limit). */
    public final List split(CharSequence input) {
        return this.regex.split(input, 0);
    }
}

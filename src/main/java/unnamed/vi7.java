package unnamed;

import java.util.List;
import kotlin.text.Regex;

/**
 * A regular expression: a wrapper of Kotlin's served {@link Regex} under the member names its
 * callers use. A match comes back as an {@link RegexMatchResult}, every match of an input as a {@link RegexMatchSequence}.
 */
public final class vi7 {
    public final Regex regex;

    public vi7(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** {@code find(input, start)}: the first match at or after start, or null. */
    public RegexMatchResult b(CharSequence input, int start) {
        return RegexMatchResult.of(regex.find(input, start));
    }

    /** {@code matchEntire(input)}: the match of the whole input, or null. */
    public RegexMatchResult e(CharSequence input) {
        return RegexMatchResult.of(regex.matchEntire(input));
    }

    /** {@code matches(input)}: whether the whole input matches. */
    public boolean f(CharSequence input) {
        return regex.matches(input);
    }

    /** {@code replace(input, replacement)}: input with every match replaced. */
    public String g(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    /** {@code split(input)}: the pieces of input between matches. */
    public List<String> i(CharSequence input) {
        return regex.split(input, 0);
    }

    public List<String> split(CharSequence input) {
        return i(input);
    }

    /** {@code findAll(input)}: every match of pattern in input, in order. */
    public static RegexMatchSequence c(vi7 pattern, CharSequence input) {
        return new RegexMatchSequence(pattern.regex.findAll(input, 0));
    }
}

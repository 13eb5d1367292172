/*
 * Tests whether one of four lazily built regex matchers matches the input from a given index to
 * its end. Character positions found once in the constructor act as guards, so a pattern only runs
 * when its key characters lie far enough along. The key characters are '@', ':' with a digit, '.',
 * or '[' ':' ']'. Each matcher is reused by resetting its region on every probe.
 */
package unnamed;

import kotlin.Lazy;

import java.util.regex.Matcher;

public final class UrlAuthorityMatcher {
    public final String input;
    public final int atIndex;
    public final int lastAtIndex;
    public final int colonIndex;
    public final int separatorIndex;
    public final int openBracketIndex;
    public final int dotIndex;
    public final int lastDigitIndex;
    public final int closeBracketIndex;
    public final int threshold;
    public final Lazy atMatcher;
    public final Lazy portMatcher;
    public final Lazy hostMatcher;
    public final Lazy bracketMatcher;

    public UrlAuthorityMatcher(String str) {
        this.input = str;
        this.atIndex = StringUtils.indexOfChar(str, '@', 0, 6);
        this.lastAtIndex = StringUtils.indexOfChar(str, '@', str.length() - 2, 4);
        this.colonIndex = StringUtils.indexOfChar(str, ':', 0, 6);
        // last path, query, fragment or line-separator character, or -1
        int length = str.length() - 1;
        while (length >= 0 && !StringUtils.containsChar("/?#\\\u0085\u2028\u2029", str.charAt(length))) {
            length--;
        }
        this.separatorIndex = length;
        this.openBracketIndex = StringUtils.indexOfChar(this.input, '[', 0, 6);
        this.dotIndex = StringUtils.indexOfChar(this.input, '.', 0, 6);
        String str3 = this.input;
        int length2 = str3.length() - 1;
        int i2 = -1;
        if (length2 >= 0) {
            // Backward scan for the last digit, leaving -1 when the input is empty or has none.
            // Character.isDigit also accepts non-ASCII Unicode digits.
            while (true) {
                int i3 = length2 - 1;
                if (Character.isDigit(str3.charAt(length2))) {
                    i2 = length2;
                    break;
                } else if (i3 < 0) {
                    break;
                } else {
                    length2 = i3;
                }
            }
        }
        this.lastDigitIndex = i2;
        int[] iArr = new int[3];
        this.closeBracketIndex = StringUtils.indexOfChar(this.input, ']', 0, 6);
        // For every index above this maximum, matchesAt returns false without running a regex,
        // because each alternative needs one of its guard positions at or beyond the index.
        // Example: with every position -1, threshold is -1 and every index from 0 is rejected.
        int max = Math.max(this.lastAtIndex, Math.min(this.atIndex, this.separatorIndex));
        iArr[0] = Math.min(this.colonIndex, this.lastDigitIndex);
        iArr[1] = Math.min(this.separatorIndex, this.dotIndex);
        iArr[2] = Math.min(this.openBracketIndex, Math.min(this.colonIndex, this.closeBracketIndex));
        for (int index = 0; index < 3; index++) {
            max = Math.max(max, iArr[index]);
        }
        this.threshold = max;
        this.atMatcher = CursorUtils.lazyOf(LazyMode.NONE, new PatternMatcherSupplier(this, (byte) 0));
        this.portMatcher = CursorUtils.lazyOf(LazyMode.NONE, new PatternMatcherSupplier(this, (byte) 1));
        this.hostMatcher = CursorUtils.lazyOf(LazyMode.NONE, new PatternMatcherSupplier(this, (byte) 2));
        this.bracketMatcher = CursorUtils.lazyOf(LazyMode.NONE, new PatternMatcherSupplier(this, (byte) 3));
    }

    /**
     * Returns true when i is at or before atIndex and either holds a non-'@' character with
     * lastAtIndex still ahead, or holds '@' with a separator after it and the at-pattern matching
     * the rest. It also returns true when the port, host or bracket pattern matches from i with
     * its guard positions ahead. i must be non-negative. charAt runs only once i is known to lie
     * at or before a found character, so indices past the end return false rather than throw.
     */
    public final boolean matchesAt(int i) {
        int atIndex = this.atIndex;
        int separatorIndex = this.separatorIndex;
        String str = this.input;
        if (atIndex < i || (str.charAt(i) == '@' || this.lastAtIndex <= i)
                && (str.charAt(i) != '@' || separatorIndex <= i || !((Matcher) this.atMatcher.getValue()).region(i, str.length()).matches())) {
            int colonIndex = this.colonIndex;
            if ((colonIndex < i || this.lastDigitIndex <= i || !((Matcher) this.portMatcher.getValue()).region(i, str.length()).matches())
                    && (separatorIndex < i || this.dotIndex <= i || !((Matcher) this.hostMatcher.getValue()).region(i, str.length()).matches())
                    && (this.openBracketIndex < i || colonIndex <= i || this.closeBracketIndex <= i || str.charAt(i) != '['
                    || !((Matcher) this.bracketMatcher.getValue()).region(i, str.length()).matches())) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Matches a character only when both wrapped matchers accept it. left is tried first, so right is
 * not consulted after a miss.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class AndCharMatcher extends CharMatcher {
    public final CharMatcher left;
    public final CharMatcher right;

    public AndCharMatcher(CharMatcher first, CharMatcher second) {
        this.left = first;
        // A null second matcher throws NullPointerException here.
        second.getClass();
        this.right = second;
    }

    @Override
    public final boolean matches(char c) {
        return this.left.matches(c) && this.right.matches(c);
    }

    @Override
    public final String toString() {
        return "CharMatcher.and(" + this.left + ", " + this.right + ")";
    }
}

/*
 * Matches one word against a fixed literal. It returns UNIT_SNAP when the word at the given
 * position equals the literal and STATIC_ZERO otherwise. Equality, hashing and the text form all
 * come from the literal alone.
 */
package unnamed;

public final class LiteralTokenMatcher extends AppUtils implements TokenMatcher {
    public final String literal;

    public LiteralTokenMatcher(String literal) {
        // Rejects a null literal with a NullPointerException, which also keeps hashCode from
        // failing later.
        literal.getClass();
        this.literal = literal;
    }

    @Override
    public final SpringSpecs getSpanStyle(WordList wordList, int pos) {
        return getSpanStyleAt(wordList, pos);
    }

    @Override
    public final SpringSpecs getSpanStyleAt(WordList wordList, int pos) {
        // A pos at or past count yields STATIC_ZERO without reading the word list.
        if (pos < wordList.count && ObjectsUtil.equal(wordList.words.get(pos), this.literal)) {
            return SpringSpecs.UNIT_SNAP;
        }
        return SpringSpecs.STATIC_ZERO;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiteralTokenMatcher)) {
            return false;
        }
        LiteralTokenMatcher other = (LiteralTokenMatcher) object;
        if (!ObjectsUtil.equal(literal, other.literal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.literal.hashCode();
    }

    @Override
    public final String toString() {
        return this.literal;
    }
}

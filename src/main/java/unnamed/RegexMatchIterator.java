package unnamed;

import java.util.Iterator;

/** A walk over the matches of a {@link RegexMatchSequence}, first to last. */
public final class RegexMatchIterator implements Iterator<RegexMatchResult> {
    private final Iterator<RegexMatchResult> matches;

    public RegexMatchIterator(RegexMatchSequence sequence) {
        this.matches = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return matches.hasNext();
    }

    @Override
    public RegexMatchResult next() {
        return matches.next();
    }
}

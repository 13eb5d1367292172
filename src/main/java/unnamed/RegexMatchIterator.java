package unnamed;

import java.util.Iterator;

/** A walk over the matches of a {@link RegexMatchSequence}, first to last. */
public final class RegexMatchIterator implements Iterator<se5> {
    private final Iterator<se5> matches;

    public RegexMatchIterator(RegexMatchSequence sequence) {
        this.matches = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return matches.hasNext();
    }

    @Override
    public se5 next() {
        return matches.next();
    }
}

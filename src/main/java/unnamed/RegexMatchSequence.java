package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;

/** Every match of a {@link vi7} in one input: Kotlin's served findAll sequence, each match as an {@link RegexMatchResult}. */
public final class RegexMatchSequence implements Sequence<RegexMatchResult> {
    public final Sequence<MatchResult> matches;

    public RegexMatchSequence(Sequence<MatchResult> matches) {
        this.matches = matches;
    }

    @Override
    public Iterator<RegexMatchResult> iterator() {
        Iterator<MatchResult> source = matches.iterator();
        return new Iterator<RegexMatchResult>() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public RegexMatchResult next() {
                return new RegexMatchResult(source.next());
            }
        };
    }
}

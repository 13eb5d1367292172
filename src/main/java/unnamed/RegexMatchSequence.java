package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;

/** Every match of a {@link vi7} in one input: Kotlin's served findAll sequence, each match as an {@link se5}. */
public final class RegexMatchSequence implements Sequence<se5> {
    public final Sequence<MatchResult> matches;

    public RegexMatchSequence(Sequence<MatchResult> matches) {
        this.matches = matches;
    }

    @Override
    public Iterator<se5> iterator() {
        Iterator<MatchResult> source = matches.iterator();
        return new Iterator<se5>() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public se5 next() {
                return new se5(source.next());
            }
        };
    }
}

package unnamed;

import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;

/** One match of a {@link vi7}: a wrapper of Kotlin's served {@link MatchResult}. */
public final class RegexMatchResult {
    public final MatchResult match;

    public RegexMatchResult(MatchResult match) {
        this.match = match;
    }

    /** The wrapper of match, or null for no match. */
    public static RegexMatchResult of(MatchResult match) {
        return match == null ? null : new RegexMatchResult(match);
    }

    /** The text of each group, group 0 being the whole match. */
    public List<String> getGroupValues() {
        return match.getGroupValues();
    }

    /** The indices of the input that the match covers. */
    public CompactIntRange getRange() {
        IntRange range = match.getRange();
        return new CompactIntRange(range.getFirst(), range.getLast(), 1);
    }

    /** The matched text. */
    public String getValue() {
        return match.getValue();
    }
}

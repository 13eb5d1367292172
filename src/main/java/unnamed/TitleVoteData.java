package unnamed;

import java.util.Map;

/**
 * A provider's title-language votes: per item id, the languages its titles voted for. TitleMatcher
 * uses them only when enabled.
 */
public final class TitleVoteData {
    public final boolean enabled;
    public final Map votesById;

    public TitleVoteData(boolean enabled, Map votesById) {
        this.enabled = enabled;
        this.votesById = votesById;
    }
}

package unnamed;

/** How many {@code vod_enrich} rows of one kind are in each state. */
public final class EnrichStateCount {
    public final int state;
    public final int total;

    public EnrichStateCount(int state, int total) {
        this.state = state;
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EnrichStateCount && state == ((EnrichStateCount) other).state
                && total == ((EnrichStateCount) other).total;
    }

    @Override
    public int hashCode() {
        return 31 * state + total;
    }
}

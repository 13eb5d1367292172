package unnamed;

/**
 * Size limit of an Xtream JSON response: a body read whole may not pass maxBytes, and a streamed
 * body may not spend more than maxBytes on leading whitespace. The flags are the default mask of
 * the callers: bit 4 picks the larger cap, as in SeriesInfoLimits.
 */
public final class CategoryFilter {
    public final long maxBytes;

    public CategoryFilter(int flags) {
        this.maxBytes = (flags & 4) != 0 ? 67108864L : 4194304L;
    }
}

package unnamed;

/** A caption of the search grid (SearchComponentsKt.buildResultCaptions): its grid index, its result kind and its text. */
public final class RangeEntry {
    public final int offset;
    public final ChannelKind kind;
    public final String label;

    public RangeEntry(int offset, ChannelKind kind, String label) {
        this.offset = offset;
        this.kind = kind;
        this.label = label;
    }
}

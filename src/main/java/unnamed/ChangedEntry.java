package unnamed;

/** A stored row that stays as it is but for the refresh it gets (hashes, order and maybe genre). */
public final class ChangedEntry {
    public final MediaTrack row;
    public final boolean rematch;
    public final RowRefresh refresh;

    public ChangedEntry(MediaTrack row, boolean rematch, RowRefresh refresh) {
        this.row = row;
        this.rematch = rematch;
        this.refresh = refresh;
    }
}

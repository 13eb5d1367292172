package unnamed;

/** The outcome of a channel key sweep, carrying what its FavouriteSync run moved. */
public final class SweepReport {
    public final ChannelSyncResult stats;

    public SweepReport(ChannelSyncResult stats) {
        this.stats = stats;
    }

    public ChannelSyncResult stats() {
        return this.stats;
    }
}

package unnamed;

/**
 * One Home tab as the view model holds it (HomeUiState.tabs): which list it shows (a country's whole list,
 * the favourites or one category), the category it stands for (null for the first two), its channels read
 * at fallbackTime, how many it holds, and whether it is the adult tab locked behind the PIN (hidden: its
 * channels are not loaded; highlighted: it is shown locked).
 */
public final class ChannelEntry {
    public final ChannelList channelList;
    public final FetchConfig config;
    public final ChannelList2 channels;
    public final int number;
    public final long fallbackTime;
    public final boolean hidden;
    public final boolean highlighted;

    public ChannelEntry(ChannelList channelList, FetchConfig config, ChannelList2 channels, int number, long fallbackTime,
            boolean hidden, boolean highlighted) {
        this.channelList = channelList;
        this.config = config;
        this.channels = channels;
        this.number = number;
        this.fallbackTime = fallbackTime;
        this.hidden = hidden;
        this.highlighted = highlighted;
    }

    /** Whether this is the favourites tab. */
    public final boolean isFavourites() {
        return channelList == EmptyRequest.INSTANCE;
    }
}

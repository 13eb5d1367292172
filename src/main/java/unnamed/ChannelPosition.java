package unnamed;

/** Where the watched channel sits: its number in its list, the list's size and the list's name. */
public final class ChannelPosition {
    public final int index;
    public final int count;
    public final String listName;

    public ChannelPosition(int index, int count, String listName) {
        this.index = index;
        this.count = count;
        this.listName = listName;
    }
}

package unnamed;

/**
 * What a channel list remembers about its last programmatic selection: the list it was made in,
 * whether one is still pending, and how many were made (a search for a channel id runs only while
 * its count still matches).
 */
public final class SelectionState2 {
    public boolean pending;
    public ChannelList2 lastList;
    public int count;
}

package unnamed;

import java.util.List;

/** The stream versions of one item, in version order, for the version menu. */
public final class TrackList {
    public final String itemId;
    public final List entries;

    public TrackList(String itemId, List entries) {
        this.itemId = itemId;
        this.entries = entries;
    }
}

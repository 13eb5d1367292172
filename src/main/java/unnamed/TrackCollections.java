package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

/** Two lists of suppliers, each giving a list, that FlatteningSupplier joins and then empties. */
public final class TrackCollections {
    public List active = EmptyList.INSTANCE;
    public List queued = EmptyList.INSTANCE;
}

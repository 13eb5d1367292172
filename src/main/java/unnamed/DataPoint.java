package unnamed;

import androidx.compose.foundation.lazy.LazyListItemInfo;

/** One visible item of a lazy list (the served {@link LazyListItemInfo}): its index, key, offset and size in pixels. */
public final class DataPoint {
    public final int index;
    public final Object key;
    public final int offset;
    public final int size;

    public DataPoint(LazyListItemInfo info) {
        this.index = info.getIndex();
        this.key = info.getKey();
        this.offset = info.getOffset();
        this.size = info.getSize();
    }
}

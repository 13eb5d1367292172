package unnamed;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * A lazy list's layout as last measured (the served {@link LazyListLayoutInfo}): the visible items, and the
 * viewport's start and end in pixels. contentOffset is the viewport start, negative by the list's leading
 * content padding, so an item's on-screen position is its offset minus it.
 */
public final class HostState {
    public final List<DataPoint> items;
    public final int viewportStart;
    public final int viewportEnd;
    public final int contentOffset;

    public HostState(LazyListLayoutInfo info) {
        List<LazyListItemInfo> visible = info.getVisibleItemsInfo();
        ArrayList<DataPoint> list = new ArrayList<>(visible.size());
        for (LazyListItemInfo item : visible) {
            list.add(new DataPoint(item));
        }
        this.items = list;
        this.viewportStart = info.getViewportStartOffset();
        this.viewportEnd = info.getViewportEndOffset();
        this.contentOffset = info.getViewportStartOffset();
    }
}

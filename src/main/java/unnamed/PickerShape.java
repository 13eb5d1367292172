package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.coroutines.Continuation;

/**
 * The scroll state of one of the app's lazy lists (the Home grid's lines, the series episode list): the
 * served {@link LazyListState}, under the names its callers use.
 */
public final class PickerShape {
    public final LazyListState real;

    public PickerShape(LazyListState real) {
        this.real = real;
    }

    /** What the list shows now: its visible items and viewport. Read in a snapshot, so readers are observed. */
    public HostState layoutInfo() {
        return new HostState(real.getLayoutInfo());
    }

    /** Puts the item at index at the start of the viewport on the next measure. */
    public void setChecked(int index, boolean forceRemeasure) {
        real.requestScrollToItem(index, 0);
    }

    /** Scrolls at once (no animation) so that the item at index is the first one shown. */
    public static Object scrollToIndex(PickerShape state, int index, Continuation continuation) {
        return state.real.scrollToItem(index, 0, continuation);
    }
}

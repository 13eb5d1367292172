/*
 * When sync is enabled, reacts to each new selection list. It stores the list, resets the stored
 * flag and consumes any pending id in the matcher. If nothing was scrolling and the counts match,
 * it searches outward from the current index for that id. A match with a non-null channel is
 * passed to the listener held in state. It always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

final public class SelectedItemSync implements Supplier2 {

    public final boolean syncEnabled;
    public final MappedList selection;
    public final Supplier2 scrollingSource;
    public final StringCount matcher;
    public final SelectionState2 searchDirection;
    public final MutableState selectedFlag;
    public final MutableState lastValue;
    public final Counter scope;
    public final MutableState listener;

    public SelectedItemSync(boolean isFavoriteScreen, MappedList selection, Supplier2 scrollingSource, StringCount textMatcher, SelectionState2 selectionState2, MutableState mutableState2, MutableState mutableState3, Counter coroutineScope, MutableState mutableState) {
        this.syncEnabled = isFavoriteScreen;
        this.selection = selection;
        this.scrollingSource = scrollingSource;
        this.matcher = textMatcher;
        this.searchDirection = selectionState2;
        this.selectedFlag = mutableState2;
        this.lastValue = mutableState3;
        this.scope = coroutineScope;
        this.listener = mutableState;
    }

    @Override
    public final Object invoke() {
        MappedList selection = this.selection;
        ChannelList2 list = selection.source;
        boolean syncEnabled = this.syncEnabled;
        Unit unitValue = Unit.INSTANCE;

        if (syncEnabled) {
            MutableState selectedFlag = this.selectedFlag;
            ChannelList2 cachedList = (ChannelList2) selectedFlag.getValue();
            // This is an identity comparison, so the same list object seen again does nothing and
            // a pending id is handled once per new list.
            if (selection != cachedList) {
                MutableState lastValue = this.lastValue;
                boolean wasScrolling = ((Boolean) lastValue.getValue()).booleanValue();
                // scrollingSource is called only when the stored flag is false.
                boolean isNowScrolling = wasScrolling || ((Boolean) this.scrollingSource.invoke()).booleanValue();

                // Stored before the search, so later calls with this list return early.
                selectedFlag.setValue(selection);
                lastValue.setValue(Boolean.FALSE);

                StringCount matcher = this.matcher;
                String targetId = matcher.text;
                if (targetId != null) {
                    Integer foundIndex = null;
                    // The id is cleared before the checks, so a skipped or failed search drops it.
                    matcher.text = null;
                    SelectionState2 selectionParams = this.searchDirection;
                    // The search runs only when nothing was scrolling and matcher.count equals the
                    // selection state's count.
                    if (!isNowScrolling && matcher.count == selectionParams.count) {
                        int startIndex = this.scope.getIntValue();

                        if (list.size() != 0) {
                            // The start is clamped into the list, e.g. index 50 in a list of 10
                            // starts at 9.
                            int center = Coroutines.coerceIn(startIndex, 0, list.size() - 1);

                            // Search outward from the current position, nearest entries first.
                            search:
                            for (int offset = 0; offset < 101; offset++) {
                                // Offsets 0 to 100 check at most 201 indices; e.g. center 5 checks
                                // 5, then 4 and 6, then 3 and 7.
                                int[] checkOrder;
                                if (offset == 0) {
                                    checkOrder = new int[]{center};
                                } else {
                                    checkOrder = new int[]{center - offset, center + offset};
                                }

                                for (int index : checkOrder) {
                                    // Out-of-range indices are skipped, and the first id match
                                    // ends the search even when its item is null, which leaves
                                    // foundIndex null.
                                    if (index >= 0 && index < list.size() && ObjectsUtil.areEqual(list.idAt(index), targetId)) {
                                        Integer candidate = index;
                                        if (selection.get(index) != null) {
                                            foundIndex = candidate;
                                        }
                                        break search;
                                    }
                                }
                            }
                        }

                        if (foundIndex != null) {
                            WatchingChannel channel = (WatchingChannel) selection.get(foundIndex);
                            // The listener is read from state at call time and gets the index and
                            // the channel.
                            if (channel != null) {
                                ((SuspendFunction2) this.listener.getValue()).invoke(foundIndex, channel);
                            }
                        }
                    }
                }
            }
        }
        return unitValue;
    }
}

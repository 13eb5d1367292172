/*
 * Handles a step request in a snapping grid. Given a direction, it moves the pivot by up to as
 * many lines as slot items fit in the available width (maxWidth minus padding), and keeps the
 * item's column within its line. It reads and writes SnapGridState's pivot, cursor and pendingJob,
 * and reads the items from itemsState. When the target is already visible it only calls the
 * function held in messageState. Otherwise it scrolls through the cursor or the adjustment
 * controller and launches a SyncRetryLambda job in scope, which a later call cancels.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;

public final class SnapFlingJob implements Invokable {

    public final SnapGridState state;
    public final DisplayDensity density;
    public final CoroutineScope scope;
    public final Invokable visibility;
    public final MutableState itemsState;
    public final float maxWidth;
    public final float padding;
    public final MutableState messageState;

    public SnapFlingJob(
            float maxWidth,
            float padding,
            SnapGridState state,
            CoroutineScope scope,
            DisplayDensity density,
            Invokable visibility,
            MutableState itemsState,
            MutableState messageState) {
        this.state = state;
        this.density = density;
        this.scope = scope;
        this.visibility = visibility;
        this.itemsState = itemsState;
        this.maxWidth = maxWidth;
        this.padding = padding;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The direction is added to the line index at each step, so its sign picks a backward or
        // forward walk, and 1 or -1 moves one line at a time.
        int direction = (Integer) obj;
        SnapGridState shape = this.state;
        int pivot = shape.pivot;
        Counter cursor = shape.cursor;
        AdjustmentController fetcher = shape.fetcher;
        // A stored pivot that is now measured and visible means the earlier snap arrived, so its
        // job is cancelled and the pivot cleared before a start is chosen.
        if (pivot >= 0) {
            Deferred2 measured = GridLinesKt.getMeasuredItem(pivot, shape);
            if (measured != null && Composables.isVisible(measured)) {
                PendingTask job = shape.pendingJob;
                if (job != null) {
                    job.cancel(null);
                }
                shape.pivot = -1;
            }
        }
        int currentPivot = shape.pivot;
        Integer pivotItem = currentPivot;
        Invokable visibility = this.visibility;
        // The pivot is used as the start only while it is set and still present in visibility;
        // otherwise the start is lastIndex and the cursor's line.
        if (currentPivot < 0 || !GridLinesKt.hasItem(currentPivot, visibility)) {
            pivotItem = null;
        }
        MutableState itemsState = this.itemsState;
        int startOffset;
        int startLine;
        if (pivotItem != null) {
            startOffset = pivotItem;
            List items = (List) itemsState.getValue();
            startLine = Paging.findLine(pivotItem, items);
        } else {
            startOffset = shape.lastIndex;
            startLine = cursor.getIntValue();
        }
        LazyInfo lineInfo = GridLinesKt.createItemInfo(itemsState, shape, startLine);
        if (lineInfo != null) {
            // This is the start item's column inside its line, clamped at 0; for example,
            // startOffset 7 on a line whose first index is 5 gives 2.
            int offsetInLine = startOffset - lineInfo.getFirstIndex();
            if (offsetInLine < 0) {
                offsetInLine = 0;
            }
            Object lastItemOrNull = CollectionUtils.getOrNull(startLine, (List) itemsState.getValue());
            SlotItem currentSlot;
            if (lastItemOrNull instanceof SlotItem) {
                currentSlot = (SlotItem) lastItemOrNull;
            } else {
                currentSlot = null;
            }
            CardSlot slot2 = shape.slot;
            // The start line's own slot is used when that line is a SlotItem; otherwise the
            // state's slot applies.
            CardSlot slot = currentSlot != null ? currentSlot.orFallback(slot2) : slot2;
            List visibleItems = (List) itemsState.getValue();
            int index = fetcher.cursor.getIntValue();
            DisplayDensity density = this.density;
            ItemWidthFunction itemWidth = new ItemWidthFunction(density, shape, itemsState, (byte) 1);
            float slotWidth = Paging.widthOf(slot);
            float maxWidth = this.maxWidth;
            float padding = this.padding;
            float available = maxWidth - padding;
            visibleItems.getClass();
            if (index < 0) {
                index = 0;
            }
            int size = visibleItems.size();
            float usedWidth = 0.0F;
            int visibleCount = 0;
            // Count the slot items that still fit into the available width from the cursor on.
            while (index < size) {
                if (visibleItems.get(index) instanceof SlotItem) {
                    // Width is summed over every item, but only slot items are checked and
                    // counted, with 0.01 of slack. With available 280 (300 - 20), slot width 100
                    // and item widths of 100, the count reaches 1 and then 2, and 300 > 280.01
                    // stops it at 2.
                    if (usedWidth + slotWidth > available + 0.01F) {
                        break;
                    }
                    visibleCount++;
                }
                usedWidth = ((Number) itemWidth.invoke(index)).floatValue() + usedWidth;
                index++;
            }
            // At least one line is moved even when no slot fits.
            if (visibleCount < 1) {
                visibleCount = 1;
            }
            ValueHolder3 counter = new ValueHolder3();
            counter.value = startLine;
            ValueHolder3 counter2 = new ValueHolder3();
            counter2.value = startOffset;
            int moved = 0;
            // The walk starts at the neighbour of startLine in the given direction and stops at
            // visibleCount moves or at either end of the list; lines without item info are skipped
            // and not counted.
            for (int line = startLine + direction;
                    line >= 0 && line < ((List) itemsState.getValue()).size() && moved < visibleCount;
                    line += direction) {
                LazyInfo targetInfo = GridLinesKt.createItemInfo(itemsState, shape, line);
                if (targetInfo != null) {
                    // The column is carried across lines of different sizes and clamped to the
                    // target line's last index.
                    int shift = Paging.translateOffset(offsetInLine, lineInfo.getSize(), targetInfo.getSize());
                    int target = targetInfo.getFirstIndex() + shift;
                    int last = targetInfo.getEndIndex() - 1;
                    if (target > last) {
                        target = last;
                    }
                    // A target missing from visibility ends the walk, which keeps the last
                    // accepted line and index.
                    if (!GridLinesKt.hasItem(target, visibility)) {
                        break;
                    }
                    moved++;
                    counter.value = line;
                    counter2.value = target;
                }
            }
            // Nothing happens when no line was accepted.
            if (counter.value != startLine) {
                int snapDirection = direction < 0 ? 5 : 6;
                boolean animate = pivotItem == null && !fetcher.limiter.changed;
                PendingTask pendingJob = shape.pendingJob;
                if (pendingJob != null) {
                    pendingJob.cancel(null);
                }
                shape.pivot = -1;
                Deferred2 targetItem = GridLinesKt.getMeasuredItem(counter2.value, shape);
                MutableState messageState = this.messageState;
                // When the target item is already measured and visible, only the message function
                // is called with the move direction; there is no scroll and no job.
                if (targetItem != null && Composables.isVisible(targetItem)) {
                    ((SuspendFunction2) messageState.getValue()).invoke(new MoveDirection(snapDirection), Boolean.FALSE);
                } else {
                    int firstVisible = cursor.getIntValue();
                    int targetLine = counter.value;
                    // With no pivot in use and the limiter unchanged, the cursor is set straight
                    // to the line; otherwise the fetcher gets that line's computed offset.
                    if (animate) {
                        shape.setCursor(targetLine);
                    } else {
                        fetcher.onTargetChanged(
                                GridLinesKt.computeLineOffset(density, shape, maxWidth, padding, itemsState, targetLine));
                    }
                    // The pivot is stored before the launch, so the next call can detect arrival
                    // in its first check or reuse the pivot as its start; the new job replaces
                    // pendingJob.
                    shape.pivot = counter2.value;
                    SyncRetryLambda syncRetryLambda = new SyncRetryLambda(shape, counter, counter2, snapDirection, animate, firstVisible, messageState, null);
                    shape.pendingJob = AsyncBuilder.launch(this.scope, null, null, syncRetryLambda, 3);
                }
            }
        }
        return VoidResult.INSTANCE;
    }
}

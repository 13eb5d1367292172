/*
 * Layout callback for one item in a row. It writes the item's horizontal start and end into shared
 * arrays at its index. It signals counters when a slot is first filled or when the item moves. It
 * then updates optional visibility state from the count of recorded items and the end of the item
 * at the threshold.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class ItemPositionTracker implements Invokable {
    public final int baseOffset;
    public final int[] ends;
    public final int index;
    public final int[] starts;
    public final StateHolder5 visibility;
    public final int threshold;
    public final Counter visibleCount;
    public final Counter dirtyFlag;

    public ItemPositionTracker(int baseOffset, int[] ends, int index, int[] starts, StateHolder5 visibility, int threshold, Counter visibleCount, Counter dirtyFlag) {
        this.baseOffset = baseOffset;
        this.ends = ends;
        this.index = index;
        this.starts = starts;
        this.visibility = visibility;
        this.threshold = threshold;
        this.visibleCount = visibleCount;
        this.dirtyFlag = dirtyFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutCoordinates coord = (LayoutCoordinates) obj;
        coord.getClass();
        LayoutCoordinates parent = coord.getParent();
        // Without a parent, the position counts as origin 0.
        long position = parent != null ? parent.localPositionOf(coord, 0L) : 0L;
        // The high 32 bits hold the x offset as float bits. It is rounded and shifted by
        // baseOffset.
        int start = LazyFactory.roundToInt(Float.intBitsToFloat((int) (position >> 32))) + this.baseOffset;
        // The high 32 bits of the packed size are the width. Example: start 120 with width 80
        // gives end 200.
        int end = ((int) (coord.getSize() >> 32)) + start;
        int[] iArr = this.ends;
        int i2 = this.index;
        // An end of 0 counts as a slot not yet recorded, so visibleCount is passed to markDirty.
        if (iArr[i2] == 0) {
            HashUtils.markDirty(this.visibleCount, 1);
        }
        int[] iArr2 = this.starts;
        // The arrays are rewritten, and dirtyFlag is marked, only when start or end changed. A
        // re-layout at the same place does neither.
        if (iArr2[i2] != start || iArr[i2] != end) {
            iArr2[i2] = start;
            iArr[i2] = end;
            HashUtils.markDirty(this.dirtyFlag, 1);
        }
        StateHolder5 state = this.visibility;
        // Visibility is updated only when a state holder was supplied.
        if (state != null) {
            Counter counter = this.visibleCount;
            int count = counter.getIntValue();
            int i3 = this.threshold;
            boolean z = count >= i3;
            // The end is read from slot threshold - 1, not from this item's slot, so threshold
            // must not exceed the array length. Example: threshold 3 and ends {100, 220, 340} with
            // count 3 store true and 340. Threshold 0 stores 0.
            int i4 = i3 > 0 ? iArr[i3 - 1] : 0;
            state.counter.setValue(Boolean.valueOf(z));
            state.handle.setIntValue(i4);
        }
        return UnitValue.INSTANCE;
    }
}

/*
 * Places the children of one line of a layout on a Canvas2. It walks the indexes from $startIndex
 * up to, but not including, $endIndex. For each child it picks a measurer: the one in the child's
 * MeasureHolder parent data, or else the arrangement's default. The second coordinate is that
 * measurer's result plus the line's offset. The first coordinate comes from $crossAxisSizes, read
 * at the index relative to $startIndex.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class ChildMeasureLoop implements Invokable {
    public final int[] $crossAxisOffset;
    public final int $lineIndex;
    public final int $startIndex;
    public final int $endIndex;
    public final LayoutItem[] $placeables;
    public final ArrangementPolicy $arrangementPolicy;
    public final int $crossAxisSize;
    public final LayoutDirection $layoutContext;
    public final int $startCrossAxisOffset;
    public final int[] $crossAxisSizes;

    public ChildMeasureLoop(int[] iArr, int i, int i2, int i3, LayoutItem[] layoutItems, ArrangementPolicy arrangementPolicy, int i4, LayoutDirection context2, int i5, int[] iArr2) {
        this.$crossAxisOffset = iArr;
        this.$lineIndex = i;
        this.$startIndex = i2;
        this.$endIndex = i3;
        this.$placeables = layoutItems;
        this.$arrangementPolicy = arrangementPolicy;
        this.$crossAxisSize = i4;
        this.$layoutContext = context2;
        this.$startCrossAxisOffset = i5;
        this.$crossAxisSizes = iArr2;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        Canvas2 canvas2 = (Canvas2) obj;
        int[] iArr = this.$crossAxisOffset;
        // A null offset array means offset 0 for every line. Otherwise the array must hold an
        // entry at $lineIndex.
        int i = iArr != null ? iArr[this.$lineIndex] : 0;
        int i2 = this.$startIndex;
        // If $startIndex is equal to or above $endIndex, nothing is placed.
        for (int i3 = i2; i3 < this.$endIndex; i3++) {
            LayoutItem layoutItem = this.$placeables[i3];
            layoutItem.getClass();
            Object parentData = layoutItem.getParentData();
            MeasureHolder measureHolder = parentData instanceof MeasureHolder ? (MeasureHolder) parentData : null;
            // A child's own measurer wins over the arrangement's default.
            UiTypeUtils uiTypeUtils;
            if (measureHolder == null || (uiTypeUtils = measureHolder.measurer) == null) {
                uiTypeUtils = this.$arrangementPolicy.defaultMeasurer;
            }
            int crossAxis = layoutItem.getCrossAxis();
            // Example: a line offset of 10 and a measurer result of 4 give a second coordinate of
            // 14.
            int i5 = uiTypeUtils.measure(this.$crossAxisSize, crossAxis, this.$layoutContext, layoutItem, this.$startCrossAxisOffset) + i;
            // $crossAxisSizes is read at i3 - i2, so for start 3 and end 5 it must have entries 0
            // and 1.
            Canvas2.place(canvas2, layoutItem, this.$crossAxisSizes[i3 - i2], i5);
        }
        return UnitValue.INSTANCE;
    }
}

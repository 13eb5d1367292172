/*
 * Places the parts of a seek-bar layout onto a Canvas2, using positions measured earlier and
 * captured in the constructor. invoke works in a fixed order. The clock goes first, right-aligned
 * at endX, then the two stacked items at startX, then the leading and trailing items centred in a
 * row. Next come the track, thumb ring and thumb, centred on trackCenterY, and last up to four
 * bottom items placed right to left from endX. Any null item is skipped, and the clock, thumb ring
 * and thumb come from the parts map rather than from fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class SeekBarRenderer implements Invokable {
    public final HashMap parts;
    public final LayoutItem firstItem;
    public final int startX;
    public final int firstItemY;
    public final LayoutItem secondItem;
    public final int secondItemY;
    public final LayoutItem leadingItem;
    public final int rowTop;
    public final int rowHeight;
    public final LayoutItem trailingItem;
    public final int endX;
    public final LayoutItem trackItem;
    public final int trackStartX;
    public final float trackCenterY;
    public final int trackWidth;
    public final float progress;
    public final LayoutItem bottomItem1;
    public final LayoutItem bottomItem2;
    public final LayoutItem bottomItem3;
    public final LayoutItem bottomItem4;
    public final int bottomY;
    public final int itemSpacing;
    public final int clockY;

    public SeekBarRenderer(HashMap parts, LayoutItem firstItem, int startX, int firstItemY, LayoutItem secondItem, int secondItemY, LayoutItem leadingItem, int rowTop, int rowHeight, LayoutItem trailingItem, int endX, LayoutItem trackItem, int trackStartX, float trackCenterY, int trackWidth, float progress, LayoutItem bottomItem1, LayoutItem bottomItem2, LayoutItem bottomItem3, LayoutItem bottomItem4, int bottomY, int itemSpacing, int clockY) {
        this.parts = parts;
        this.firstItem = firstItem;
        this.startX = startX;
        this.firstItemY = firstItemY;
        this.secondItem = secondItem;
        this.secondItemY = secondItemY;
        this.leadingItem = leadingItem;
        this.rowTop = rowTop;
        this.rowHeight = rowHeight;
        this.trailingItem = trailingItem;
        this.endX = endX;
        this.trackItem = trackItem;
        this.trackStartX = trackStartX;
        this.trackCenterY = trackCenterY;
        this.trackWidth = trackWidth;
        this.progress = progress;
        this.bottomItem1 = bottomItem1;
        this.bottomItem2 = bottomItem2;
        this.bottomItem3 = bottomItem3;
        this.bottomItem4 = bottomItem4;
        this.bottomY = bottomY;
        this.itemSpacing = itemSpacing;
        this.clockY = clockY;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        Canvas2 canvas2 = (Canvas2) obj;
        // getClass() throws NullPointerException on a null canvas before anything is placed.
        canvas2.getClass();
        SeekBarPart clockPart = SeekBarPart.Clock;
        HashMap map = this.parts;
        LayoutItem layoutItem = (LayoutItem) map.get(clockPart);
        if (layoutItem != null) {
            // Puts the clock's right edge at endX, e.g. endX 400 and width 60 give x 340.
            canvas2.place(layoutItem, this.endX - layoutItem.width, this.clockY, 0.0f);
        }
        LayoutItem layoutItem2 = this.firstItem;
        int i = this.startX;
        if (layoutItem2 != null) {
            canvas2.place(layoutItem2, i, this.firstItemY, 0.0f);
        }
        LayoutItem layoutItem3 = this.secondItem;
        if (layoutItem3 != null) {
            canvas2.place(layoutItem3, i, this.secondItemY, 0.0f);
        }
        LayoutItem layoutItem4 = this.leadingItem;
        int i2 = this.rowHeight;
        int i3 = this.rowTop;
        if (layoutItem4 != null) {
            // Centres the item vertically in the row. For example, rowTop 100, rowHeight 48 and
            // height 20 give (48 - 20) / 2 + 100 = 114, and integer division drops an odd half
            // pixel.
            canvas2.place(layoutItem4, i, ((i2 - layoutItem4.height) / 2) + i3, 0.0f);
        }
        LayoutItem layoutItem5 = this.trailingItem;
        if (layoutItem5 != null) {
            // Same vertical centring as the leading item, with the right edge at endX.
            canvas2.place(layoutItem5, this.endX - layoutItem5.width, ((i2 - layoutItem5.height) / 2) + i3, 0.0f);
        }
        LayoutItem layoutItem6 = this.trackItem;
        float f = this.trackCenterY;
        if (layoutItem6 != null) {
            // The track's vertical centre is rounded onto trackCenterY, and its left edge sits at
            // trackStartX.
            canvas2.place(layoutItem6, this.trackStartX, CursorUtils.roundToInt(f - (layoutItem6.height / 2.0f)), 0.0f);
        }
        // The thumb centre is the track start plus progress times trackWidth. For example,
        // trackStartX 20, trackWidth 300 and progress 0.25 give 75 + 20 = 95. Nothing here clamps
        // progress, so values outside 0 to 1 fall beyond the track.
        int thumbX = CursorUtils.roundToInt(this.trackWidth * this.progress) + this.trackStartX;
        LayoutItem layoutItem7 = (LayoutItem) map.get(SeekBarPart.ThumbRing);
        if (layoutItem7 != null) {
            // Ring and thumb use the same centring on thumbX and trackCenterY, so they share a
            // centre whatever their sizes.
            canvas2.place(layoutItem7, thumbX - (layoutItem7.width / 2), CursorUtils.roundToInt(f - (layoutItem7.height / 2.0f)), 0.0f);
        }
        LayoutItem layoutItem8 = (LayoutItem) map.get(SeekBarPart.Thumb);
        if (layoutItem8 != null) {
            canvas2.place(layoutItem8, thumbX - (layoutItem8.width / 2), CursorUtils.roundToInt(f - (layoutItem8.height / 2.0f)), 0.0f);
        }
        int i5 = this.endX;
        // Null bottom items are dropped, and the rest are placed in list order, each one further
        // left.
        for (LayoutItem layoutItem9 : (ArrayList<LayoutItem>) ArrayUtil.listOfNotNull(new LayoutItem[]{this.bottomItem1, this.bottomItem2, this.bottomItem3, this.bottomItem4})) {
            int i6 = i5 - layoutItem9.width;
            // Each item's right edge sits at the cursor and its bottom at bottomY.
            canvas2.place(layoutItem9, i6, this.bottomY - layoutItem9.height, 0.0f);
            // The cursor moves left by the item's width plus itemSpacing. Example: endX 400,
            // widths 30 and 40 and spacing 8 place the first at 370 and the second at 370 - 8 - 40
            // = 322.
            i5 = i6 - this.itemSpacing;
        }
        return UnitValue.INSTANCE;
    }
}

/*
 * Measures and sizes child layouts, with one shared instance per kind from 0 to 9. measure
 * switches on kind: each branch measures the measurables under some constraints, picks the
 * layout's width and height, and passes the measured items to a placement object that
 * measure.layout receives. Some kinds size to their largest child, others fill the incoming
 * maximum constraints, and kind 6 stacks tagged parts around a fixed centre line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MeasurePolicies implements IntrinsicSizeCalculator {
    public static final MeasurePolicies row = new MeasurePolicies((byte) 0);
    public static final MeasurePolicies box = new MeasurePolicies((byte) 1);
    public static final MeasurePolicies column = new MeasurePolicies((byte) 2);
    public static final MeasurePolicies stack = new MeasurePolicies((byte) 3);
    public static final MeasurePolicies flow = new MeasurePolicies((byte) 4);
    public static final MeasurePolicies grid = new MeasurePolicies((byte) 5);
    public static final MeasurePolicies label = new MeasurePolicies((byte) 6);
    public static final MeasurePolicies overlay = new MeasurePolicies((byte) 7);
    public static final MeasurePolicies scroll = new MeasurePolicies((byte) 8);
    public static final MeasurePolicies fill = new MeasurePolicies((byte) 9);
    /**
     * Selects the branch of measure; values outside 0 to 8 fall to the default.
     */
    public final byte kind;

    public MeasurePolicies(byte kind) {
        this.kind = kind;
    }

    @Override
    public final PlayerHost measure(MeasurePolicyContext measure, List measurables, long j) {
        byte b = this.kind;
        Alignment alignment = Alignment.NONE;
        // i is the loop counter for kinds 1 and 2 and also supplies the 0 used for a missing retry
        // item in kind 6.
        int i = 0;
        switch (b) {
            case 0: {
                ArrayList arrayList = new ArrayList(measurables.size());
                int size = measurables.size();
                int maxWidth = 0;
                int maxHeight = 0;
                // Every child gets the same incoming constraints j; the layout takes the widest
                // width and tallest height among them, so children of 80x20 and 40x60 give 80x60.
                for (int i2 = 0; i2 < size; i2++) {
                    LayoutItem placeable = ((Measurable) measurables.get(i2)).measure(j);
                    maxWidth = Math.max(maxWidth, placeable.width);
                    maxHeight = Math.max(maxHeight, placeable.height);
                    arrayList.add(placeable);
                }
                // With no children the loop leaves 0x0, so the minimum constraints are used
                // instead.
                if (measurables.isEmpty()) {
                    maxWidth = ConstraintsUtil.minWidth(j);
                    maxHeight = ConstraintsUtil.minHeight(j);
                }
                return measure.layout(maxWidth, maxHeight, alignment, new ListPlacement(arrayList, (byte) 0));
            }
            case 1: {
                int size2 = measurables.size();
                PlayerHost result;
                // Zero children give a 0x0 layout with the empty placement whatever the
                // constraints, one child takes its own size, and more take the largest width and
                // height.
                if (size2 != 0) {
                    if (size2 != 1) {
                        ArrayList placeables = new ArrayList(measurables.size());
                        int count = measurables.size();
                        int maxWidth = 0;
                        int maxHeight = 0;
                        for (; i < count; i++) {
                            LayoutItem placeable = ((Measurable) measurables.get(i)).measure(j);
                            maxWidth = Math.max(maxWidth, placeable.width);
                            maxHeight = Math.max(maxHeight, placeable.height);
                            placeables.add(placeable);
                        }
                        result = measure.layout(maxWidth, maxHeight, alignment, new ChildPlacement(placeables, (byte) 7));
                    } else {
                        LayoutItem placeable = ((Measurable) measurables.get(0)).measure(j);
                        result = measure.layout(placeable.width, placeable.height, alignment, new ChildPlacement(placeable, (byte) 6));
                    }
                } else {
                    result = measure.layout(0, 0, alignment, Placements.EMPTY);
                }
                return result;
            }
            case 2: {
                ArrayList arrayList2 = new ArrayList(measurables.size());
                int size3 = measurables.size();
                while (i < size3) {
                    arrayList2.add(((Measurable) measurables.get(i)).measure(j));
                    i++;
                }
                // Children are measured, but the layout always fills the maximum width and height
                // of j instead of their sizes.
                return measure.layout(ConstraintsUtil.maxWidth(j), ConstraintsUtil.maxHeight(j), alignment, new ListPlacement(arrayList2, (byte) 1));
            }
            case 3: {
                // getClass only forces a NullPointerException on a null list before the first
                // child is read.
                measurables.getClass();
                // Only the first child is measured, under createDefault constraints that ignore j;
                // it is offset by the maximum width of j less toPx(48), e.g. 1000 - 48 = 952 if
                // toPx returns 48.
                LayoutItem placeable = ((Measurable) CollectionUtils.first(measurables)).measure(ConstraintFactory.createDefault(0, 0, 0, 0, 15));
                return measure.layout(ConstraintsUtil.maxWidth(j), ConstraintsUtil.maxHeight(j), alignment, new OffsetPlacement(placeable, ConstraintsUtil.maxWidth(j) - measure.toPx(48.0f), (byte) 0));
            }
            case 4: {
                measurables.getClass();
                // The single child is measured against a width bound of toPx(576) instead of j,
                // while the layout itself fills the maximum constraints.
                Measurable measurable = (Measurable) CollectionUtils.singleItem(measurables);
                float compactWidth = PanelDimens.compactWidth;
                return measure.layout(ConstraintsUtil.maxWidth(j), ConstraintsUtil.maxHeight(j), alignment, new SinglePlacement(measurable.measure(ConstraintFactory.createDefault(0, measure.toPx(576.0f), 0, 0, 13)), (byte) 4));
            }
            case 5: {
                measurables.getClass();
                float expandedWidth = PanelDimens.expandedWidth;
                int panelWidth = measure.toPx(912.0f);
                Measurable measurable2 = (Measurable) CollectionUtils.singleItem(measurables);
                // The content width is the panel width less the side margin, clamped at zero: if
                // toPx gives 912 and 48, contentWidth is 864, and a negative difference becomes 0.
                int contentWidth = panelWidth - measure.toPx(48.0f);
                if (contentWidth < 0) {
                    contentWidth = 0;
                }
                return measure.layout(ConstraintsUtil.maxWidth(j), ConstraintsUtil.maxHeight(j), alignment, new OffsetPlacement(measurable2.measure(ConstraintFactory.createDefault(0, contentWidth, 0, 0, 13)), panelWidth, (byte) 3));
            }
            case 6: {
                measurables.getClass();
                int width = ConstraintsUtil.maxWidth(j);
                int height = ConstraintsUtil.maxHeight(j);
                int sidePadding = measure.toPx(48.0f);
                int contentWidth = width - sidePadding;
                int topInset = measure.toPx(27.0f);
                float centerOffset = Assertions.centerOffset;
                int centerY = measure.toPx(291.5f);
                float narrowWidth = Assertions.narrowWidth;
                int narrowPx = measure.toPx(622.0f);
                float wideWidth = Assertions.wideWidth;
                int widePx = measure.toPx(640.0f);
                float smallGap = Assertions.smallGap;
                int smallGapPx = measure.toPx(5.0f);
                float mediumGap = Assertions.mediumGap;
                int mediumGapPx = measure.toPx(10.0f);
                float largeGap = Assertions.largeGap;
                int largeGapPx = measure.toPx(16.0f);
                // Parts without a specific width bound get the full width and height of the
                // layout.
                long fullConstraints = ConstraintFactory.createDefault(0, width, 0, height, 5);
                HashMap map = new HashMap(measurables.size());
                // Only children whose layout id is an ErrorPart are measured and kept; any other
                // child is neither measured nor placed, and a repeated part replaces the earlier
                // one in the map.
                for (Measurable measurable3 : (List<Measurable>) measurables) {
                    Object layoutId = LayoutItem2.layoutIdOf(measurable3);
                    ErrorPart part = layoutId instanceof ErrorPart ? (ErrorPart) layoutId : null;
                    if (part != null) {
                        int ordinal = part.ordinal();
                        long constraints;
                        // Ordinals 1 and 3 take the wide width bound, ordinal 2 the narrow one,
                        // and every other ordinal the full constraints.
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                constraints = ConstraintFactory.createDefault(0, narrowPx, 0, height, 5);
                            } else if (ordinal != 3) {
                                constraints = fullConstraints;
                            } else {
                                constraints = ConstraintFactory.createDefault(0, widePx, 0, height, 5);
                            }
                        } else {
                            constraints = ConstraintFactory.createDefault(0, widePx, 0, height, 5);
                        }
                        map.put(part, measurable3.measure(constraints));
                    }
                }
                LayoutItem labelItem = (LayoutItem) map.get(ErrorPart.Label);
                LayoutItem headlineItem = (LayoutItem) map.get(ErrorPart.Headline);
                LayoutItem lineItem = (LayoutItem) map.get(ErrorPart.Line);
                LayoutItem retryItem = (LayoutItem) map.get(ErrorPart.Retry);
                // Centre the stacked parts vertically around centerY
                int top = centerY - ((labelItem != null ? labelItem.height : 0) + smallGapPx + (headlineItem != null ? headlineItem.height : 0) + mediumGapPx
                        + (lineItem != null ? lineItem.height : 0) + largeGapPx + (retryItem != null ? retryItem.height : i)) / 2;
                // Missing parts count as zero height, but all three gaps are always added; heights
                // 20, 40, 30 and 50 with gaps 5, 10 and 16 total 171, so top is centerY minus 85
                // after integer division.
                return measure.layout(width, height, alignment, new ErrorLayoutPlacement(map, top, labelItem, headlineItem, lineItem, retryItem, sidePadding, contentWidth, topInset, smallGapPx, mediumGapPx, largeGapPx));
            }
            case 7: {
                ArrayList arrayList3 = new ArrayList(measurables.size());
                int size4 = measurables.size();
                int maxWidth = 0;
                int maxHeight = 0;
                for (int i4 = 0; i4 < size4; i4++) {
                    LayoutItem placeable = ((Measurable) measurables.get(i4)).measure(j);
                    maxWidth = Math.max(maxWidth, placeable.width);
                    maxHeight = Math.max(maxHeight, placeable.height);
                    arrayList3.add(placeable);
                }
                // Unlike kind 0, an empty list leaves this layout at 0x0 instead of the minimum
                // constraints.
                return measure.layout(maxWidth, maxHeight, alignment, new ListPlacement(arrayList3, (byte) 4));
            }
            case 8: {
                measurables.getClass();
                int width = ConstraintsUtil.maxWidth(j);
                // The header is child 0 and the icon child 1, so this kind needs at least two
                // children or List.get throws; the body at index 2 is optional through getOrNull.
                LayoutItem header = ((Measurable) measurables.get(0)).measure(ConstraintFactory.createDefault(0, width, 0, 0, 13));
                float iconSize = LayoutContext.iconSize;
                int iconPx = measure.toPx(iconSize);
                Measurable iconMeasurable = (Measurable) measurables.get(1);
                // A negative width or icon size is rejected before it reaches the fixed icon
                // constraints.
                if (width < 0 || iconPx < 0) {
                    Assertions2.illegalArgument("width and height must be >= 0");
                }
                LayoutItem icon = iconMeasurable.measure(ConstraintFactory.create(width, width, iconPx, iconPx));
                Measurable bodyMeasurable = (Measurable) CollectionUtils.getOrNull(2, measurables);
                LayoutItem body = bodyMeasurable != null ? bodyMeasurable.measure(ConstraintFactory.createDefault(0, width, 0, 0, 13)) : null;
                float topPadding = LayoutContext.topPadding;
                int topPx = measure.toPx(topPadding);
                // baselineShift is how far the header's first baseline must move to sit at
                // baselineOffset; a negative value adds its size to the height below.
                int baselineShift = measure.toPx(LayoutContext.baselineOffset) - header.alignmentPosition(AlignmentLines.FIRST);
                int bodyTop = measure.toPx(topPadding + iconSize + LayoutContext.iconSpacing);
                int minHeight = measure.toPx(LayoutContext.minHeight);
                // With a body the height is the larger of minHeight and bodyTop plus body height
                // plus any upward baseline shift, then bottom padding; bodyTop 100, body 60 and
                // shift -10 give 170 against a minHeight of 150. Without a body it is just
                // minHeight.
                return measure.layout(width, body != null ? Math.max(minHeight, bodyTop + body.height - Math.min(baselineShift, 0)) + measure.toPx(LayoutContext.bottomPadding) : minHeight, alignment,
                        new HeaderPlacement(header, baselineShift, icon, topPx, body, bodyTop));
            }
            default:
                // Kind 9 and any unknown kind size to the minimum constraints.
                return measure.layout(ConstraintsUtil.minWidth(j), ConstraintsUtil.minHeight(j), alignment, new PlacementActions((byte) 28));
        }
    }
}

/*
 * Measures and positions a playback overlay whose children are identified by the PlaybackElement
 * in their parent data. Every tagged child except Track is measured first. Track is then sized to
 * fill the gap between the Played and Remaining items. The hint row is assembled next, and the
 * time row, title and label are stacked upward from a fixed content height. The label's top,
 * divided by density, is written to the shared float state, and all measurements go into a
 * PlaybackLayoutState that performs placement.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PlaybackControlsMeasurePolicy extends MeasurePolicyBase {
    public final FloatStateHolder state;
    public final Density density;
    public final float spacing;

    public PlaybackControlsMeasurePolicy(FloatStateHolder mutableFloatState, Density density, float f) {
        this.state = mutableFloatState;
        this.density = density;
        this.spacing = f;
    }

    @Override
    public final MeasureResult measure(MeasurePolicyContext measureScope, List list, long j) {
        // Fails early with a NullPointerException when the child list is null.
        list.getClass();

        int maxWidth = ConstraintsUtil.maxWidth(j);
        int maxHeight = ConstraintsUtil.maxHeight(j);
        int startPadding = measureScope.toPx(48.0f);
        // The same padding is taken from both sides; e.g. maxWidth 1000 with padding 48 gives
        // endBound 952 and width 904, clamped to 0 on narrow constraints.
        int endBound = maxWidth - startPadding;
        int width = endBound - startPadding;
        if (width < 0) {
            width = 0;
        }

        // Elements other than ordinals 1 and 2 may use the full incoming size.
        long historyConstraint = ConstraintFactory.of(0, maxWidth, 0, maxHeight, 5);
        int trackHeight = measureScope.toPx(27.0f);
        float knobHeight = FloatDefaults.VALUE;
        int trackThickness = measureScope.toPx(500.0f);
        int labelMargin = measureScope.toPx(6.0f);
        int timeWidth = measureScope.toPx(19.0f);
        int timeHeight = measureScope.toPx(18.0f);
        int timeMargin = measureScope.toPx(4.0f);
        int hintsTopMargin = measureScope.toPx(12.0f);
        int hintsBottomMargin = measureScope.toPx(3.0f);

        // A second child with the same element replaces the earlier entry, and for Track the last
        // child seen wins.
        HashMap map = new HashMap(list.size());

        Integer num = null;
        Measurable trackMeasurable = null;

        for (Measurable measurable : (List<Measurable>) list) {
            Object parentData = BundleUtils.getParentData(measurable);
            PlaybackElement playbackNode;
            // Children without PlaybackElement parent data are not measured and stay out of the
            // map.
            if (parentData instanceof PlaybackElement) {
                playbackNode = (PlaybackElement) parentData;
            } else {
                playbackNode = null;
            }
            if (playbackNode != null) {
                if (playbackNode == PlaybackElement.Track) {
                    // Track is measured later because its width depends on the Played and
                    // Remaining widths from this loop.
                    trackMeasurable = measurable;
                    continue;
                }
                int ordinal = playbackNode.ordinal();
                long constraints;
                if (ordinal == 1 || ordinal == 2) {
                    constraints = ConstraintFactory.of(0, width, 0, maxHeight, 5);
                } else {
                    constraints = historyConstraint;
                }
                LayoutItem placeable = measurable.measure(constraints);
                map.put(playbackNode, placeable);
            }
        }

        LayoutItem layoutItem = (LayoutItem) map.get(PlaybackElement.Played);
        LayoutItem layoutItem2 = (LayoutItem) map.get(PlaybackElement.Remaining);

        // Track spans from padding plus Played width plus a gap to endBound minus Remaining width
        // minus the gap; e.g. 48+100+12 gives startX 160, 952−100−12 gives endX 840, so trackWidth
        // is 680.
        int startX = startPadding;
        if (layoutItem != null) {
            startX += layoutItem.width;
        }
        startX += hintsTopMargin;

        int endX = endBound;
        if (layoutItem2 != null) {
            endX = (endBound - layoutItem2.width) - hintsTopMargin;
        }

        int trackWidth = endX - startX;
        if (trackWidth < 0) {
            trackWidth = 0;
        }

        LayoutItem layoutItem3 = null;
        if (trackMeasurable != null) {
            int targetHeight = hintsBottomMargin;
            if (((trackWidth >= 0 ? 1 : 0) & (targetHeight >= 0 ? 1 : 0)) == 0) {
                LayoutChecks.fail("width and height must be >= 0");
            }
            // Track is measured at exactly trackWidth by hintsBottomMargin.
            layoutItem3 = trackMeasurable.measure(ConstraintFactory.exact(trackWidth, trackWidth, targetHeight, targetHeight));
        }

        LayoutItem layoutItem4 = (LayoutItem) map.get(PlaybackElement.HintBack);
        LayoutItem layoutItem5 = (LayoutItem) map.get(PlaybackElement.HintOk);
        LayoutItem layoutItem6 = (LayoutItem) map.get(PlaybackElement.HintSeek);
        // Seek, Ok and Back hints, in that order, make up the row whose total width decides
        // whether Hold fits.
        ArrayList hints = ArrayUtil.asList(new LayoutItem[]{layoutItem6, layoutItem5, layoutItem4});
        LayoutItem layoutItem7 = (LayoutItem) map.get(PlaybackElement.HintHold);

        int totalHintsWidth = 0;
        for (LayoutItem hint : (ArrayList<LayoutItem>) hints) {
            totalHintsWidth += hint.width;
        }

        // Counts the gaps between hints, e.g. 2 for three hints.
        int hintsCount = hints.size() - 1;
        if (hintsCount < 0) {
            hintsCount = 0;
        }

        // The hold hint is only shown when it fits next to the other hints.
        if (layoutItem7 == null || hintsCount * labelMargin + totalHintsWidth + labelMargin + layoutItem7.width > width) {
            // E.g. two gaps of 6, hint widths totalling 300, one more gap of 6 and a Hold width of
            // 100 need 418, so Hold stays when width is 904.
            layoutItem7 = null;
        }

        Iterator it3 = ArrayUtil.asList(new LayoutItem[]{layoutItem7, layoutItem6, layoutItem5, layoutItem4}).iterator();

        // The tallest of the remaining hints sets hintsHeight.
        if (it3.hasNext()) {
            num = ((LayoutItem) it3.next()).height;
            while (it3.hasNext()) {
                Integer h = ((LayoutItem) it3.next()).height;
                if (num.compareTo(h) < 0) {
                    num = h;
                }
            }
        }

        int hintsHeight = num != null ? num.intValue() : 0;
        // The content area is the fixed height minus the hint row.
        int contentHeight = trackThickness - hintsHeight;

        int playedHeight = layoutItem != null ? layoutItem.height : 0;
        int remainingHeight = layoutItem2 != null ? layoutItem2.height : 0;

        int rowHeight = Math.max(playedHeight, remainingHeight);
        // E.g. contentHeight 460, timeWidth 19 and rowHeight 30 give timeY 411 and centerY 426.
        int timeY = (contentHeight - timeWidth) - rowHeight;
        float centerY = rowHeight / 2.0f + timeY;

        LayoutItem layoutItem9 = (LayoutItem) map.get(PlaybackElement.Title);

        int titleHeight = layoutItem9 != null ? layoutItem9.height : 0;
        // Title sits timeHeight above the time row; Label sits timeMargin above the title, and
        // without Label labelY equals titleY.
        int titleY = (timeY - timeHeight) - titleHeight;

        LayoutItem layoutItem10 = (LayoutItem) map.get(PlaybackElement.Label);

        int labelY;
        if (layoutItem10 != null) {
            labelY = (titleY - timeMargin) - layoutItem10.height;
        } else {
            labelY = titleY;
        }

        // E.g. labelY 300 at density 2 stores 150.
        float labelOffset = labelY / this.density.getDensity();
        this.state.setValue(labelOffset);

        PlaybackLayoutState playbackLayout = new PlaybackLayoutState(map, layoutItem10, startPadding, labelY, layoutItem9, titleY, layoutItem, timeY, rowHeight, layoutItem2, endBound, layoutItem3, startX, centerY, trackWidth, this.spacing, layoutItem4, layoutItem5, layoutItem6, layoutItem7, trackThickness, labelMargin, trackHeight);

        // The layout takes the full maximum size; PlaybackLayoutState places the children.
        return measureScope.layout(maxWidth, maxHeight, Alignment.TOP_START, playbackLayout);
    }
}

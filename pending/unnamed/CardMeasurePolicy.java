/*
 * Measures the children of a detail card by their layout ids, works out where the text stack and
 * footer sit, and hands the placeables and offsets to a placement layer. measure picks one of two
 * passes by layoutType. Each pass first measures every child that has a layout id into a map keyed
 * by that id. It then derives tops from a bottom anchor upwards and writes two of them into the
 * caller's sizes array. Finally it returns a layout that fills the maximum constraints. Because
 * both passes write sizes[0] and sizes[1], the array must hold at least two elements.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import java.util.HashMap;
import java.util.List;
import androidx.compose.ui.layout.Placeable;

/**
 * Measure policy for detail cards: measures each slot by its layout id and stacks the text blocks upwards from the
 * bottom of the content area.
 */
public final class CardMeasurePolicy extends MeasurePolicyBase {

    /**
     * Only 0 selects the live pass; every other value, including unknown ones, selects the series
     * pass.
     */
    public final byte layoutType;
    /**
     * Output parameter: receives the top of the uppermost text block at [0] and the top of the facts row at [1].
     */
    public final float[] sizes;

    /**
     * The array is stored as given, so each measure pass overwrites the caller's array in place.
     */
    public CardMeasurePolicy(float[] sizes, byte layoutType) {
        this.layoutType = layoutType;
        this.sizes = sizes;
    }

    @Override
    public final MeasureResult measure(final MeasurePolicyContext measureScope, final List measurables, final long constraints) {
        switch (layoutType) {
            case 0:
                return measureLive(measureScope, measurables, constraints, sizes);
            default:
                return measureVod(measureScope, measurables, constraints, sizes);
        }
    }

    private MeasureResult measureLive(
        MeasurePolicyContext measureScope,
        List measurables,
        long constraints,
        float[] sizes
    ) {
        // The card takes the full maximum size of the incoming constraints, and every offset below
        // is computed inside that box.
        int width = ConstraintsB.maxWidth(constraints);
        int height = ConstraintsB.maxHeight(constraints);

        // Bounds up to the card size, used for any slot whose id is not handled by a branch below.
        final long fallbackConstraints = ConstraintFactory.createDefault(0, width, 0, height, 5);
        // A second child with the same id replaces the first, and children without an id are
        // skipped entirely.
        final HashMap<Object, Placeable> contentPlaceables = new HashMap<>(measurables.size());
        final int ds = measureScope.roundToPx(48.0f);
        // topPadding is the card width less the 48 dp inset; this pass only passes it to the
        // layer.
        final int topPadding = width - ds;

        final float spacing = UiDimens.spacing;
        final int live = measureScope.roundToPx(27.0f);
        // Bottom edge that the text stack is built upwards from.
        final int contentHeight = measureScope.roundToPx(435.0f);
        final int metaBottom = measureScope.roundToPx(UiDimens.factsBottom);
        final int sgBottom = measureScope.roundToPx(UiDimens.titleGap);
        final int titleBottom = measureScope.roundToPx(UiDimens.labelGap);
        final int innerWidth = measureScope.roundToPx(UiDimens.innerPadding);
        final int miniBottom = measureScope.roundToPx(UiDimens.miniBottom);
        final int epBottom = measureScope.roundToPx(UiDimens.epBottom);
        // Bottom edge that the plot and credits footer is built upwards from; at 500 dp it lies
        // below the 435 dp text anchor.
        final int contentBottom = measureScope.roundToPx(500.0f);
        final int creditsGap = measureScope.roundToPx(UiDimens.creditsGap);
        final int plotWidth = measureScope.roundToPx(UiDimens.plotWidth);
        final int plotGap = measureScope.roundToPx(UiDimens.plotGap);
        final int titleWidth = measureScope.roundToPx(UiDimens.titleWidth);
        final int factsWidth = measureScope.roundToPx(UiDimens.factsWidth);

        for (Object item : measurables) {
            final Measurable measurable = (Measurable) item;
            final Object type = FlowBuilder.layoutId(measurable);
            if (type != null) {
                long arg;
                // Label and title are bounded in width by titleWidth and facts by factsWidth, with
                // heights bounded by the card.
                if (type == CardSlot.Label || type == CardSlot.Title) {
                    arg = ConstraintFactory.createDefault(0, titleWidth, 0, height, 5);
                } else if (type == CardSlot.Facts) {
                    arg = ConstraintFactory.createDefault(0, factsWidth, 0, height, 5);
                } else if (type == CardSlot.Plot || type == CardSlot.Credits) {
                    // Checked before exact constraints are built from plotWidth, so a negative
                    // dimension fails here with a clear message.
                    if (plotWidth < 0) {
                        Preconditions3.throwIllegalArgument("width must be >= 0");
                    }
                    // Plot and credits get exactly plotWidth as their width, and the result is
                    // then passed through ConstraintsB.copy with the card height.
                    arg = ConstraintsB.copy(ConstraintFactory.create(plotWidth, plotWidth, 0, Integer.MAX_VALUE), 0, 0, 0, height, 7);
                } else if (type == CardSlot.Metadata) {
                    if (width < 0 || height < 0) {
                        Preconditions3.throwIllegalArgument("width and height must be >= 0");
                    }
                    // Metadata is forced to exactly the card size, so it covers the whole card.
                    arg = ConstraintFactory.create(width, width, height, height);
                } else {
                    arg = fallbackConstraints;
                }
                contentPlaceables.put(type, measurable.measure(arg));
            }
        }

        // Primary text line height in pixels; it stands in for the facts height when there is no
        // facts child, so the text above keeps the position it would have over one line of facts.
        final int fontSize = LazyFactory.roundToInt(
            MiscUtilsKt.resolveTextSize(measureScope, UiDimens.primaryTextStyle.lineHeight));

        final Placeable trackWidth2 = contentPlaceables.get(CardSlot.Facts);
        // Tops are built upwards: facts top is contentHeight minus metaBottom minus the facts
        // height. For example, with contentHeight 435, metaBottom 20 and facts 30 px high, facts
        // top is 385; a 60 px title with a 12 px gap then starts at 313.
        final int behindEnd = contentHeight - metaBottom - (trackWidth2 != null ? trackWidth2.height : fontSize);
        final Placeable behindTextWidth = contentPlaceables.get(CardSlot.Title);
        // A missing title adds no height, but its gap sgBottom is still subtracted.
        final int currentTextWidth = behindEnd - sgBottom - (behindTextWidth != null ? behindTextWidth.height : 0);
        final Placeable currentText = contentPlaceables.get(CardSlot.Label);
        // Without a label the label gap is skipped, so the label top equals the title top.
        // Continuing the example, a 24 px label with an 8 px gap starts at 281.
        final int aheadStart = currentText != null ? currentTextWidth - titleBottom - currentText.height : currentTextWidth;

        final Placeable plotPlaceable = contentPlaceables.get(CardSlot.Plot);
        final Placeable creditsPlaceable = contentPlaceables.get(CardSlot.Credits);
        final int plotWidth2 = plotPlaceable != null ? plotPlaceable.height : 0;
        // Footer height is plot, plus plotGap only when both plot and credits exist, plus credits.
        // For example, plot 90, credits 40 and gap 10 give 140, so with contentBottom 500 the
        // footer top is 360.
        final int footerWidth = plotWidth2 + (plotPlaceable == null || creditsPlaceable == null ? 0 : plotGap) + (creditsPlaceable != null ? creditsPlaceable.height : 0);
        // With no footer height the footer top falls back to the label top, which makes the min
        // below just the label top.
        final int fullContentWidth = footerWidth > 0 ? contentBottom - footerWidth : aheadStart;
        // The higher (smaller) of label top and footer top becomes sizes[0]; in the example
        // min(281, 360) is 281.
        final int dotTopPlot = Math.min(aheadStart, fullContentWidth);

        // Set sizes
        sizes[0] = dotTopPlot;
        sizes[1] = behindEnd;

        // Placement happens later inside the layer, using the placeables and offsets captured
        // here.
        return measureScope.layout(width, height, Alignment.EMPTY, new PlayerControlsLayer(
            contentPlaceables,
            ds,
            live,
            currentText,
            aheadStart,
            behindTextWidth,
            currentTextWidth,
            trackWidth2,
            behindEnd,
            contentHeight,
            innerWidth,
            plotPlaceable,
            creditsGap,
            fullContentWidth,
            creditsPlaceable,
            contentBottom,
            topPadding,
            miniBottom,
            epBottom
        ));
    }

    /**
     * Uses the same scheme as the live pass with more slot types. Season tabs are measured after
     * all other slots, and facts and the footer both end at contentHeight with no extra bottom
     * gap.
     */
    private MeasureResult measureVod(
        MeasurePolicyContext measureScope,
        List measurables,
        long constraints,
        float[] sizes
    ) {
        int width = ConstraintsB.maxWidth(constraints);
        int height = ConstraintsB.maxHeight(constraints);

        final long fallbackConstraints = ConstraintFactory.createDefault(0, width, 0, height, 5);
        final HashMap<Object, Placeable> contentPlaceables = new HashMap<>(measurables.size());
        final int ds = measureScope.roundToPx(48.0f);
        final int topPadding = width - ds;

        final int startGap = measureScope.roundToPx(SeriesCardDimens.startGap);
        final int titleWidth = measureScope.roundToPx(SeriesCardDimens.titleWidth);
        final int factsWidth = measureScope.roundToPx(SeriesCardDimens.factsWidth);
        final int metadataGap = measureScope.roundToPx(SeriesCardDimens.metadataGap);
        final int plotWidth = measureScope.roundToPx(SeriesCardDimens.plotWidth);
        final int contentHeight = measureScope.roundToPx(SeriesCardDimens.contentHeight);
        final int labelGap = measureScope.roundToPx(SeriesCardDimens.labelGap);
        final int titleGap = measureScope.roundToPx(SeriesCardDimens.titleGap);
        final int plotGap = measureScope.roundToPx(SeriesCardDimens.plotGap);
        final int creditsGap = measureScope.roundToPx(SeriesCardDimens.creditsGap);
        final int trackBottom = measureScope.roundToPx(38.0f);
        final int trackTextGap = measureScope.roundToPx(SeriesCardDimens.trackTextGap);
        final int errorGap = measureScope.roundToPx(SeriesCardDimens.errorGap);
        final int emptyGap = measureScope.roundToPx(SeriesCardDimens.emptyGap);
        final int trackIcon = measureScope.roundToPx(SeriesCardDimens.trackIcon);
        final int tabsInset = measureScope.roundToPx(CommonDimens.tabsInset);
        final int plotTopBottom = measureScope.roundToPx(SeriesCardDimens.plotTopBottom);
        final int messageWidth = measureScope.roundToPx(SeriesCardDimens.messageWidth);
        final int metaRetryBottom = measureScope.roundToPx(SeriesCardDimens.metaRetryBottom);
        final int episodeRowHeight = measureScope.roundToPx(SeriesCardDimens.episodeRowHeight);

        // Season tabs are measured last, once the space left beside the primary slot is known.
        Measurable tabs = null;
        for (Object item : measurables) {
            final Measurable measurable = (Measurable) item;
            final Object type = FlowBuilder.layoutId(measurable);
            if (type != null) {
                if (type == SeriesCardSlot.SeasonTabs) {
                    // Only the last season tabs child is kept; it is measured after the loop, once
                    // the primary width is known.
                    tabs = measurable;
                    continue;
                }
                long arg;
                if (type == SeriesCardSlot.Metadata) {
                    if (width < 0 || height < 0) {
                        Preconditions3.throwIllegalArgument("width and height must be >= 0");
                    }
                    arg = ConstraintFactory.create(width, width, height, height);
                } else if (type == SeriesCardSlot.Label || type == SeriesCardSlot.Title) {
                    arg = ConstraintFactory.createDefault(0, titleWidth, 0, height, 5);
                } else if (type == SeriesCardSlot.Facts) {
                    arg = ConstraintFactory.createDefault(0, factsWidth, 0, height, 5);
                } else if (type == SeriesCardSlot.Plot || type == SeriesCardSlot.Credits) {
                    if (plotWidth < 0) {
                        Preconditions3.throwIllegalArgument("width must be >= 0");
                    }
                    arg = ConstraintsB.copy(ConstraintFactory.create(plotWidth, plotWidth, 0, Integer.MAX_VALUE), 0, 0, 0, height, 7);
                } else if (type == SeriesCardSlot.EpisodeRow) {
                    if (width < 0) {
                        Preconditions3.throwIllegalArgument("width must be >= 0");
                    }
                    // The episode row gets exactly the card width, and its height goes through
                    // ConstraintsB.copy with the card height, as plot does.
                    arg = ConstraintsB.copy(ConstraintFactory.create(width, width, 0, Integer.MAX_VALUE), 0, 0, 0, height, 7);
                } else if (type != SeriesCardSlot.ErrorHeadline && type != SeriesCardSlot.ErrorLine
                        && type != SeriesCardSlot.EmptyHeadline && type != SeriesCardSlot.EmptyLine) {
                    arg = fallbackConstraints;
                } else {
                    arg = ConstraintFactory.createDefault(0, messageWidth, 0, height, 5);
                }
                contentPlaceables.put(type, measurable.measure(arg));
            }
        }

        final Placeable primaryPlaceable = contentPlaceables.get(SeriesCardSlot.Primary);
        // Tabs start right after the 48 dp inset and the primary slot; without a primary child
        // they start at the inset.
        final int tabsStart = ds + (primaryPlaceable != null ? primaryPlaceable.width : 0);
        if (tabs != null) {
            // Width left for tabs is topPadding minus tabsStart and trackTextGap, plus tabsInset,
            // clamped at zero. For example, a 1920 px card with a 48 px inset gives topPadding
            // 1872 and a 400 px primary gives tabsStart 448. With trackTextGap 16 and tabsInset 8,
            // the tabs get up to 1416 px.
            int tabsWidth = topPadding - (tabsStart + trackTextGap - tabsInset);
            contentPlaceables.put(SeriesCardSlot.SeasonTabs,
                tabs.measure(ConstraintFactory.createDefault(0, tabsWidth < 0 ? 0 : tabsWidth, 0, height, 5)));
        }

        final int fontSize = LazyFactory.roundToInt(
            MiscUtilsKt.resolveTextSize(measureScope, UiDimens.primaryTextStyle.lineHeight));

        final Placeable factsPlaceable = contentPlaceables.get(SeriesCardSlot.Facts);
        // Unlike the live pass, no bottom gap is subtracted, so the facts end exactly at
        // contentHeight, falling back to the text line height.
        final int factsTop = contentHeight - (factsPlaceable != null ? factsPlaceable.height : fontSize);
        final Placeable titlePlaceable = contentPlaceables.get(SeriesCardSlot.Title);
        final int titleTop = factsTop - titleGap - (titlePlaceable != null ? titlePlaceable.height : 0);
        final Placeable labelPlaceable = contentPlaceables.get(SeriesCardSlot.Label);
        final int labelTop = labelPlaceable != null ? titleTop - labelGap - labelPlaceable.height : titleTop;
        final Placeable plotPlaceable = contentPlaceables.get(SeriesCardSlot.Plot);
        final Placeable creditsPlaceable = contentPlaceables.get(SeriesCardSlot.Credits);
        int footerHeight = plotPlaceable != null ? plotPlaceable.height : 0;
        // plotGap is added only when both plot and credits exist; either one alone contributes
        // just its own height.
        if (plotPlaceable != null && creditsPlaceable != null) {
            footerHeight += (plotGap + creditsPlaceable.height);
        } else {
            footerHeight += (creditsPlaceable != null ? creditsPlaceable.height : 0);
        }
        // The footer ends on the same contentHeight line as the facts rather than on a separate
        // lower anchor.
        final int footerTop = footerHeight > 0 ? contentHeight - footerHeight : labelTop;
        final int dotTopMeta = Math.min(labelTop, footerTop);

        // Same meaning as in the live pass: the higher of the label and footer tops, then the
        // facts top.
        sizes[0] = dotTopMeta;
        sizes[1] = factsTop;

        return measureScope.layout(width, height, Alignment.EMPTY, new SeriesCardLayer(
            contentPlaceables,
            ds,
            startGap,
            labelPlaceable,
            labelTop,
            titlePlaceable,
            titleTop,
            factsPlaceable,
            factsTop,
            plotPlaceable,
            metadataGap,
            footerTop,
            creditsPlaceable,
            primaryPlaceable,
            creditsGap,
            trackIcon,
            plotTopBottom,
            metaRetryBottom,
            episodeRowHeight,
            topPadding,
            plotGap,
            tabsStart,
            trackTextGap,
            tabsInset,
            trackBottom,
            errorGap,
            emptyGap
        ));
    }

}

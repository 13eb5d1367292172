/*
 * Packs several small callbacks into one class: kind picks the branch in invoke, and the three
 * object slots plus index are cast to whatever that branch needs. Kind 0 places a horizontally
 * scrolled item, and kind 1 fills in a title and an optional subtitle. Kinds 2 and 3 wire focus
 * neighbours for list items and for rows. Kind 4 and every higher kind react to focus changes, and
 * every branch returns Unit.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;
import java.util.List;

public final class DispatchTask2 implements Invokable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final int index;
    public final Object third;

    public DispatchTask2(Object obj, Object obj2, int i, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.index = i;
        this.third = obj3;
    }

    /**
     * Sets the same fields as the general constructor above; the two differ only in whether third
     * or index comes first among the arguments.
     */
    public DispatchTask2(Object obj, Object obj2, Object obj3, int i, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.index = i;
    }

    /**
     * Builds a kind 2 task; in invoke, border becomes the right neighbour only when the series is
     * loaded and the counter reads zero.
     */
    public DispatchTask2(SeriesPageState seriesPageState, int i, SeriesInfo seriesInfo, Deferred2 border) {
        this.kind = (byte) 2;
        this.first = seriesPageState;
        this.index = i;
        this.second = seriesInfo;
        this.third = border;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Object obj2 = this.third;
        int i = this.index;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (b) {
            case 0:
                HorizontalScrollModifier horizontalScrollModifier = (HorizontalScrollModifier) obj4;
                MeasureScope measureScope = (MeasurePolicyContext) obj3;
                LayoutItem layoutItem = (LayoutItem) obj2;
                Canvas2 canvas2 = (Canvas2) obj;
                int i3 = horizontalScrollModifier.cursorOffset;
                ScrollState scrollState = horizontalScrollModifier.scroller;
                TransformedText transformedText = horizontalScrollModifier.transformedText;
                LineMetrics lineMetrics = (LineMetrics) horizontalScrollModifier.textLayoutResultProvider.get();
                // The right-to-left flag comes from the layout direction; when no line metrics are
                // available, null is passed in place of their value.
                Rect2 rect2ComputeCursorRect = MiscUtilKt.computeCursorRect(canvas2, i3, transformedText, lineMetrics != null ? lineMetrics.value : null, measureScope.getLayoutDirection() == LayoutDirection.Rtl, layoutItem.rank);
                // The scroll state is updated from the cursor rectangle, index and rank before the
                // placement below reads its offset.
                scrollState.update(AlignmentValue.Horizontal, rect2ComputeCursorRect, i, layoutItem.rank);
                // Shifts the item left by the rounded scroll offset, e.g. an offset of 12.6 places
                // it at x = -13.
                Canvas2.placeItem(canvas2, layoutItem, Math.round(-scrollState.state.getOffset()), 0);
                break;
            case 1:
                String str = (String) obj4;
                String str2 = (String) obj3;
                Invokable invokable = (Invokable) obj2;
                Builder2 builder2 = (Builder2) obj;
                builder2.getClass();
                BuilderHelper.setTitle(builder2, str);
                // The subtitle and its handler, which carries the invokable and index, are added
                // only when a subtitle string is present.
                if (str2 != null) {
                    BuilderHelper.setSubtitle(builder2, str2, new ActionHandler(invokable, i, (byte) 0));
                }
                break;
            case 2:
                SeriesPageState seriesPageState = (SeriesPageState) obj4;
                SeriesInfo seriesInfo = (SeriesInfo) obj3;
                Deferred2 border = (Deferred2) obj2;
                Builder builder = (Builder) obj;
                builder.getClass();
                boolean z = seriesPageState.locked;
                List list = seriesPageState.itemBorders;
                builder.setFocusable(!z);
                builder.setLeft(seriesPageState.leftBorder);
                // The first item's up neighbour is the top border; any other item uses the
                // previous item's border, e.g. i = 3 takes itemBorders[2].
                builder.setUp(i == 0 ? seriesPageState.topBorder : (Deferred2) list.get(i - 1));
                // The last item has no down neighbour, so it gets Deferred2.EMPTY. Otherwise it gets
                // item i + 1's border, which itemBorders must hold.
                builder.setDown(i == seriesPageState.items.size() - 1 ? Deferred2.EMPTY : (Deferred2) list.get(i + 1));
                // The right neighbour is the border only when the series is LOADED, the border is
                // non-null and the counter reads zero; any other case gives EMPTY.
                builder.setRight((seriesInfo.loadState != LoadState4.LOADED || border == null || ((Counter) seriesPageState.content.state.counter).get() != 0) ? Deferred2.EMPTY : border);
                break;
            case 3:
                SeriesPageState seriesPageState2 = (SeriesPageState) obj4;
                Deferred2 border2 = (Deferred2) obj3;
                List list2 = (List) obj2;
                Builder builder3 = (Builder) obj;
                builder3.getClass();
                boolean z2 = seriesPageState2.locked;
                List list3 = seriesPageState2.rowBorders;
                builder3.setFocusable(!z2);
                // Rows always get the given border on the left and EMPTY on the right; only up and
                // down depend on the row's position.
                builder3.setLeft(border2);
                Deferred2 border3 = Deferred2.EMPTY;
                builder3.setRight(border3);
                if (i != 0) {
                    border3 = (Deferred2) list3.get(i - 1);
                }
                builder3.setUp(border3);
                // The last row, judged by list2's size rather than rowBorders, gets EMPTY below
                // it; any other row takes row i + 1's border from rowBorders.
                builder3.setDown(i == list2.size() - 1 ? Deferred2.EMPTY : (Deferred2) list3.get(i + 1));
                break;
            case 4:
                Supplier2 supplier2 = (Supplier2) obj4;
                IndexedSelection indexedSelection = (IndexedSelection) obj3;
                Supplier2 supplier22 = (Supplier2) obj2;
                FocusState subscriptionContext = (FocusState) obj;
                subscriptionContext.getClass();
                if (subscriptionContext.isFocused() && !((Boolean) supplier2.get()).booleanValue()) {
                    // Selects only on focus while supplier2 reports false.
                    indexedSelection.selector.select(i);
                    // Called only for its effect; the returned value is discarded.
                    supplier22.get();
                }
                break;
            // Covers every kind outside 0 to 4; the third slot is passed through as the callback's
            // second argument, next to the boxed index.
            default:
                Flag flag = (Flag) obj4;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) obj3;
                FocusState subscriptionContext2 = (FocusState) obj;
                subscriptionContext2.getClass();
                // The flag mirrors every focus state, but the callback runs only while focused.
                flag.enabled = subscriptionContext2.isFocused();
                if (subscriptionContext2.isFocused()) {
                    suspendFunction2.invoke(Integer.valueOf(i), obj2);
                }
                break;
        }
        return unitValue;
    }
}

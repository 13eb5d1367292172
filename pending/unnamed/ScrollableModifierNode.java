/*
 * Semantics node for a scrollable element. It publishes the scroll accessor, an axis range for its
 * orientation, scroll-by and set-position actions, and a range derived from config. initScrollAxes
 * builds the range and the reverse accessor from the current fields. The constructor calls it
 * once, and it must run again for a later change to reverseScrolling to take effect.
 */
package unnamed;

public final class ScrollableModifierNode extends Modifier2 implements SemanticsNode {
    public Anchor scrollState;

    public LazyDelegateHolder config;

    public AlignmentValue orientation;

    public boolean reverseScrolling;

    public final AxisAccessor scrollAxisAccessor;


    public AxisAccessor reverseAxisAccessor;

    public Animation axisRange;

    public ScrollableModifierNode(Anchor scrollState, LazyDelegateHolder config, AlignmentValue orientation, boolean reverseScrolling) {
        this.scrollState = scrollState;
        this.config = config;
        this.orientation = orientation;
        this.reverseScrolling = reverseScrolling;
        // Created once and final, unlike the reverse accessor, which initScrollAxes replaces.
        scrollAxisAccessor = new AxisAccessor(this, (byte) 0);
        initScrollAxes();
    }

    @Override
    public final boolean isNestedScrollable() {
        return false;
    }

    public final void initScrollAxes() {
        axisRange = new Animation(new AxisRangeFunction(this, (byte) 0), new AxisRangeFunction(this, (byte) 1));
        // When reverseScrolling is false there is no accessor, so applySemantics leaves out the
        // ScrollBy action.
        reverseAxisAccessor = reverseScrolling ? new AxisAccessor(this, (byte) 1) : null;
    }

    @Override
    public final void applySemantics(Builder2 builder) {
        BuilderHelper.checkNotNull(builder);
        AxisAccessor scrollAccessor = scrollAxisAccessor;
        builder.put(SemanticsProperties.ScrollableKey, scrollAccessor);
        Animation range = axisRange;
        // Only the axis matching orientation gets a range. Any orientation other than Vertical is
        // treated as horizontal.
        if (orientation == AlignmentValue.Vertical) {
            if (range == null) {
                ObjectsUtil.throwUninitialized("scrollAxisRange");
                throw null;
            }
            SemanticsPropertyKey vertical = SemanticsProperties.VerticalScrollAxisRange;
            TypeProvider property = BuilderHelper.PROPERTIES[13];
            vertical.getClass();
            builder.put(vertical, range);
        } else {
            if (range == null) {
                ObjectsUtil.throwUninitialized("scrollAxisRange");
                throw null;
            }
            SemanticsPropertyKey horizontal = SemanticsProperties.HorizontalScrollAxisRange;
            TypeProvider property = BuilderHelper.PROPERTIES[12];
            horizontal.getClass();
            builder.put(horizontal, range);
        }
        AxisAccessor reverseAccessor = reverseAxisAccessor;
        if (reverseAccessor != null) {
            builder.put(SemanticsActions.ScrollBy, new SemanticsAction(null, reverseAccessor));
        }
        // A fresh AxisRangeFunction of mode 2 backs the set-position action each time semantics
        // are applied.
        AxisRangeFunction rangeFunction = new AxisRangeFunction(this, (byte) 2);
        builder.put(SemanticsActions.SetScrollPosition, new SemanticsAction(null, new ActionDispatcher2(rangeFunction, (byte) 9)));
        LazyDelegateHolder holder = config;
        boolean enabled = holder.enabled;
        ActionBinding value = holder.lazyValue;
        // enabled decides the order of the two ScrollAxisRange arguments. With a value of 5,
        // enabled gives (5, 1) and disabled gives (1, 5).
        BuilderHelper.setRange(builder, enabled
                ? new ScrollAxisRange(((Number) value.getValue()).intValue(), 1)
                : new ScrollAxisRange(1, ((Number) value.getValue()).intValue()));
    }
}

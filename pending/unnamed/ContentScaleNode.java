/*
 * Draws a PainterState's content, scaled by contentScale and placed by alignment, and changes
 * layout constraints so they follow the painter's intrinsic size. onAttach gives the delegate the
 * node context and starts it, and onDetach clears its request. Sizes travel as packed longs, with
 * width float bits in the high 32 bits and height in the low 32. measure and the four intrinsic
 * queries first report their constraints to constraintListener, then reshape them through
 * modifyConstraints, which uses coerceSize. draw uses the same coerceSize result to paint the
 * delegate, then draws the child content.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ContentScaleNode extends Modifier2 implements d82, FocusNode, y58 {
    public Theme alignment;
    public LongCombiner contentScale;
    /**
     * Passed unchanged to delegate.draw; clipToBounds decides whether drawing is clipped to the
     * layout bounds.
     */
    public float alpha = 1.0f;
    public boolean clipToBounds = true;
    public ConstraintListener constraintListener;
    public final PainterState delegate;

    public ContentScaleNode(PainterState painterState, Theme theme, LongCombiner longCombiner, ConstraintListener listener) {
        this.alignment = theme;
        this.contentScale = longCombiner;
        this.constraintListener = listener;
        this.delegate = painterState;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        // The context is assigned before start() is called.
        this.delegate.context = requireNodeContext();
        this.delegate.start();
    }

    @Override
    public final void onReset() {
        this.delegate.reset();
    }

    @Override
    public final void onDetach() {
        this.delegate.setRequest(null);
    }

    /**
     * Returns 0 for an empty size, and returns size unchanged when the intrinsic size is unknown.
     * Otherwise any non-finite intrinsic dimension is replaced by the matching dimension of size,
     * and the result is scaled by contentScale.computeScale. Example: intrinsic width 100 with NaN
     * height and size 200x50 gives a source of 100x50. If either scale factor computed from it is
     * not finite, size is returned; otherwise scaleBy(source, scale).
     */
    public final long coerceSize(long size) {
        if (SizeChecks.isEmpty(size)) {
            return 0L;
        }
        long h = this.delegate.intrinsicSize();
        // 9205357640488583168L packs two Float.NaN halves: the size is not known
        if (h == 9205357640488583168L) {
            return size;
        }
        float intBitsToFloat = Float.intBitsToFloat((int) (h >> 32));
        // The negated test is true for NaN as well as the infinities, because every comparison
        // with NaN is false.
        if (!(Math.abs(intBitsToFloat) <= Float.MAX_VALUE)) {
            intBitsToFloat = Float.intBitsToFloat((int) (size >> 32));
        }
        float intBitsToFloat2 = Float.intBitsToFloat((int) (h & 4294967295L));
        if (!(Math.abs(intBitsToFloat2) <= Float.MAX_VALUE)) {
            intBitsToFloat2 = Float.intBitsToFloat((int) (size & 4294967295L));
        }
        // Repacks the width into the high half and the height into the low half; the mask stops
        // the height's sign bits from overwriting the width half.
        long floatToRawIntBits = (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat) << 32);
        long g = this.contentScale.computeScale(floatToRawIntBits, size);
        float intBitsToFloat3 = Float.intBitsToFloat((int) (g >> 32));
        return !(Math.abs(intBitsToFloat3) <= Float.MAX_VALUE && Math.abs(Float.intBitsToFloat((int) (g & 4294967295L))) <= Float.MAX_VALUE) ? size : ResourcesKt.scaleBy(floatToRawIntBits, g);
    }

    @Override
    public final void applySemantics(SemanticsConfig semanticsConfig) {
    }

    @Override
    public final void draw(DrawScopeDelegate drawScopeDelegate) {
        CanvasScope drawScope = drawScopeDelegate.drawScope;
        long coerceSize = coerceSize(drawScope.getSize());
        // Alignment receives the rounded scaled content size, the rounded draw area and the layout
        // direction; the result packs the x offset high and the y offset low.
        long a = this.alignment.align(ComposerUtils.roundPackedSize(coerceSize), ComposerUtils.roundPackedSize(drawScope.getSize()), drawScopeDelegate.getLayoutDirection());
        int i = (int) (a >> 32);
        int i2 = (int) (4294967295L & a);
        StateHolder stateHolder = drawScope.drawContext;
        // The value from getTimeout is saved here and written back through setTimeout after
        // drawing, paired with the canvas save and restore.
        long timeout = stateHolder.getTimeout();
        stateHolder.canvas().save();
        try {
            AttributeKey attributeKey = (AttributeKey) stateHolder.callback;
            StateHolder stateHolder2 = (StateHolder) attributeKey.context;
            if (this.clipToBounds) {
                // The clip is applied before translate, so it covers the unshifted bounds taken
                // from stateHolder2.
                attributeKey.clipRect(0.0f, 0.0f, Float.intBitsToFloat((int) (stateHolder2.getTimeout() >> 32)), Float.intBitsToFloat((int) (stateHolder2.getTimeout() & 4294967295L)), 1);
            }
            attributeKey.translate(i, i2);
            this.delegate.draw(drawScopeDelegate, coerceSize, this.alpha, null);
        } catch (Throwable error) {
            DrawHelpers.restore(stateHolder, timeout);
            throw error;
        }
        stateHolder.canvas().restore();
        stateHolder.setTimeout(timeout);
        // Child content is drawn only after the canvas is restored, so it is not clipped or
        // translated with the painter.
        drawScopeDelegate.drawContent();
    }

    /**
     * Constraints that fix both axes are returned unchanged. When the intrinsic size is unknown,
     * bounded constraints with a painter present are rebuilt from the maximum width and height.
     * Otherwise the target is either the full max box, or each intrinsic dimension clamped into
     * min..max. Example: intrinsic 300x100 with width 0..200 gives width 200 and height 100. The
     * target then passes through coerceSize, rounding and constrainWidth/constrainHeight.
     */
    public final long modifyConstraints(long constraints) {
        boolean f = ConstraintsUtil.hasFixedWidth(constraints);
        boolean e = ConstraintsUtil.hasFixedHeight(constraints);
        if (f && e) {
            return constraints;
        }
        boolean d = ConstraintsUtil.hasBoundedWidth(constraints);
        boolean c = ConstraintsUtil.hasBoundedHeight(constraints);
        boolean bounded = d && c;
        long h = this.delegate.intrinsicSize();
        if (h == 9205357640488583168L) {
            return (!bounded || ((PainterSnapshot) ((MutableStateFlow) this.delegate.stateRef.flow).getValue()).painter() == null) ? constraints : ConstraintsUtil.copy(constraints, ConstraintsUtil.maxWidth(constraints), 0, ConstraintsUtil.maxHeight(constraints), 0, 10);
        }
        float width;
        float height;
        // Bounded constraints with one fixed axis use the whole maximum box instead of the
        // intrinsic size.
        if (bounded && (f || e)) {
            width = ConstraintsUtil.maxWidth(constraints);
            height = ConstraintsUtil.maxHeight(constraints);
        } else {
            float intBitsToFloat = Float.intBitsToFloat((int) (h >> 32));
            float intBitsToFloat2 = Float.intBitsToFloat((int) (h & 4294967295L));
            if (Math.abs(intBitsToFloat) <= Float.MAX_VALUE) {
                int sizeDefault = ComposerUtils.DEFAULT;
                float min = ConstraintsUtil.minWidth(constraints);
                float max = ConstraintsUtil.maxWidth(constraints);
                if (intBitsToFloat < min) {
                    intBitsToFloat = min;
                }
                width = !(intBitsToFloat > max) ? intBitsToFloat : max;
            } else {
                // A non-finite intrinsic width falls back to the minimum width; height is handled
                // the same way below.
                width = ConstraintsUtil.minWidth(constraints);
            }
            if (Math.abs(intBitsToFloat2) <= Float.MAX_VALUE) {
                int sizeDefault = ComposerUtils.DEFAULT;
                float min = ConstraintsUtil.minHeight(constraints);
                float max = ConstraintsUtil.maxHeight(constraints);
                if (intBitsToFloat2 < min) {
                    intBitsToFloat2 = min;
                }
                height = !(intBitsToFloat2 > max) ? intBitsToFloat2 : max;
            } else {
                height = ConstraintsUtil.minHeight(constraints);
            }
        }
        long coerced = coerceSize((Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(width) << 32));
        float intBitsToFloat5 = Float.intBitsToFloat((int) (coerced >> 32));
        float intBitsToFloat6 = Float.intBitsToFloat((int) (coerced & 4294967295L));
        // Rounding, then constrainWidth and constrainHeight, keep the result inside the incoming
        // constraints.
        return ConstraintsUtil.copy(constraints, ConstraintFactory.constrainWidth(CursorUtils.roundToInt(intBitsToFloat5), constraints), 0, ConstraintFactory.constrainHeight(CursorUtils.roundToInt(intBitsToFloat6), constraints), 0, 10);
    }

    @Override
    public final MeasureResult measure(MeasurePolicyContext measureContext, Measurable measurable, long constraints) {
        ConstraintListener listener = this.constraintListener;
        if (listener != null) {
            // The listener receives the original constraints, before modifyConstraints changes
            // them.
            listener.onConstraints(constraints);
        }
        LayoutItem item = measurable.measure(modifyConstraints(constraints));
        int width = item.width;
        int height = item.height;
        // The reported layout size is exactly the child's measured size.
        return measureContext.layout(width, height, nc2.NONE, new PlaceAction(item, (byte) 0));
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, Measurable measurable, int i) {
        // Builds constraints from the given extent i. Only when the intrinsic size is known is the
        // result the larger of the modified minimum width and the child's own intrinsic value.
        long b = ConstraintFactory.create(0, 0, 0, i, 7);
        ConstraintListener listener = this.constraintListener;
        if (listener != null) {
            listener.onConstraints(b);
        }
        if (this.delegate.intrinsicSize() != 9205357640488583168L) {
            long l = modifyConstraints(b);
            return Math.max(ConstraintsUtil.minWidth(l), measurable.s(i));
        }
        return measurable.s(i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, Measurable measurable, int i) {
        // Same scheme as the width queries, applied to heights and built from i with different
        // arguments.
        long b = ConstraintFactory.create(0, i, 0, 0, 13);
        ConstraintListener listener = this.constraintListener;
        if (listener != null) {
            listener.onConstraints(b);
        }
        if (this.delegate.intrinsicSize() != 9205357640488583168L) {
            long l = modifyConstraints(b);
            return Math.max(ConstraintsUtil.minHeight(l), measurable.T(i));
        }
        return measurable.T(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, Measurable measurable, int i) {
        long b = ConstraintFactory.create(0, 0, 0, i, 7);
        ConstraintListener listener = this.constraintListener;
        if (listener != null) {
            listener.onConstraints(b);
        }
        if (this.delegate.intrinsicSize() != 9205357640488583168L) {
            long l = modifyConstraints(b);
            return Math.max(ConstraintsUtil.minWidth(l), measurable.l(i));
        }
        return measurable.l(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, Measurable measurable, int i) {
        long b = ConstraintFactory.create(0, i, 0, 0, 13);
        ConstraintListener listener = this.constraintListener;
        if (listener != null) {
            listener.onConstraints(b);
        }
        if (this.delegate.intrinsicSize() != 9205357640488583168L) {
            long l = modifyConstraints(b);
            return Math.max(ConstraintsUtil.minHeight(l), measurable.c(i));
        }
        return measurable.c(i);
    }
}

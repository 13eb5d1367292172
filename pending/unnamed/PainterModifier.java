/*
 * Draws a background color and an optional border inside the node's shape, then draws the node's
 * content on top of them. A rectangle shape is drawn directly as a color fill and a rect stroke.
 * Other shapes need an outline object. The outline is cached together with the size, layout
 * direction and shape it was built for, and it is rebuilt through a snapshot-observed action when
 * any of these changes. The shape is also written into the node's semantics.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PainterModifier extends ModifierNode implements Lifecycle, DrawModifier, SemanticsNode {
    public long color;
    public BorderStroke border;
    public float borderWidth;
    public ShapeFactory shape;
    /**
     * cachedSize, cachedLayoutDirection and cachedShape together form the key under which
     * cachedOutline is valid.
     */
    public long cachedSize;
    public LayoutDirection cachedLayoutDirection;
    public LazyFactory cachedOutline;
    public ShapeFactory cachedShape;
    /**
     * The draw path reads this after observeSnapshot returns and then clears it, so it holds an
     * outline only between those two steps.
     */
    public LazyFactory pendingOutline;

    @Override
    public final boolean isClipped() {
        return false;
    }

    @Override
    public final void reset() {
        // Resets the cache keys and drops the cached outline, so the next draw with a
        // non-rectangular shape goes back to the rebuild path.
        this.cachedSize = 9205357640488583168L;
        this.cachedLayoutDirection = null;
        this.cachedOutline = null;
        this.cachedShape = null;
        ComposeUtilKt.observe(this);
    }

    @Override
    public final void draw(final DrawScopeDelegate pdVar) {
        final DrawHelper h = pdVar.drawScope;
        if (this.shape == ShapeUtils.RECTANGLE) {
            // An UNSPECIFIED color means there is no fill, and only the border and content are
            // drawn.
            if (!ColorUtils.isEqual(this.color, ColorValue.UNSPECIFIED)) {
                DrawHelper.drawColor$default(pdVar, this.color, 0L, 0L, 0.0f, null, 0, 126);
            }
            BorderStroke border = this.border;
            if (border != null) {
                DrawHelper.drawRect$default(pdVar, border, 0L, 0L, this.borderWidth, null, 0, 118);
            }
        }
        else {
            LazyFactory cachedOutline;
            // The cached outline is reused only when size, layout direction and shape all match
            // the values recorded at the last build.
            if (SizeUtils.equals(h.getPackedSize(), this.cachedSize) && pdVar.getLayoutDirection() == this.cachedLayoutDirection && Equality.isEqual(this.cachedShape, this.shape)) {
                cachedOutline = this.cachedOutline;
                cachedOutline.getClass();
            }
            else {
                // The draw relies on the SnapshotAction having stored a fresh outline in
                // pendingOutline. The getClass call below throws if it is still null.
                ComposeUtilKt.observeSnapshot(this, new SnapshotAction(this, pdVar, (byte) 6));
                cachedOutline = this.pendingOutline;
                this.pendingOutline = null;
            }
            // The keys are recorded after every non-rectangular draw, so the next frame at the
            // same size, direction and shape reuses this outline.
            this.cachedOutline = cachedOutline;
            this.cachedSize = h.getPackedSize();
            this.cachedLayoutDirection = pdVar.getLayoutDirection();
            this.cachedShape = this.shape;
            cachedOutline.getClass();

            if (!ColorUtils.isEqual(this.color, ColorValue.UNSPECIFIED)) {
                final long j = this.color;
                final FillStyle fill = FillStyle.INSTANCE;
                // offsets, sizes and radii are passed as two floats packed into a long
                if (cachedOutline instanceof WrappingKey) {
                    final LazyRect3 lazyRect3 = ((WrappingKey) cachedOutline).delegate;
                    float left = lazyRect3.left;
                    float top = lazyRect3.top;
                    pdVar.drawRectBrush(j, (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL,
                            ShapeUtils.toBrush(lazyRect3), 1.0f, fill, 3);
                }
                else if (cachedOutline instanceof ValueWrapper2) {
                    final ValueWrapper2 valueWrapper = (ValueWrapper2) cachedOutline;
                    Path2 cachedPath = valueWrapper.path;
                    if (cachedPath != null) {
                        pdVar.drawPath(cachedPath, j, fill);
                    }
                    else {
                        final RoundRect lazyRoundRect = valueWrapper.range;
                        float top = lazyRoundRect.top;
                        float left = lazyRoundRect.left;
                        // Only the x part of the bottom-left radius, held in the high 32 bits, is
                        // used, and it is applied as both radii of every corner.
                        final float cornerRadius = Float.intBitsToFloat((int) (lazyRoundRect.bottomLeftRadius >> 32));
                        long topLeft = (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
                        // Example: left 10, top 20, right 110 and bottom 70 give a top-left of
                        // (10, 20) and a size of 100 by 50.
                        float width = lazyRoundRect.right - left;
                        float height = lazyRoundRect.bottom - top;
                        pdVar.drawRoundRect(j, topLeft, (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(cornerRadius) << 32
                                | Float.floatToRawIntBits(cornerRadius) & 0xffffffffL, fill);
                    }
                }
                else {
                    if (!(cachedOutline instanceof PathWrapper)) {
                        Unreachable.fail();
                        return;
                    }
                    pdVar.drawPath(((PathWrapper) cachedOutline).path, j, fill);
                }
            }
            BorderStroke border = this.border;
            if (border != null) {
                ShapeUtils.drawBorder(pdVar, cachedOutline, border, this.borderWidth, null, 56);
            }
        }
        // The content is drawn last, so it appears above the fill and the border.
        pdVar.drawContent2();
    }

    @Override
    public final void applySemantics(final Builder2 bo) {
        BuilderHelper.setShape(bo, this.shape);
    }
}

/*
 * Draws the wrapped content, then, when enabled, draws a rounded rectangle around it whose colour
 * takes its alpha from the brush value. The rectangle reaches a spacing radius beyond the drawing
 * size on every side, and each offset, size and radius is packed as two floats into one long.
 */
package unnamed;

public final class BorderDrawer implements Invokable {
    public final boolean enabled;
    public final float width;
    public final FloatStateHolder brush;

    public BorderDrawer(boolean enabled, float width, FloatStateHolder brush) {
        this.enabled = enabled;
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object value) {
        DrawScopeDelegate receiver = (DrawScopeDelegate) value;
        DrawCanvas drawScope = receiver.drawScope;
        // Content is drawn first so that the border is painted over it.
        receiver.drawContent2();
        if (this.enabled) {
            float radius = receiver.toPx(DimensionDefaults.spacing);
            float width = this.width;
            float padding;
            // A width of zero or less gives a padding of zero; otherwise padding is the converted
            // width plus the radius, e.g. toPx(width) 6 and radius 4 give 10.
            if (width > 0.0F) {
                padding = receiver.toPx(width) + radius;
            } else {
                padding = 0.0F;
            }
            long baseColor = DimensionDefaults.timeoutMillis;
            // The brush value is clamped to 0..1 before it becomes the alpha, so values out of
            // range come out fully transparent or fully opaque.
            long color = ColorValue.withAlpha(RangesKt.clamp(this.brush.floatValue(), 0.0F, 1.0F), baseColor);
            float offset = -radius;
            // Two floats are packed into one long: first value in the high 32 bits.
            long topLeft = (long) Float.floatToRawIntBits(offset) << 32 | Float.floatToRawIntBits(offset) & 0xffffffffL;
            float sizeWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
            float extra = radius * 2.0F;
            // Width and height each grow by twice the radius: a 100 by 50 drawing with radius 4
            // gets a 108 by 58 rectangle starting at (-4, -4).
            float sizeHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) + extra;
            DrawCanvas.drawRoundRect(receiver, color, topLeft,
                    (long) Float.floatToRawIntBits(sizeWidth + extra) << 32
                    | Float.floatToRawIntBits(sizeHeight) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(padding) << 32 | Float.floatToRawIntBits(padding) & 0xffffffffL,
                    new CapParams(receiver.toPx(2.0F), 0.0F, 0, 0, 30), 224);
        }

        return UnitValue.INSTANCE;
    }
}

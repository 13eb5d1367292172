/*
 * Fixed shadow settings. The constructor stores the brush, its third and fourth arguments as
 * blurRadius and spreadRadius, and a new paint from Assertions.createSpec, and packs its second
 * argument into packedOffset.
 */
package unnamed;

public final class ShadowStyle {
    public final ShadowBrush brush;
    public final float blurRadius;
    public final float spreadRadius;
    public final ShadowPaint paint;
    public final long packedOffset;

    public ShadowStyle(ShadowBrush brush, float colorArgb, float offsetX, float offsetY) {
        this.brush = brush;
        this.blurRadius = offsetX;
        this.spreadRadius = offsetY;
        this.paint = Assertions.createSpec();
        // Float bits in the upper half, zero in the lower half
        this.packedOffset = (long) Float.floatToRawIntBits(colorArgb) << 32;
    }
}

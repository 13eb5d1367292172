/*
 * Draws one of two things, chosen by which constructor ran: kind 0 puts a circle marker on the
 * horizontal middle line of a DrawArea, and kind 1 draws the content of a ContentDrawArea and can
 * outline it with a rounded ring. Points and sizes travel as longs that pack two floats, the first
 * in the high 32 bits and the second in the low 32 bits, which is how getSize is unpacked here.
 */
package unnamed;

import kotlin.Unit;

public final class CanvasDrawStep implements Invokable {
    /**
     * The (scale, withShadow) constructor sets 0 and the (withShadow, scale) constructor sets 1;
     * invoke switches on this, and any value other than 0 takes the ring branch.
     */
    public final byte kind;
    public final float scale;
    public final boolean withShadow;

    public CanvasDrawStep(boolean withShadow, float scale) {
        this.kind = 1;
        this.withShadow = withShadow;
        this.scale = scale;
    }

    public CanvasDrawStep(float scale, boolean withShadow) {
        this.kind = 0;
        this.scale = scale;
        this.withShadow = withShadow;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (this.kind) {
            case 0 -> {
                DrawArea drawArea = (DrawArea) obj;
                // Throws NullPointerException when obj is null.
                drawArea.getClass();
                // This is the width times scale, kept between 0 and the width: with a width of
                // 200, scale 0.25 gives 50 and scale 1.5 gives 200.
                float intBitsToFloat = MathUtils.clamp(Float.intBitsToFloat((int) (drawArea.getSize() >> 32)) * this.scale, 0.0f, Float.intBitsToFloat((int) (drawArea.getSize() >> 32)));
                float intBitsToFloat2 = Float.intBitsToFloat((int) (drawArea.getSize() & 4294967295L)) / 2.0f;
                DispatcherHolder dispatcherHolder = DrawDefaults.holder;
                long j = (long) Float.floatToRawIntBits(intBitsToFloat);
                long floatToRawIntBits = ((long) Float.floatToRawIntBits(intBitsToFloat2)) & 4294967295L;
                // Filled circle, 12 units across after toPixels, centered at the clamped x and
                // half the height.
                DrawArea.drawCircleAt(drawArea, Palette.accent, drawArea.toPixels(12.0f) / 2.0f, (j << 32) | floatToRawIntBits, 0.0f, null, 120);
                if (this.withShadow) {
                    DrawArea.drawCircleAt(drawArea, Palette.accent, drawArea.toPixels(18.0f) / 2.0f, (floatToRawIntBits & 4294967295L) | (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32), 0.0f, new StrokeStyle(drawArea.toPixels(1.5f), 0.0f, 0, 0, 30), 104);
                }
                yield Unit.INSTANCE;
            }
            default -> {
                ContentDrawArea contentDrawArea = (ContentDrawArea) obj;
                contentDrawArea.getClass();
                DrawArea drawArea = contentDrawArea.drawScope;
                // The content is drawn before the ring, so the ring paints over it.
                contentDrawArea.drawContent2();
                if (this.withShadow) {
                    float ringWidth = contentDrawArea.toPixels(FocusRingStyle.width);
                    long j2 = FocusRingStyle.color;
                    long floatToRawIntBits2 = ((long) Float.floatToRawIntBits(-ringWidth)) & 4294967295L;
                    long floatToRawIntBits3 = 4294967295L & ((long) Float.floatToRawIntBits(-ringWidth));
                    // The ring box starts at (-ringWidth, -ringWidth) and grows by ringWidth on
                    // each side: with a 100x50 area and ringWidth 2, it spans 104x54 from (-2,
                    // -2).
                    float intBitsToFloat3 = Float.intBitsToFloat((int) (drawArea.getSize() >> 32)) + (ringWidth * 2.0f);
                    float intBitsToFloat4 = Float.intBitsToFloat((int) (drawArea.getSize() & 4294967295L)) + (ringWidth * 2.0f);
                    long j3 = (long) Float.floatToRawIntBits(intBitsToFloat3);
                    long floatToRawIntBits4 = ((long) Float.floatToRawIntBits(intBitsToFloat4)) & 4294967295L;
                    // In this branch scale acts as a corner radius in the units toPixels takes.
                    // Adding ringWidth keeps the ring's corners parallel to the content's corners,
                    // since the box is pushed out by that amount.
                    float cornerRadius = contentDrawArea.toPixels(this.scale) + ringWidth;
                    DrawArea.drawRoundRectAt(contentDrawArea, j2, floatToRawIntBits2 | (floatToRawIntBits3 << 32), (j3 << 32) | floatToRawIntBits4, (((long) Float.floatToRawIntBits(cornerRadius)) << 32) | (((long) Float.floatToRawIntBits(cornerRadius)) & 4294967295L), new StrokeStyle(contentDrawArea.toPixels(1.5f), 0.0f, 0, 0, 30), 224);
                }
                yield Unit.INSTANCE;
            }
        };
    }
}

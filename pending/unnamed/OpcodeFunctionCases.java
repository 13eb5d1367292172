/*
 * Provides four drawing or configuration callbacks chosen by opcode, each reading its input from
 * the supplier. Opcode 0 builds a vertical gradient and an optional horizontal fade band and hands
 * both to the draw scope. Opcode 1 paints a horizontal gradient faded by a clamped alpha, opcode 6
 * returns the supplied offset, and opcode 15 stores the supplied float under a semantics key.
 * Every other opcode returns Unit.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import java.util.List;

/**
 * OpcodeFunction's opcodes 0, 1, 6 and 15, split off from it with their lines kept: each names a class that has no
 * file yet (Style, Fallback, LayeredDrawAction, LayerDrawScope, PointOffset, SemanticKeys).
 */
public final class OpcodeFunctionCases implements Invokable {
    public final Supplier2 source;
    public final byte opcode;

    public OpcodeFunctionCases(Supplier2 source, byte b) {
        this.opcode = b;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.opcode;
        Unit unit = Unit.INSTANCE;
        Supplier2 supplier = this.source;
        switch (b) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                drawScope.getClass();
                Style style = (Style) supplier.get();
                float startOffset = style.startOffset;
                // top is startOffset scaled by density, and the gradient fills the height left
                // below it; when no height is left, the Fallback action is drawn instead.
                float top = drawScope.getDensity() * startOffset;
                float height = Float.intBitsToFloat((int) (drawScope.context.getSize() & 4294967295L)) - top;
                if (height <= 0.0f) {
                    return drawScope.onDraw(new Fallback((byte) 19));
                }
                long base = ColorValue.base;
                // The gradient has three stops: transparent at 0, midAlpha at the mid fraction and
                // endAlpha at 1. The mid fraction is (midOffset - startOffset) / (540 -
                // startOffset), so startOffset 40 and midOffset 290 give 250 / 500 = 0.5.
                SortOrder gradient = GradientFactory.verticalGradient(new Pair3[]{new Pair3(Float.valueOf(0.0f), new ColorValue(ColorValue.withAlpha(0.0f, base))), new Pair3(Float.valueOf((style.midOffset - style.startOffset) / (540.0f - style.startOffset)), new ColorValue(ColorValue.withAlpha(style.midAlpha, base))), new Pair3(Float.valueOf(1.0f), new ColorValue(ColorValue.withAlpha(style.endAlpha, base)))}, 0.0f, height, 8);
                Float maxWidth = style.maxWidth;
                // The width and the fade end are each scaled by density when set and otherwise
                // take the full width; neither can exceed the full width.
                float width = Math.min(maxWidth != null ? drawScope.getDensity() * maxWidth.floatValue() : Float.intBitsToFloat((int) (drawScope.context.getSize() >> 32)), Float.intBitsToFloat((int) (drawScope.context.getSize() >> 32)));
                Float fadeEndWidth = style.fadeEndWidth;
                float fadeEnd = Math.min(fadeEndWidth != null ? drawScope.getDensity() * fadeEndWidth.floatValue() : Float.intBitsToFloat((int) (drawScope.context.getSize() >> 32)), Float.intBitsToFloat((int) (drawScope.context.getSize() >> 32)));
                long size = (Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(width) << 32);
                Rect2 fadeRect;
                SortOrder fadeGradient;
                long fadeOffset;
                LayerPaint fadePaint;
                long fadeSize;
                // A fade band exists only when fadeEnd passes width: width 300 and fadeEnd 400
                // give a band at x 300 that is 100 wide and the full height, with a gradient
                // running from x 300 to 400.
                if (fadeEnd > width) {
                    fadeSize = ((long) Float.floatToRawIntBits(fadeEnd - width) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
                    fadeOffset = (long) Float.floatToRawIntBits(width) << 32;
                    fadeRect = CoroutineIntrinsics.rect(fadeOffset, fadeSize);
                    fadePaint = Assertions.createPaint();
                    List stops = FlowTransforms.defaultList;
                    fadeGradient = new SortOrder((long) Float.floatToRawIntBits(width) << 32, (long) Float.floatToRawIntBits(fadeEnd) << 32, null, stops);
                } else {
                    // With no band, an empty rect and zero offset and size are passed, and no
                    // paint or gradient is made.
                    fadeRect = Rect2.empty;
                    fadeGradient = null;
                    fadePaint = null;
                    fadeOffset = 0L;
                    fadeSize = 0L;
                }
                return drawScope.onDraw(new LayeredDrawAction(top, gradient, size, fadeGradient, fadePaint, fadeRect, fadeOffset, fadeSize));
            case 1:
                LayerDrawScope scope = (LayerDrawScope) obj;
                scope.getClass();
                // Alpha is clamped into 0..1, and at 0 nothing is drawn.
                float alpha = Coroutines.clamp(((Number) supplier.get()).floatValue(), 0.0f, 1.0f);
                if (!(alpha <= 0.0f)) {
                    float fadeStart = scope.toPx(LayoutDimens.fadeStart);
                    float baseSize = LayoutDimens.baseSize;
                    float midPoint = scope.toPx(661.7143f);
                    float scopeWidth = Float.intBitsToFloat((int) (scope.getSize() >> 32));
                    float fadeWidth = scopeWidth - fadeStart;
                    // The width is held at 1 or more, so the stop fraction below never divides by
                    // zero or by a negative number.
                    if (fadeWidth < 1.0f) {
                        fadeWidth = 1.0f;
                    }
                    // The band starts at fadeStart and spans fadeWidth by the full height. Its
                    // middle stop sits at (midPoint - fadeStart) / fadeWidth, clamped: fadeStart
                    // 100, midPoint 400 and width 700 give 300 / 600 = 0.5. Both color alphas are
                    // multiplied by alpha.
                    LayerDrawScope.drawRect(scope, GradientFactory.horizontalGradient(new Pair3[]{new Pair3(Float.valueOf(0.0f), new ColorValue(ColorValue.transparent)), new Pair3(Float.valueOf(Coroutines.clamp((midPoint - fadeStart) / fadeWidth, 0.0f, 1.0f)), new ColorValue(ColorValue.withAlpha(ColorValue.alpha(PlayerStrings.gradientMidColor) * alpha, PlayerStrings.gradientMidColor))), new Pair3(Float.valueOf(1.0f), new ColorValue(ColorValue.withAlpha(ColorValue.alpha(PlayerStrings.gradientEndColor) * alpha, PlayerStrings.gradientEndColor)))}, fadeStart, scopeWidth), (long) Float.floatToRawIntBits(fadeStart) << 32, (Float.floatToRawIntBits(Float.intBitsToFloat((int) (scope.getSize() & 4294967295L))) & 4294967295L) | ((long) Float.floatToRawIntBits(fadeWidth) << 32), 0.0f, null, 0, 120);
                }
                return unit;
            case 6:
                Density density = (Density) obj;
                // The density argument is not used; the offset comes only from the supplier.
                return (PointOffset) supplier.get();
            case 15:
                Builder2 builder2 = (Builder2) obj;
                builder2.getClass();
                builder2.set(SemanticKeys.valueKey, Float.valueOf(((Number) supplier.get()).floatValue()));
                return unit;
            default:
                return unit;
        }
    }
}

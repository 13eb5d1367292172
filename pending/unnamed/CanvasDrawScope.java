/*
 * Draws shapes, paths and images by unpacking packed offsets and sizes into edge coordinates and
 * forwarding them, with a configured paint, to the canvas held in state. Two paints, one for fill
 * and one for stroke, are created lazily and reused across calls. Each setter runs only when the
 * paint's current value differs, so properties left over from an earlier call persist and each
 * draw path must reset every property it depends on. resolvePaint chooses the paint by style,
 * configurePaint sets a solid colour, and configureImagePaint applies a brush or a default colour.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import android.graphics.Paint;

// Offsets and sizes are passed as longs holding two packed floats (x in the high bits, y in the low bits).
public final class CanvasDrawScope implements DrawScope {
    /**
     * Read at call time by every draw method for its target canvas, and by the getters for
     * density, font scale and layout direction; until canvas is replaced, draws go to
     * StubDrawScope.instance.
     */
    public final DrawParams state;
    public final StateHolder drawContext;
    /**
     * Created on first use with style 1 and shared by strokeLine and resolvePaint for StrokeStyle,
     * so width, miter, cap and join set by one are seen by the other.
     */
    public PaintWrapper strokePaint;
    public PaintWrapper fillPaint;

    public CanvasDrawScope() {
        Density density = CoroutinesKt.defaultDensity;
        DrawParams params = new DrawParams();
        params.density = density;
        params.layoutDirection = LayoutDirection.Ltr;
        params.canvas = StubDrawScope.instance;
        params.size = 0L;
        state = params;
        drawContext = new StateHolder(this);
    }

    /**
     * Static helper taking the scope explicitly; it clears shader and colour filter so a brush or
     * filter from a previous image draw does not tint a solid-colour draw.
     */
    public static PaintWrapper configurePaint(CanvasDrawScope self, long color, CoroutineUtils style, float alpha, int blendMode) {
        PaintWrapper paint = self.resolvePaint(style);
        if (alpha != 1.0f) {
            // The requested alpha scales the colour's own alpha rather than replacing it, e.g.
            // colour alpha 0.8 with alpha 0.5 gives 0.4.
            color = ColorValue.withAlpha(ColorValue.alpha(color) * alpha, color);
        }
        if (!ColorUtils.equal(paint.getColor(), color)) {
            paint.setColor(color);
        }
        if (paint.shader != null) {
            paint.setShader(null);
        }
        if (!ObjectsUtil.areEqual(paint.colorFilter, null)) {
            paint.setColorFilter(null);
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode);
        }
        // Filter quality 1 is treated as matching the native filter-bitmap flag being on, the same
        // mapping configureImagePaint checks.
        if (!paint.nativePaint.isFilterBitmap()) {
            paint.setFilterQuality(1);
        }
        return paint;
    }

    /**
     * Builds a rectangle from the packed topLeft and size: left = x, top = y, right = x + width,
     * bottom = y + height; e.g. topLeft (10, 20) with size (30, 40) gives 10, 20, 40, 60.
     */
    @Override
    public final void drawLine(long color, long topLeft, long size, float alpha, CoroutineUtils style, int blendMode) {
        state.canvas.drawRect(
            Float.intBitsToFloat((int) (topLeft >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)),
            Float.intBitsToFloat((int) (topLeft >> 32)) + Float.intBitsToFloat((int) (size >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)) + Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)),
            configurePaint(this, color, style, alpha, blendMode));
    }

    /**
     * Passes no colour filter and filter quality 1, so the brush alone decides colour and shading.
     */
    @Override
    public final void drawImage(DrawPath path, PaintBrush brush, float alpha, CoroutineUtils style, int blendMode) {
        state.canvas.drawPath(path, configureImagePaint(brush, style, alpha, null, blendMode, 1));
    }

    /**
     * Uses the stroke paint directly instead of resolvePaint, so it resets width, miter 4, cap 0,
     * join 0 and blend mode 3 itself, overriding whatever a StrokeStyle draw left behind.
     */
    @Override
    public final void strokeLine(long color, long start, long end, float width) {
        Canvas3 canvas = state.canvas;
        PaintWrapper paint = this.strokePaint;
        if (paint == null) {
            paint = Assertions.createPaint();
            paint.setStyle(1);
            this.strokePaint = paint;
        }
        Paint nativePaint = paint.nativePaint;
        long currentColor = paint.getColor();
        if (!ColorUtils.equal(currentColor, color)) {
            paint.setColor(color);
        }
        if (paint.shader != null) {
            paint.setShader(null);
        }
        if (!ObjectsUtil.areEqual(paint.colorFilter, null)) {
            paint.setColorFilter(null);
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3);
        }
        if (nativePaint.getStrokeWidth() != width) {
            paint.setStrokeWidth(width);
        }
        if (nativePaint.getStrokeMiter() != 4.0f) {
            nativePaint.setStrokeMiter(4.0f);
        }
        if (paint.getStrokeCap() != 0) {
            paint.setStrokeCap(0);
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0);
        }
        if (!nativePaint.isFilterBitmap()) {
            paint.setFilterQuality(1);
        }
        canvas.drawLine(start, end, paint);
    }

    @Override
    public final void drawImageOffset(PaintBrush brush, long topLeft, long size, float alpha, CoroutineUtils style, int blendMode) {
        state.canvas.drawRect(
            Float.intBitsToFloat((int) (topLeft >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)),
            Float.intBitsToFloat((int) (topLeft >> 32)) + Float.intBitsToFloat((int) (size >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)) + Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)),
            configureImagePaint(brush, style, alpha, null, blendMode, 1));
    }

    /**
     * Only startAngle reaches the canvas besides the bounds; alpha is fixed at 1 and blend mode at
     * 3.
     */
    @Override
    public final void drawArc(long color, float startAngle, long topLeft, long size, CoroutineUtils style) {
        state.canvas.drawArc(
            Float.intBitsToFloat((int) (topLeft >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)),
            Float.intBitsToFloat((int) (topLeft >> 32)) + Float.intBitsToFloat((int) (size >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)) + Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)),
            startAngle,
            configurePaint(this, color, style, 1.0f, 3));
    }

    @Override
    public final float getDensity() {
        return state.density.getDensity();
    }

    /**
     * The radius and the packed center go to the canvas unchanged, without unpacking here.
     */
    @Override
    public final void drawCircle(long color, float radius, long center, float alpha, CoroutineUtils style) {
        state.canvas.drawCircle(radius, center, configurePaint(this, color, style, alpha, 3));
    }

    @Override
    public final float getFontScale() {
        return state.density.getFontScale();
    }

    @Override
    public final void drawPath(DrawPath path, long color, CoroutineUtils style) {
        state.canvas.drawPath(path, configurePaint(this, color, style, 1.0f, 3));
    }

    /**
     * With a brush, the brush applies alpha using the current size; without one, the shader is
     * cleared and the colour reset to DEFAULT_COLOR so only alpha shapes the result.
     */
    public final PaintWrapper configureImagePaint(PaintBrush brush, CoroutineUtils style, float alpha, ColorFilterValue colorFilter, int blendMode, int filterQuality) {
        PaintWrapper paint = resolvePaint(style);
        if (brush != null) {
            brush.applyTo(alpha, getSize(), paint);
        } else {
            if (paint.shader != null) {
                paint.setShader(null);
            }
            long currentColor = paint.getColor();
            long defaultColor = ColorValue.DEFAULT_COLOR;
            if (!ColorUtils.equal(currentColor, defaultColor)) {
                paint.setColor(defaultColor);
            }
            // Native alpha is an integer 0 to 255, so the comparison is approximate: 128 / 255 is
            // about 0.502, not 0.5, so setAlpha runs again on every call with alpha 0.5.
            if (paint.nativePaint.getAlpha() / 255.0f != alpha) {
                paint.setAlpha(alpha);
            }
        }
        if (!ObjectsUtil.areEqual(paint.colorFilter, colorFilter)) {
            paint.setColorFilter(colorFilter);
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode);
        }
        // The filter-bitmap flag is read as 0 or 1, so any filterQuality other than 0 or 1 always
        // triggers setFilterQuality.
        if ((paint.nativePaint.isFilterBitmap() ? 1 : 0) != filterQuality) {
            paint.setFilterQuality(filterQuality);
        }
        return paint;
    }

    /**
     * FillStyle.INSTANCE selects the fill paint with style 0; any StrokeStyle selects the stroke
     * paint and copies its width, cap, miter and join onto it, each only when it differs.
     */
    public final PaintWrapper resolvePaint(CoroutineUtils style) {
        if (ObjectsUtil.areEqual(style, FillStyle.INSTANCE)) {
            PaintWrapper paint = this.fillPaint;
            if (paint == null) {
                paint = Assertions.createPaint();
                paint.setStyle(0);
                this.fillPaint = paint;
            }
            return paint;
        } else if (style instanceof StrokeStyle) {
            PaintWrapper paint2 = this.strokePaint;
            if (paint2 == null) {
                paint2 = Assertions.createPaint();
                paint2.setStyle(1);
                this.strokePaint = paint2;
            }
            Paint native_paint = paint2.nativePaint;
            StrokeStyle stroke = (StrokeStyle) style;
            float w = native_paint.getStrokeWidth();
            float f = stroke.width;
            if (w != f) {
                paint2.setStrokeWidth(f);
            }
            if (paint2.getStrokeCap() != stroke.cap) {
                paint2.setStrokeCap(stroke.cap);
            }
            float m = native_paint.getStrokeMiter();
            float f2 = stroke.miter;
            if (m != f2) {
                native_paint.setStrokeMiter(f2);
            }
            if (paint2.getStrokeJoin() != stroke.join) {
                paint2.setStrokeJoin(stroke.join);
            }
            return paint2;
        } else {
            // Any style that is neither FillStyle.INSTANCE nor a StrokeStyle ends here.
            Preconditions.unreachable();
            return null;
        }
    }

    @Override
    public final StateHolder getDrawContext() {
        return drawContext;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return state.layoutDirection;
    }

    /**
     * cornerRadius packs the horizontal radius in the high bits and the vertical radius in the low
     * bits, unpacked the same way as offsets.
     */
    @Override
    public final void drawRoundRectBrush(PaintBrush brush, long topLeft, long size, long cornerRadius, float alpha, CoroutineUtils style) {
        state.canvas.drawRoundRect(
            Float.intBitsToFloat((int) (topLeft >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)),
            Float.intBitsToFloat((int) (topLeft >> 32)) + Float.intBitsToFloat((int) (size >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)) + Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)),
            Float.intBitsToFloat((int) (cornerRadius >> 32)),
            Float.intBitsToFloat((int) (cornerRadius & 0xFFFFFFFFL)),
            configureImagePaint(brush, style, alpha, null, 3, 1));
    }

    /**
     * Always draws with the fill paint and no brush, so the paint gets the default colour at the
     * given alpha, plus the caller's colour filter and filter quality.
     */
    @Override
    public final void drawImageRect(BitmapImage image, long srcOffset, long srcSize, long dstSize, float alpha, ColorFilterValue colorFilter, int filterQuality) {
        FillStyle style = FillStyle.INSTANCE;
        state.canvas.drawImageRect(image, srcOffset, srcSize, dstSize, configureImagePaint(null, style, alpha, colorFilter, 3, filterQuality));
    }

    @Override
    public final void drawRoundRect(long color, long topLeft, long size, long cornerRadius, CoroutineUtils style) {
        state.canvas.drawRoundRect(
            Float.intBitsToFloat((int) (topLeft >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)),
            Float.intBitsToFloat((int) (topLeft >> 32)) + Float.intBitsToFloat((int) (size >> 32)),
            Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)) + Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)),
            Float.intBitsToFloat((int) (cornerRadius >> 32)),
            Float.intBitsToFloat((int) (cornerRadius & 0xFFFFFFFFL)),
            configurePaint(this, color, style, 1.0f, 3));
    }
}

/*
 * Draw callback that blends a pulse over the drawn content while the pulse state is checked and
 * its progress is above zero. It draws the content into an offscreen layer and opens a second
 * layer on top. It fills that layer with a dimmed base colour, paints either the outline brush or
 * a gradient, and then restores both layers.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;

import kotlin.Unit;

public final class PulseOverlayEffect implements Invokable {
    public final Options pulseState;
    public final Rect2 brush;
    public final PaintBrush outline;
    public final float fromOffset;
    public final float toOffset;

    public PulseOverlayEffect(
            Options pulseState,
            Rect2 brush,
            PaintBrush outline,
            float fromOffset,
            float toOffset
    ) {
        this.pulseState = pulseState;
        this.brush = brush;
        this.outline = outline;
        this.fromOffset = fromOffset;
        this.toOffset = toOffset;
    }

    @Override
    public final Object invoke(Object arg) {
        DrawScopeDelegate drawScope = (DrawScopeDelegate) arg;
        drawScope.getClass();

        Options pulse = this.pulseState;
        float progress = pulse.progress.floatValue();

        Unit result = Unit.INSTANCE;
        // Zero or negative progress, or an unchecked state, draws the content directly with no
        // layers.
        if (progress <= 0f || !pulse.isChecked()) {
            drawScope.drawContent();
            return result;
        }

        Canvas canvas = drawScope.params.host.canvas();

        LayerPaint divStyle = (LayerPaint) SidebarRendererCases.dividerStyle.getValue();
        // Both saveLayer calls use the brush rectangle as bounds and are undone by the two restore
        // calls at the end, so saves and restores must stay paired.
        canvas.saveLayer(brush, divStyle);

        drawScope.drawContent();

        canvas.saveLayer(
                brush,
                (LayerPaint) SidebarRendererCases.dividerLineStyle.getValue()
        );

        long highlight = ColorValue.BASE;
        // Alpha falls linearly from 1 to 0.7 as progress goes from 0 to 1; at progress 0.5 it is
        // 0.85.
        long base = ColorValue.withAlpha(1f - 0.3f * progress, highlight);

        DrawHelpers.fillRect(drawScope, base, 0L, 0L, 0f, null, 0, 126);

        PaintBrush overlay;
        // At full progress the outline brush is used as is. Below that, a two-stop gradient from
        // fromOffset to toOffset fades the highlight to alpha 1 - progress, such as 0.75 at
        // progress 0.25.
        if (progress >= 1f) {
            overlay = this.outline;
        } else {
            overlay = GradientFactory.gradient(
                    new Pair3[]{
                            new Pair3(0f, new ColorValue(highlight)),
                            new Pair3(
                                    1f,
                                    new ColorValue(
                                            ColorValue.withAlpha(1f - progress, highlight)
                                    )
                            )
                    },
                    this.fromOffset,
                    this.toOffset
            );
        }

        DrawHelpers.fillRectWithBrush(drawScope, overlay, 0L, 0L, 0f, null, 6, 62);

        canvas.restore();
        canvas.restore();

        return result;
    }
}

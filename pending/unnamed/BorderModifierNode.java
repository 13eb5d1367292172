/*
 * Draws a node's content and then a border outline over it. The shape comes from the border spec
 * unless that shape equals ShapeDefaults.UNSPECIFIED, in which case brush is used. The
 * OutlineCache and SpeedEntry stroke holder are created lazily on the first draw and reused
 * afterwards. The canvas inset applied before drawing is undone in finally, even if drawing
 * throws.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BorderModifierNode extends Modifier2 implements DrawNode {
    public ShapeFactory brush;
    public BorderSpec border;
    public OutlineCache cachedOutline;
    public SpeedEntry cachedStroke;

    @Override
    public final void draw(DrawScopeDelegate scope) {
        DrawCanvasScope canvas = scope.drawScope;
        scope.drawContent();
        BorderSpec spec = border;
        StrokeSettings style = spec.style;
        ShapeFactory shape = ObjectsUtil.equal(spec.shape, ShapeDefaults.UNSPECIFIED) ? brush : border.shape;
        if (cachedOutline == null) {
            long size = canvas.getSize();
            LayoutDirection layoutDirection = scope.getLayoutDirection();
            cachedOutline = new OutlineCache(shape, size, layoutDirection, scope);
        }
        if (cachedStroke == null) {
            float width = scope.toPx(style.width);
            SpeedEntry stroke = new SpeedEntry();
            stroke.width = width;
            cachedStroke = stroke;
        }
        float inset = -scope.toPx(0.0F);
        ((AttributeKey) canvas.drawContext.transform).inset(inset, inset, inset, inset);

        try {
            OutlineCache outlineCache = cachedOutline;
            CursorUtils outline = outlineCache.createOutline(shape, canvas.getSize(), scope.getLayoutDirection(), scope);
            SpeedEntry strokeCache = cachedStroke;
            float width = scope.toPx(style.width);
            StrokeSpec stroke = strokeCache.stroke;
            // The pixel width is recomputed on every draw, so a density change rebuilds the
            // stroke: 2 dp at density 1.5 gives 3 px, and at density 2 the new 4 px no longer
            // matches the cached 3 px, so a new StrokeSpec replaces it.
            if (stroke == null || strokeCache.width != width) {
                strokeCache.width = width;
                stroke = strokeCache.stroke = new StrokeSpec(width, 0.0F, 1, 0, 26);
            }
            OutlineDrawing.drawOutline(scope, outline, style.color, 1.0F, stroke, 48);
        }

        finally {
            AttributeKey transform = (AttributeKey) canvas.drawContext.transform;
            float restore = -inset;
            transform.inset(restore, restore, restore, restore);
        }
    }
}

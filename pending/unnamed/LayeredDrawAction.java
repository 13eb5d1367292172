/*
 * A draw callback that shifts the canvas down by translateY and draws the base layer at the
 * origin. Only when both the overlay layer and the clip path are set does it also draw the base
 * and overlay again inside the clip, at overlayOffset; if either is missing the overlay step is
 * skipped entirely. The shift is undone on the normal path and before each rethrow, so the
 * caller's transform ends where it started.
 */
package unnamed;

public final class LayeredDrawAction implements Invokable {
    public final float translateY;

    public final ImageLayer baseLayer;

    public final long baseSize;

    public final ImageLayer overlayLayer;

    public final ShapeMask clipPath;

    public final Rect2 clipBounds;

    public final long overlayOffset;
    public final long overlaySize;

    public LayeredDrawAction(float translateY, ImageLayer layer, long size, ImageLayer layer2, ShapeMask path, Rect2 bounds, long offset, long overlaySize) {
        this.translateY = translateY;
        this.baseLayer = layer;
        this.baseSize = size;
        this.overlayLayer = layer2;
        this.clipPath = path;
        this.clipBounds = bounds;
        this.overlayOffset = offset;
        this.overlaySize = overlaySize;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawingScope scope = (DrawingScope) obj;
        float f = this.translateY;
        // Shift everything drawn below by translateY; every exit path shifts back.
        ProviderHolder s = (ProviderHolder) scope.getDrawContext().transform;
        s.translate(0.0f, f);
        try {
            DrawingScope.drawImage(scope, this.baseLayer, 0L, this.baseSize, 0.0f, null, 0, 122);
        } catch (Throwable th) {
            ((ProviderHolder) scope.getDrawContext().transform).translate(-0.0f, -f);
            throw th;
        }
        ImageLayer layer = this.overlayLayer;
        if (layer != null) {
            ShapeMask clipPath = this.clipPath;
            if (clipPath != null) {
                try {
                    DrawCanvas canvas = scope.getDrawContext().getCanvas();
                    // Saving before clipping lets restore drop the clip again, so later drawing is
                    // not confined to clipBounds and clipPath.
                    canvas.save();
                    canvas.clip(this.clipBounds, clipPath);
                    // The base is painted under the clip before the overlay, so the overlay ends
                    // up on top within the clipped region.
                    DrawingScope.drawImage(scope, this.baseLayer, this.overlayOffset, this.overlaySize, 0.0f, null, 0, 120);
                    DrawingScope.drawImage(scope, layer, this.overlayOffset, this.overlaySize, 0.0f, null, 6, 56);
                    canvas.restore();
                } catch (Throwable th) {
                    ((ProviderHolder) scope.getDrawContext().transform).translate(-0.0f, -f);
                    throw th;
                }
            }
        }
        ProviderHolder s2 = (ProviderHolder) scope.getDrawContext().transform;
        s2.translate(-0.0f, -f);
        return UnitValue.INSTANCE;
    }
}

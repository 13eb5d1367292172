package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Paint;

/**
 * A horizontal fading edge: content before fadeStart draws as it is; from fadeStart on it draws into
 * a layer painted with layerPaint, and the brush is drawn over a fadeWidth-wide band at fadeOffset.
 */
public final class FadingEdge {
    public final float fadeStart;
    public final float fadeWidth;
    public final long fadeOffset;
    public final Paint layerPaint;
    public final Brush brush;

    public FadingEdge(float fadeStart, float fadeWidth, long fadeOffset, Paint layerPaint, Brush brush) {
        this.fadeStart = fadeStart;
        this.fadeWidth = fadeWidth;
        this.fadeOffset = fadeOffset;
        this.layerPaint = layerPaint;
        this.brush = brush;
    }
}

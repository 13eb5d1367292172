/*
 * Keeps one process-wide Canvas and unwraps the Canvas field of a Canvas3, which must be a
 * CanvasContext.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHolder {
    public static final Canvas sharedCanvas = new Canvas();

    public static final Canvas canvasOf(Canvas3 canvas) {
        return ((CanvasContext) canvas).canvas;
    }
}

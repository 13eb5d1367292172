package unnamed;

import android.graphics.Canvas;

/** Something that draws itself onto a canvas. */
public interface CanvasDrawable {
    void draw(Canvas canvas);
}

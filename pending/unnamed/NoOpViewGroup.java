/*
 * An abstract ViewGroup that opts out of layout: it reports no children, measures to 0 by 0,
 * ignores layout requests, and stops invalidation from travelling upward. drawChildCanvas still
 * lets a child be drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class NoOpViewGroup extends ViewGroup {

    public NoOpViewGroup(Context context) {
        super(context);
    }


    @Override
    public final void forceLayout() {
    }

    @Override
    public final void onLayout(boolean bl, int i, int j, int k, int l) {
    }

    @Override
    public final void onMeasure(int i, int j) {
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] iArray, Rect rect) {
        return null;
    }

    @Override
    public final void requestLayout() {
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    public final void drawChildCanvas(Canvas3 canvas3, View view, long l) {
        Canvas platformCanvas = CanvasHolder.canvas;
        // The cast means any Canvas3 that is not a PlatformCanvas throws ClassCastException.
        super.drawChild(((PlatformCanvas) canvas3).nativeCanvas, view, l);
    }

}

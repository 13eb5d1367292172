/*
 * Holds the owner callbacks, a pointer count starting at zero, a dragging flag, and a
 * GestureDetector whose GestureListener is handed this object.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureState {
    public final OwnerAccessor callbacks;
    public final GestureDetector gestureDetector;
    public int pointerCount;
    public boolean isDragging;

    public GestureState(Context context, OwnerAccessor callbacks) {
        this.callbacks = callbacks;
        this.pointerCount = 0;
        this.gestureDetector = new GestureDetector(context, new GestureListener(this));
    }
}

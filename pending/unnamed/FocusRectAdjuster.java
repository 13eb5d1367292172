/*
 * Moves Android view focus onto a focus node's view when a focus host asks for it. In mode 0, the
 * view may be neither focused nor holding a focused child. In that case it asks the view for focus
 * in the host's direction, passing the bounds of the currently focused target shifted into the
 * view's coordinates, and a refused request marks the host cancelled. Any other mode only looks up
 * the view.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Rect;
import android.view.View;

public final class FocusRectAdjuster implements Invokable {
    /**
     * Fixed at construction: 0 runs the focus request, and any other value only fetches the view.
     */
    public final byte mode;
    public final FocusNode host;

    public FocusRectAdjuster(FocusNode focusNode, byte b) {
        this.mode = b;
        this.host = focusNode;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Unit unitValue = Unit.INSTANCE;
        FocusNode focusNode = this.host;
        FocusHost focusHost = (FocusHost) obj;
        switch (b) {
            case 0:
                View focusView = FocusViews.getFocusView(focusNode);
                if (!focusView.isFocused() && !focusView.hasFocus()) {
                    FocusController focusOwner = ObjectsUtil.requireOwner(focusNode).getFocusOwner();
                    View attachedView = ViewLookup.getAttachedView(focusNode);
                    Integer direction = FocusDirections.toAndroidDirection(focusHost.direction);
                    int[] attachedLocation = new int[2];
                    attachedView.getLocationOnScreen(attachedLocation);
                    int[] focusLocation = new int[2];
                    focusView.getLocationOnScreen(focusLocation);
                    FocusTarget focused = ComposeUtils.findFocusedOwner(((FocusControllerImpl) focusOwner).rootTarget);
                    Rect2 boundsInRoot = focused != null ? ComposeUtils.getBoundsInRoot(focused) : null;
                    // Bounds are truncated to int. With no focused target, or none with bounds,
                    // rect stays null and the request gets no hint rect.
                    Rect rect = boundsInRoot != null ? new Rect((int) boundsInRoot.left, (int) boundsInRoot.top, (int) boundsInRoot.right, (int) boundsInRoot.bottom) : null;
                    // Convert the bounds from the attached view's coordinates into the focus view's.
                    if (rect != null) {
                        // Example: an attached view at (0, 100) and a focus view at (20, 150) on
                        // screen shift the rect by (-20, -50).
                        rect.offset(attachedLocation[0] - focusLocation[0], attachedLocation[1] - focusLocation[1]);
                    }
                    if (!FocusDirections.requestFocus(focusView, direction, rect)) {
                        focusHost.cancelled = true;
                    }
                }
                return unitValue;
            default:
                FocusViews.getFocusView(focusNode);
                return unitValue;
        }
    }
}

/*
 * Supplies a view's outline for shadows and clipping according to a fixed mode byte. Modes 0 and 1
 * both give a fully transparent rectangle that covers the view's bounds. Any other mode copies the
 * outline held by an OutlineHost view and shifts it by that host's offsets.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ClipOutlineProvider extends ViewOutlineProvider {
    public final byte mode;

    public ClipOutlineProvider(byte mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (mode) {
            case 0:
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.0f);
                break;
            case 1:
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.0f);
                break;
            default:
                // Views that are not an OutlineHost, and hosts whose outline is null, get no
                // outline set here.
                OutlineHost clipView = view instanceof OutlineHost
                        ? (OutlineHost) view
                        : null;
                if (clipView != null) {
                    Outline path = clipView.outline;
                    if (path != null) {
                        outline.set(path);
                        if (clipView.offsetX != 0.0f || clipView.offsetY != 0.0f) {
                            // The int casts truncate toward zero, so an offset of 2.7 shifts by 2
                            // and an offset of -0.5 does not shift at all.
                            outline.offset((int) clipView.offsetX, (int) clipView.offsetY);
                        }
                    }
                }
                return;
        }
    }
}

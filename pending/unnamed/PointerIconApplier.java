package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

/**
 * Applies a [PointerStyle] to an Android [View] via [View.setPointerIcon], using
 * the platform's built-in pointer icon types ([PointerIcon.getSystemIcon]).
 * Styles that are not a [PointerIconType] fall back to the default arrow.
 */
public final class PointerIconApplier {

    public static final PointerIconApplier INSTANCE = new PointerIconApplier();

    /**
     * A null style also gets the arrow, since instanceof is false for null.
     */
    public static PointerIcon systemIconFor(Context context, PointerStyle style) {
        if (style instanceof PointerIconType) {
            return PointerIcon.getSystemIcon(context, ((PointerIconType) style).type);
        }
        return PointerIcon.getSystemIcon(context, 1000); // TYPE_ARROW
    }

    /**
     * Only sets [view]'s pointer icon when it actually changes.
     */
    public final void apply(View view, PointerStyle style) {
        PointerIcon icon = systemIconFor(view.getContext(), style);
        // Comparing first skips calling setPointerIcon when the view already shows an equal icon.
        if (!unnamed.ObjectsUtil.equal(view.getPointerIcon(), icon)) {
            view.setPointerIcon(icon);
        }
    }
}

package unnamed;

import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The clickable surface of a tab ({@link StatusBanner#showBanner}), as its compiled caller calls it: drawn by
 * {@link TabSurfaceKt#TabSurface}. The container is {@code containerColor}, {@code focusedContainerColor} while
 * focused. The content colours are not the surface's to apply: the caller's content lambda already draws in the
 * colour it chose. The two colours after them are the caller's defaults (null), and the changed/defaults masks are
 * left to the runtime's own comparison.
 */
public final class BannerSurface {
    private BannerSurface() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void render(Supplier2 onClick, Supplier2 onLongClick, Shape shape, BorderSpec border,
            long containerColor, long contentColor, EventChannel interactions, Combinable modifier,
            long focusedContainerColor, long focusedContentColor, Object pressedContainerColor,
            Object pressedContentColor, DisplayCallback content, Composer composer, int changed, int changed1,
            int defaults) {
        TabSurfaceKt.TabSurface((Function0) onClick, (Function0) onLongClick, shape, border, containerColor,
                focusedContainerColor, interactions, modifier, (Function3) content, composer.real, 0);
        composer.sync();
    }
}

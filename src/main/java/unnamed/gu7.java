package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

/** Compose foundation's remembered row measure policy under the short name of the compiled rows. */
public final class gu7 {
    private gu7() {
    }

    public static iu7 a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return ModifierCache.rememberModifier(arrangement, alignment, composer, changed);
    }
}

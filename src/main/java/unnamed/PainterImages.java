package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/** Compose foundation's image of a painter, in the calling convention of the compiled composables. */
public final class PainterImages {
    private PainterImages() {
    }

    /**
     * {@code painter} as a decorative image with {@code modifier}; a null alignment or content scale takes Compose's
     * default (centre, fit), and a set bit 0x10 of {@code defaults} leaves alpha at 1.
     */
    public static void image(Painter painter, Combinable modifier, Alignment alignment, ContentScale contentScale, float alpha,
            Composer composer, int changed, int defaults) {
        HeaderComposablesKt.PainterImage(painter, modifier == null ? Modifier.Companion : modifier,
                alignment == null ? Alignment.Companion.getCenter() : alignment,
                contentScale == null ? ContentScale.Companion.getFit() : contentScale,
                (defaults & 0x10) != 0 ? 1.0F : alpha, composer.real, 0);
        composer.sync();
    }
}

package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

/** Compose foundation's image under the short names of the compiled composables. */
public final class wq1 {
    private wq1() {
    }

    /**
     * {@code painter} as a decorative image with {@code modifier}; a null alignment or content scale takes Compose's
     * default (centre, fit), and a set bit 0x10 of {@code defaults} leaves alpha at 1.
     */
    public static void c(zf6 painter, Combinable modifier, Alignment alignment, ContentScale contentScale, float alpha,
            Composer composer, int changed, int defaults) {
        HeaderComposablesKt.PainterImage(painter.painter, modifier == null ? Modifier.Companion : modifier,
                alignment == null ? Alignment.Companion.getCenter() : alignment,
                contentScale == null ? ContentScale.Companion.getFit() : contentScale,
                (defaults & 0x10) != 0 ? 1.0F : alpha, composer.real, 0);
        composer.sync();
    }

    /** Kotlin's close after a use block: closes {@code resource}, a failure to close added to {@code cause}. */
    public static void n(AutoCloseable resource, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(resource, cause);
    }

    /** Semantics that {@code properties} sets on the node (handed over as a {@link Builder2}). */
    public static Combinable B(Combinable modifier, Invokable properties) {
        return SemanticsModifiers.semantics(modifier, properties);
    }
}

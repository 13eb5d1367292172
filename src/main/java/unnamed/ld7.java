package unnamed;

import androidx.compose.ui.Modifier;

/** Compose's modifier materializing under the short name of the compiled layouts (see {@link ModifierMaterializer}). */
public final class ld7 {
    private ld7() {
    }

    public static Combinable x(Composer composer, Modifier modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }
}

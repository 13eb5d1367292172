package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Compose's modifier materializing, as the compiled layouts call it before they set a node's modifier. */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    /**
     * The modifier with its composed parts resolved in the composer's composition and the composition locals handed
     * to the nodes that read them (Compose's {@code materializeModifier}).
     */
    public static Combinable materialize(Object composer, Modifier modifier) {
        Modifier materialized = ComposedModifierKt.materializeModifier(Composer.unwrap(composer), modifier);
        return materialized instanceof Combinable ? (Combinable) materialized : IdentityModifier.INSTANCE.then(materialized);
    }
}

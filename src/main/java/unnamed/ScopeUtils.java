package unnamed;

/** Checks on the names of Kotlin's name model, and Compose's modifier materializing under the name HomeScreenSections calls. */
public final class ScopeUtils {
    private ScopeUtils() {
    }

    /** Fails with NullPointerException when the root name is missing. */
    public static void requireRoot(Object rootName) {
        rootName.getClass();
    }

    /** Compose's {@code materializeModifier}: the modifier with its composed parts resolved in the composition. */
    public static Combinable materializeModifier(Composer composer, androidx.compose.ui.Modifier modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }
}

package unnamed;

import androidx.compose.ui.Modifier;

/** Layout node helpers of the compiled callers: modifier materializing and offset rounding, handed on. */
public final class NodeUtils {
    private NodeUtils() {
    }

    /** The modifier with its composed parts resolved in the composer's composition. */
    public static Combinable materialize(Composer composer, Modifier modifier) {
        return ModifierMaterializer.materialize(composer, modifier);
    }

    /** A packed offset rounded to a packed integer offset. */
    public static long roundToIntOffset(long packedOffset) {
        return CoroutinesKt.roundOffset(packedOffset);
    }
}

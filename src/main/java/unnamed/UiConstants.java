/*
 * Static fields hold Compose alignment values and NodeUpdater's four node-setting functions, so
 * layout code reads them from one place and never needs an instance.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/** Compose's alignments and layout node setters under the names the compiled layouts read. */
public final class UiConstants {
    /**
     * Must stay declared above defaultAlignment, which copies it during static initialization;
     * moved below, defaultAlignment would read null.
     */
    public static final Alignment TOP_START = Alignment.Companion.getTopStart();
    public static final Alignment CENTER = Alignment.Companion.getCenter();
    /** A Box's default content alignment. */
    public static final Alignment defaultAlignment = TOP_START;
    public static final Alignment.Horizontal START = Alignment.Companion.getStart();
    /**
     * Each setter takes the node being built and the value to apply to it.
     */
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> setMeasurePolicy = NodeUpdater.SET_MEASURE_POLICY;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> setLocals = NodeUpdater.SET_LOCALS;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> setKeyHash = NodeUpdater.SET_KEY_HASH;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> setModifier = NodeUpdater.SET_MODIFIER;

    private UiConstants() {
    }
}

package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/**
 * The layout node setters and the alignments under the short names of the compiled layouts: the runtime's
 * {@link ComposeUiNode} setters (as {@link NodeUpdater} has them) and Compose's {@link Alignment} constants.
 */
public final class s9 {
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> I = NodeUpdater.SET_MODIFIER;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> J = NodeUpdater.SET_LOCALS;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> K = NodeUpdater.SET_MEASURE_POLICY;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> L = NodeUpdater.SET_KEY_HASH;

    public static final Alignment s = Alignment.Companion.getTopStart();
    public static final Alignment u = Alignment.Companion.getTopEnd();
    public static final Alignment v = Alignment.Companion.getCenterStart();
    public static final Alignment w = Alignment.Companion.getCenter();
    public static final Alignment.Vertical B = Alignment.Companion.getTop();
    public static final Alignment.Vertical C = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal D = Alignment.Companion.getStart();

    private s9() {
    }
}

package unnamed;

import androidx.compose.ui.Alignment;

/**
 * The layout node setters and the alignments under the short names of the compiled layouts: the runtime's
 * {@link ComposeUiNode} setters (as {@link NodeUpdater} has them) and Compose's {@link Alignment} constants.
 */
public final class s9 {
    public static final eq I = NodeUpdater.SET_MODIFIER::invoke;
    public static final eq J = NodeUpdater.SET_LOCALS::invoke;
    public static final eq K = NodeUpdater.SET_MEASURE_POLICY::invoke;
    public static final eq L = NodeUpdater.SET_KEY_HASH::invoke;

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

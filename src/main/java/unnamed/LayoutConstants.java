/*
 * Gathers node setter functions and alignment constants into static fields, so that layouts can
 * refer to them by one name. The setters are the same references NodeUpdater holds, and the
 * alignments are read from Alignment's companion when the class loads.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The layout node setters and the alignments the compiled layouts name: the runtime's
 * {@link ComposeUiNode} setters (as {@link NodeUpdater} has them) and Compose's {@link Alignment} constants.
 */
public final class LayoutConstants {
    /**
     * These four are read from NodeUpdater while this class is initialized, so NodeUpdater is
     * initialized first.
     */
    public static final Function2<ComposeUiNode, Object, Unit> SET_MODIFIER = NodeUpdater.SET_MODIFIER;
    public static final Function2<ComposeUiNode, Object, Unit> SET_LOCALS = NodeUpdater.SET_LOCALS;
    public static final Function2<ComposeUiNode, Object, Unit> SET_MEASURE_POLICY = NodeUpdater.SET_MEASURE_POLICY;
    public static final Function2<ComposeUiNode, Object, Unit> SET_KEY_HASH = NodeUpdater.SET_KEY_HASH;

    /**
     * The first four are alignments on both axes; TOP and CENTER_VERTICALLY align on the vertical
     * axis only, and START on the horizontal axis only.
     */
    public static final Alignment TOP_START = Alignment.Companion.getTopStart();
    public static final Alignment TOP_END = Alignment.Companion.getTopEnd();
    public static final Alignment CENTER_START = Alignment.Companion.getCenterStart();
    public static final Alignment CENTER = Alignment.Companion.getCenter();
    public static final Alignment.Vertical TOP = Alignment.Companion.getTop();
    public static final Alignment.Vertical CENTER_VERTICALLY = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal START = Alignment.Companion.getStart();

    private LayoutConstants() {
    }
}

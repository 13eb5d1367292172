package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/** The layout node constructor under the short name of the compiled layouts (see {@link Layout2}). */
public final class lw4 {
    public static final Function0<ComposeUiNode> j0 = Layout2.CONSTRUCTOR;

    private lw4() {
    }
}

/*
 * Holds the Compose UI node constructor once, under six names that all point to the same Function0
 * instance.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/** The runtime's layout node constructor, which the compiled composables hand to {@link Composer#createNode}. */
public final class Layout2 {
    /**
     * Read from ComposeUiNode's companion when the class loads; each alias below is this same
     * reference, so comparing any two by identity gives true.
     */
    public static final Function0<ComposeUiNode> CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    public static final Function0<ComposeUiNode> NODE_FACTORY = CONSTRUCTOR;
    public static final Function0<ComposeUiNode> nodeFactory = CONSTRUCTOR;
    public static final Function0<ComposeUiNode> FACTORY = CONSTRUCTOR;
    public static final Function0<ComposeUiNode> Constructor = CONSTRUCTOR;
    public static final Function0<ComposeUiNode> nodeConstructor = CONSTRUCTOR;

    private Layout2() {}
}

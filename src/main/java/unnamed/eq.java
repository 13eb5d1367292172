package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A layout node setter as the compiled layouts hold it: one of the runtime's {@link ComposeUiNode} setters. */
public interface eq extends Function2<ComposeUiNode, Object, Unit> {
}

package unnamed;

import androidx.compose.ui.Modifier;

/** The base of the app's modifier nodes: the served {@link Modifier.Node}, so that a layout node can hold them. */
public abstract class Modifier2 extends Modifier.Node {
}

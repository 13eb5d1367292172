/*
 * Static helper that tells a RenderNode to discard its display list.
 */
package unnamed;

import android.view.RenderNode;

abstract public class RenderNodeHelper {
    public static void discardDisplayList(RenderNode node) {
        node.discardDisplayList();
    }
}

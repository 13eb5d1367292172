/*
 * Compose modifier element whose node keeps the given alignment, shape and offset, while scale,
 * size, corner radius, elevation, defaults and clipping are forced to NaN, unspecified or true.
 * update saves the node's previous settings, writes the new ones, and rebuilds an existing
 * graphics layer only when a setting that shapes it has changed, then refreshes the layer. Because
 * equals compares identity, every new instance counts as changed.
 */
package unnamed

import android.view.View
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

class OverlayElement(
    private val alignment: OpcodeFunction,
    private val shape: OverlayShape,
    private val offset: OverlayOffset
): ModifierNodeElement<GraphicsLayerNode>()
{
    override fun create(): GraphicsLayerNode
    {
        return GraphicsLayerNode(alignment, shape, offset)
    }

    override fun update(node: GraphicsLayerNode)
    {
        // Old values must be read before the assignments below overwrite them, because the rebuild
        // check compares against them.
        val oldScale = node.scale
        val oldSize = node.size
        val oldCornerRadius = node.cornerRadius
        val oldUseDefaults = node.useDefaults
        val oldElevation = node.elevation
        val oldClipEnabled = node.clipEnabled
        val oldOffset = node.offset
        val oldView: View? = node.view
        val oldDensity = node.density

        node.alignment = alignment
        node.scale = Float.NaN
        node.useDefaults = true
        node.size = DpSize.Unspecified
        node.cornerRadius = Dp.Unspecified
        node.elevation = Dp.Unspecified
        node.clipEnabled = true
        node.shape = shape
        node.offset = offset

        // Both calls need an attached node, and the view and density they return also decide
        // whether the layer is rebuilt.
        val view = node.requireView()
        val density = node.requireDensity()

        // With no layer yet there is nothing to rebuild, but updateLayer still runs.
        if (node.layer != null)
        {
            if ((!oldScale.isNaN() && Float.NaN != oldScale && !offset.supportsScale())
                || DpSize.Unspecified != oldSize
                || Dp.Unspecified != oldCornerRadius
                || Dp.Unspecified != oldElevation
                || true != oldUseDefaults
                || true != oldClipEnabled
                || offset != oldOffset
                || view != oldView
                || density != oldDensity)
            {
                node.recreateLayer()
            }
        }

        node.updateLayer()
    }

    override fun hashCode(): Int
    {
        // 2143289344 is the hash of Float.NaN and 1231 that of true.
        var result = alignment.hashCode()

        // 961 is 31 × 31, so this step folds in one extra term of 0 before adding the NaN hash.
        result = (result * 961) + 2143289344

        result = (31 * result) + 1231

        result = (result * 961) + 2143289344

        result = (31 * result) + 2143289344

        result = (31 * result) + 1231

        result = (31 * result) + shape.hashCode()

        result = (31 * result) + offset.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean
    {
        return this === other
    }
}

/*
 * Describes a background drawn by a PainterModifier: create builds a node from the color, brush
 * and shape, and update rewrites an existing node with the same values. Alpha is always 1.0f.
 * Equality and hashing both cover color, brush and shape, so equal elements produce equal hashes.
 */
package unnamed

internal class BackgroundElement(
    color: ColorValue = ColorValue.UNSET,
    brush: SolidPaint? = null,
    val shape: ShapeFactory,
) : NodeElement() {
    val color: ColorValue = color
    val brush: ColorUtils? = brush

    override fun create(): PainterModifier {
        val node = PainterModifier()
        node.color = color
        node.brush = brush
        node.alpha = 1.0f
        node.shape = shape
        node.lastSize = 9205357640488583168L
        return node
    }

    override fun update(fp: Modifier2) {
        val node = fp as PainterModifier
        node.color = color
        node.brush = brush
        node.alpha = 1.0f
        val oldShape = node.shape
        val newShape = shape
        // Shape invalidation runs only when the shape differs by equals, but the draw is
        // invalidated on every update.
        if (oldShape != newShape) {
            node.shape = newShape
            NodeInvalidator.invalidateShape(node)
        }
        Coroutines.invalidateDraw(node)
    }

    override fun equals(other: Any?): Boolean {
        // Null or any other type gives false.
        val element = other as? BackgroundElement ?: return false
        return color == element.color && brush == element.brush && shape == element.shape
    }

    override fun hashCode(): Int {
        val colorHash = color.hashCode() * 31
        // The fixed alpha of 1.0f takes part in the hash.
        val brushAndAlpha = ((colorHash + (brush?.hashCode() ?: 0)) * 31 + 1.0f.hashCode()) * 31
        return shape.hashCode() + brushAndAlpha
    }
}

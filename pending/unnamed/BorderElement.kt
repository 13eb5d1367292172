package unnamed

class BorderElement(
    val width: Float,
    val brush: pq8,
    val shape: zh8
) : lp5() {
    override fun f(): fp5 = y70(width, brush, shape)

    override fun h(fp: fp5) {
        val node = fp as y70
        // Width is compared with BoxedDp.equal, not !=. Each changed field calls node.L.Q0 on its own, so
        // several changes call it more than once.
        if (!BoxedDp.equal(node.I, width)) {
            node.I = width
            node.L.Q0()
        }
        if (node.J != brush) {
            node.J = brush
            node.L.Q0()
        }
        if (node.K != shape) {
            node.K = shape
            node.L.Q0()
            // Only a shape change also calls lo7.i on the node.
            lo7.i(node)
        }
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderElement) return false

        // Uses the same BoxedDp.equal width check as h.
        if (!BoxedDp.equal(width, other.width)) return false
        if (brush != other.brush) return false
        if (shape != other.shape) return false

        return true
    }

    override fun toString(): String =
        "BorderModifierNodeElement(width=${BoxedDp.text(width)}, brush=$brush, shape=$shape)"
}

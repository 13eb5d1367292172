/*
 * Describes a marquee modifier by spacing and velocity. f builds a new fe5 node from the two
 * values. h updates an existing node: it always writes spacing and a fresh ce5, but it changes F,
 * G and H and calls R0 only when they differ from the fixed values. equals compares spacing by
 * identity and velocity through BoxedDp, and hashCode uses the same two values.
 */
package unnamed

internal class MarqueeModifierElement(
    val spacing: fn2,
    val velocity: Float,
) : lp5<fe5>() {
    override fun f(): fe5 = fe5(spacing, velocity)

    override fun h(node: fe5) {
        node.N.value = spacing
        node.O.value = ce5()
        // If the node already holds these values, return here so that R0 is not called again when
        // nothing has changed.
        if (node.F == Int.MAX_VALUE && node.G == 1200 && BoxedDp.equal(node.H, velocity)) {
            return
        }
        node.F = Int.MAX_VALUE
        node.G = 1200
        node.H = velocity
        node.R0()
    }

    override fun hashCode(): Int {
        // constant offset for the fixed marquee parameters
        var result = spacing.hashCode() - 2147253969
        result = 31 * result + velocity.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarqueeModifierElement) return false

        if (spacing !== other.spacing) return false
        if (BoxedDp.equal(velocity, other.velocity).not()) return false

        return true
    }

    override fun toString(): String {
        return "MarqueeModifierElement(iterations=2147483647, animationMode=Immediately, delayMillis=1200, initialDelayMillis=0, spacing=$spacing, velocity=${BoxedDp.text(velocity)})"
    }
}

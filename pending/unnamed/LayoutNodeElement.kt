/*
 * Element that creates a cc9 node from six values plus an L flag set to true. On update, it copies
 * changed values onto the node and classifies each change as a text change or a layout change.
 * When either kind changed, the node's Q0 delegate receives the values and its cached fields are
 * reset. While node.E holds, lo7.i, wq1.x and f61.Q are then called depending on which kind
 * changed.
 */
package unnamed

class LayoutNodeElement(
    val label: String,
    val spec: dc9,
    val arrangement: f23,
    val maxLines: Int,
    val enabled: Boolean,
    val softWrap: Int
) : lp5() {
    override fun f(): fp5 {
        return cc9().also {
            it.F = label
            it.G = spec
            it.H = arrangement
            it.I = maxLines
            it.J = enabled
            it.K = softWrap
            it.L = true
        }
    }

    override fun h(fp: fp5) {
        val node = fp as cc9
        val oldSpec = node.G
        val newSpec = spec
        // Set when the new spec is a different object whose a part fails b against the old one's.
        // It is computed before node.G is overwritten.
        val changedByEquality = newSpec !== oldSpec && !newSpec.a.b(oldSpec.a)
        var textChanged = false
        var layoutChanged = false
        if (node.F != label) {
            node.F = label
            // A new label drops node.P and counts as a text change, not a layout change.
            node.P = null
            textChanged = true
        }
        if (!node.G.c(newSpec)) {
            layoutChanged = true
        }
        // Assigned unconditionally, so node.G takes the new spec object even when c reports it
        // equivalent.
        node.G = newSpec
        if (!node.L) {
            node.L = true
            layoutChanged = true
        }
        if (node.K != softWrap) {
            node.K = softWrap
            layoutChanged = true
        }
        if (node.J != enabled) {
            node.J = enabled
            layoutChanged = true
        }
        if (node.H != arrangement) {
            node.H = arrangement
            layoutChanged = true
        }
        if (node.I != maxLines) {
            node.I = maxLines
            layoutChanged = true
        }

        if (textChanged || layoutChanged) {
            val delegate = node.Q0()
            val label = node.F
            val spec = node.G
            val arrangement = node.H
            val maxLines = node.I
            val enabled = node.J
            val softWrap = node.K
            val initialized = node.L
            delegate.a = label
            delegate.b = spec
            delegate.c = arrangement
            delegate.d = maxLines
            delegate.e = enabled
            delegate.f = softWrap
            delegate.g = initialized
            // Shifts the previous s left by two bits and sets bit 1; for example, s = 1 becomes 6.
            delegate.s = (delegate.s shl 2) or 2L
            delegate.j = null
            delegate.n = null
            delegate.o = null
            delegate.q = -1
            delegate.r = -1
            delegate.p = ld1.h(0, 0, 0, 0)
            delegate.l = 0L
            delegate.k = false
        }

        if (node.E) {
            // lo7.i runs on a text change, or on a spec change only when node.O is non-null.
            if (textChanged || (changedByEquality && node.O != null)) {
                lo7.i(node)
            }
            if (textChanged || layoutChanged) {
                wq1.x(node)
                f61.Q(node)
            }
            if (changedByEquality) {
                f61.Q(node)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutNodeElement) return false
        return label == other.label &&
            spec == other.spec &&
            arrangement == other.arrangement &&
            maxLines == other.maxLines &&
            enabled == other.enabled &&
            softWrap == other.softWrap
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + spec.hashCode()
        result = 31 * result + arrangement.hashCode()
        result = kb3.a(maxLines, 31 * result, 31)
        result = yg9.b(result, 31, enabled)
        result = (result + softWrap) * 31 + 1
        return result * 31
    }
}

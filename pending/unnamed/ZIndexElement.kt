/*
 * Carries one z index: f builds a usa node holding it, and h writes it into an existing node.
 */
package unnamed

class ZIndexElement(val zIndex: Float) : lp5() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ZIndexElement) {
            return false
        } else {
            // Float.compareTo counts NaN equal to NaN and 0.0 unequal to -0.0, which matches
            // Float.hashCode.
            return this.zIndex.compareTo(other.zIndex) == 0
        }
    }

    override fun f(): fp5 {
        val node = usa()
        node.F = this.zIndex
        return node
    }

    override fun h(node: fp5) {
        (node as usa).F = this.zIndex
    }

    override fun hashCode(): Int {
        return this.zIndex.hashCode()
    }

    override fun toString(): String {
        return "ZIndexElement(zIndex=${this.zIndex})"
    }

}

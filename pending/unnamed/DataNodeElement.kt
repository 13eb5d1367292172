/*
 * A node element that carries a ScrollTarget state, an orientation and two flags. create builds a
 * DataNode from them, and update pushes the same values into an existing node, with null in the
 * same three leading slots and the same later slot.
 */
package unnamed

internal class DataNodeElement(
    val state: ScrollTarget,
    val orientation: LayoutOrientation,
    val enabled: Boolean,
    val reversed: Boolean,
) : NodeElement() {

    /**
     * equals and hashCode use exactly these four fields, so equal elements always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DataNodeElement) {
                val otherState = other.state
                if (Checks.areEqual(this.state, otherState) && orientation === other.orientation &&
                    enabled == other.enabled && reversed == other.reversed
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun create(): NodeBase {
        return DataNode(null, null, null, orientation, state, null, enabled, reversed)
    }

    override fun update(node: NodeBase) {
        (node as DataNode).update(null, null, null, orientation, state, null, enabled, reversed)
    }

    override fun hashCode(): Int {
        val base = state.hashCode() * 31
        return HashMix.combine(HashMix.combine((orientation.hashCode() + base) * 961, 31, enabled), 29791, reversed)
    }
}

/*
 * Describes a veil effect for Compose's modifier-node system. create builds a VeilModifierNode and
 * copies four properties into it, and update copies the same four into an existing node. equals
 * and hashCode decide when an element counts as changed.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element that creates and updates a [VeilModifierNode].
 */
private class VeilModifierElement(
    val transition: TrackSelectionInfo,
    val veilAnimation: RequestCache,
    val enter: Guide,
    val exit: Cell,
    val mutableTransformState: MutableTransformState,
) : ModifierNodeElement<VeilModifierNode>() {
    override fun create() = VeilModifierNode().also {
        it.veilAnimation = veilAnimation
        it.enter = enter
        it.exit = exit
        it.mutableTransformState = mutableTransformState
    }

    override fun hashCode(): Int {
        var result = transition.hashCode()
        result = 31 * result + veilAnimation.hashCode()
        result = 31 * result + enter.hashCode()
        result = 31 * result + exit.hashCode()
        result = 31 * result + mutableTransformState.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VeilModifierElement) return false
        // transition and mutableTransformState are compared by reference and the other three with
        // equals, so a distinct but equal-valued transition still counts as a change.
        if (transition !== other.transition) return false
        if (veilAnimation != other.veilAnimation) return false
        if (enter != other.enter) return false
        if (exit != other.exit) return false
        if (mutableTransformState !== other.mutableTransformState) return false
        return true
    }

    override fun toString(): String =
        "VeilModifierElement(transition=" + transition + ", veilAnimation=" + veilAnimation + ", enter=" + enter +
            ", exit=" + exit + ", mutableTransformState=" + mutableTransformState + ")"

    /**
     * Compose calls this on the existing node when the new element is not equal to the previous
     * one; transition is not copied into the node.
     */
    override fun update(node: VeilModifierNode) {
        node.veilAnimation = veilAnimation
        node.enter = enter
        node.exit = exit
        node.mutableTransformState = mutableTransformState
    }
}

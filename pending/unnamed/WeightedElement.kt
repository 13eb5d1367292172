/*
 * Carries a float and any value into a ScaledLayout node, setting both on create and copying them
 * onto an existing node on update; equality over both fields tells Compose whether an update is
 * needed.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/** Modifier element carrying a float and an arbitrary value into a [ScaledLayout] node. */
private class WeightedElement(
    val weight: Float,
    val value: Any?,
) : ModifierNodeElement<ScaledLayout>() {

    override fun create(): ScaledLayout = ScaledLayout().apply {
        this.scale = weight
        this.payload = value
    }

    /**
     * Writes the same two fields as create, so a reused node matches a freshly created one.
     */
    override fun update(node: ScaledLayout) {
        node.scale = weight
        node.payload = value
    }

    override fun equals(other: Any?): Boolean {
        if (other !is WeightedElement) return false
        return other.weight == weight && other.value == value
    }

    /**
     * Uses both fields, as equals does; a null value counts as zero.
     */
    override fun hashCode(): Int = 31 * weight.hashCode() + (value?.hashCode() ?: 0)
}

package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element that hands out the node held by [source]; it is only equal to itself.
 *
 * @property source Holder of the node.
 */
class NodeAdapter(
    val source: FocusHost,
) : ModifierNodeElement<StateData>() {
    override fun create() = source.node

    override fun update(node: StateData) {}

    override fun hashCode(): Int = source.node.hashCode()

    /**
     * Only identity counts as equal, so each new adapter leads to update, which changes nothing.
     */
    override fun equals(other: Any?) = other === this
}

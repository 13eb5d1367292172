/*
 * Describes a player modifier node. create builds a PlayerNode from the seven values and update
 * copies the same values onto an existing node, so both methods must list the same fields.
 */
package unnamed

internal class PlayerNodeElement(
    val source: PlaybackState,
    val key: RequestCache?,
    val config: Guide,
    val dispatcher: Cell,
    val mode: NodeMode,
    val action: Supplier2,
    val listener: PlayerNodeListener
) : ContentNode() {
    override fun create(): ModifierNode {
        return PlayerNode(
            source,
            key,
            config,
            dispatcher,
            mode,
            action,
            listener
        )
    }

    override fun update(node: ModifierNode) {
        val playerNode = node as PlayerNode
        playerNode.source = source
        playerNode.key = key
        playerNode.config = config
        playerNode.dispatcher = dispatcher
        playerNode.mode = mode
        playerNode.action = action
        playerNode.listener = listener
    }

    override fun hashCode(): Int {
        // 29791 is 31 cubed, so the hash continues a 31-multiplier chain, and mode is added last
        // without a multiplier.
        var result = source.hashCode() * 29791
        result = (result + (key?.hashCode() ?: 0)) * 31
        result = (config.hashCode() + result) * 31
        result = (dispatcher.hashCode() + result) * 31
        result = (action.hashCode() + result) * 31
        result = listener.hashCode() * 31 + result
        return mode.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PlayerNodeElement) return false
        // source, mode and action compare by identity while the other fields use equals, so two
        // elements holding equal but distinct sources are unequal.
        return other.source === source &&
            other.key == key &&
            other.config == config &&
            other.dispatcher == dispatcher &&
            other.mode === mode &&
            other.action === action &&
            other.listener == listener
    }
}

/*
 * Carries shape-drawing parameters as an immutable element. create copies them into a new
 * ShapeElementNode, update pushes them into an existing one, and equals and hashCode compare the
 * same fields.
 */
package unnamed

internal class NodeElement4(
    val owner: AnimationFrameLifecycleObserver?,
    val source: Source?,
    val factor: ColorFactory?,
    val shape: Shape,
    val key: ShapeState,
    val mode: BlendType?,
    val clip: Boolean,
    val inline: Boolean,
) : ShapeNode() {

    override fun create(): ElementNode {
        val node = ShapeElementNode()
        node.key = key
        node.shape = shape
        node.clip = clip
        node.source = source
        node.factor = factor
        node.mode = mode
        node.inline = inline
        node.owner = owner
        return node
    }

    /**
     * The cast throws ClassCastException for any node that is not a ShapeElementNode, so update
     * must only receive nodes that create produced.
     */
    override fun update(node: ElementNode) {
        (node as ShapeElementNode).updateNode(owner, source, factor, shape, key, mode, inline, clip)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means an instance of a subclass never equals an instance of this
        // class.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as NodeElement4
        // shape compares by identity while the other fields use equals, so two distinct but
        // equal-looking shape instances make the elements differ.
        return key == other.key && shape === other.shape && clip == other.clip && source == other.source &&
            factor == other.factor && mode == other.mode && inline == other.inline && owner == other.owner
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step; a null
     * optional field adds 0.
     */
    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result = (shape.hashCode() + result) * 31
        // A constant false flag still takes part in the hash
        result = ((clip.hashCode() + result) * 31 + false.hashCode()) * 31
        result = (result + (source?.hashCode() ?: 0)) * 31
        result = (result + (factor?.hashCode() ?: 0)) * 31
        result = (result + (mode?.hashCode() ?: 0)) * 31
        result = (result + inline.hashCode()) * 31
        return result + (owner?.hashCode() ?: 0)
    }
}

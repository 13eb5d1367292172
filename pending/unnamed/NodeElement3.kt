/*
 * Builds and updates a FlowTransformer whose upstream is value: f makes a fresh node, h rewrites
 * upstream on an existing one, and equality and hash follow value alone.
 */
package unnamed

class NodeElement3(
	val value: Value
) : lp5() {
	override fun f(): fp5 {
		val node = FlowTransformer()
		node.upstream = value
		return node
	}

	override fun h(node: fp5) {
		(node as FlowTransformer).upstream = value
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		val otherElement = other as? NodeElement3 ?: return false
		return value == otherElement.value
	}

	override fun hashCode(): Int = value.hashCode()
}

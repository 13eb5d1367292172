/*
 * Creates a SizedNode holding alignment and fraction in f, and copies both values onto an existing
 * node in h.
 */
package unnamed

internal class SizedNodeElement(
	val alignment: Alignment,
	val fraction: Float
) : lp5() {
	override fun equals(other: Any?): Boolean {
		// Alignment is matched by identity, not equals, so equal but distinct alignment objects
		// make two elements unequal.
		return this === other || other is SizedNodeElement && alignment === other.alignment && fraction == other.fraction
	}

	override fun f(): fp5 {
		val node = SizedNode()
		node.alignment = alignment
		node.fraction = fraction
		return node
	}

	override fun h(node: fp5) {
		val sizedNode = node as SizedNode
		sizedNode.alignment = alignment
		sizedNode.fraction = fraction
	}

	override fun hashCode(): Int = alignment.hashCode() * 31 + fraction.hashCode()
}

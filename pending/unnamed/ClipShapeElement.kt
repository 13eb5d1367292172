/*
 * A node element that builds and updates a ConfigurableTrigger from a clip flag and a shape, and
 * produces semantics with clipped set before the shape is applied to the config.
 */
package unnamed

class ClipShapeElement(
    val shape: Invokable,
    val clip: Boolean
) : NodeElement(), ClearAndSetElement {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipShapeElement) return false
        // The shape is compared by identity, so two distinct shape instances make elements unequal
        // even when clip matches.
        return clip == other.clip && shape === other.shape
    }

    override fun update(node: Modifier2) {
        val trigger = node as ConfigurableTrigger
        trigger.enabled = clip
        trigger.action = shape
    }

    override fun semanticsConfig(): SemanticsConfig {
        val config = SemanticsConfig()
        config.clipped = clip
        shape(config)
        return config
    }

    override fun create(): Modifier2 = ConfigurableTrigger(clip, false, shape)

    override fun hashCode(): Int = shape.hashCode() + clip.hashCode() * 31
}

/*
 * Wraps a float and a flag as an lp5 value: f builds a FloatFlagNode holding both, h copies them
 * onto an existing node, and equality and hashing use both fields.
 */
package unnamed

class FloatFlagValue(
    val value: Float,
    val flag: Boolean,
): lp5() {
    override fun f(): fp5 = FloatFlagNode().apply {
        this.floatValue = value
        this.flagValue = flag
    }

    /**
     * Any node that is not a FloatFlagNode throws ClassCastException.
     */
    override fun h(node: fp5) {
        (node as FloatFlagNode).apply {
            this.floatValue = value
            this.flagValue = flag
        }
    }

    override fun hashCode(): Int = (value.hashCode() * 31) + flag.hashCode()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            else -> {
                val fa = other as? FloatFlagValue ?: return false
                value == fa.value &&
                flag == fa.flag
            }
        }
    }
}

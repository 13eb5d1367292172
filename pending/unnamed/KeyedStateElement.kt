/*
 * Element that builds a dj from key, state and scope in f. In h, it copies the same three values
 * onto an existing dj and overwrites all of them without comparing.
 */
package unnamed

private class KeyedStateElement<S>(
    val key: sg9?,
    val state: p06<S>,
    val scope: ej
) : lp5() {

    override fun f(): fp5 {
        return dj(key, state, scope)
    }

    override fun h(fp: fp5) {
        @Suppress("UNCHECKED_CAST")
        (fp as dj<S>).apply {
            this.F = this@KeyedStateElement.key
            this.G = this@KeyedStateElement.state
            this.H = this@KeyedStateElement.scope
        }
    }

    /**
     * Key, state and scope are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is KeyedStateElement<*>) return false
        return other.key == key && other.state == state && other.scope == scope
    }

    override fun hashCode(): Int {
        // The hash covers the same three fields that equals compares, so equal elements hash
        // alike.
        var result = scope.hashCode()
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }
}

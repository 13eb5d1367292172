/*
 * A singleton element whose update does nothing and which equals only itself.
 */
package unnamed

internal object EmptyNode : NodeElement() {
    override fun update(fp: Modifier2): Unit = Unit
    override fun equals(other: Any?) = other === this
    override fun hashCode() = -1063782265
}

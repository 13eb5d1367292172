/*
 * Element that sets its text on an a89 node, both when creating the node and on every update;
 * equal texts make equal elements.
 */
package unnamed

private class TextNodeElement(val text: String) : lp5() {
    override fun f(): fp5 {
        return a89().also { node ->
            node.F = text
        }
    }

    override fun h(fp: fp5) {
        (fp as a89).F = text
    }

    override fun hashCode(): Int = text.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TextNodeElement && other.text == text
    }
}

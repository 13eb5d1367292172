/*
 * Element passing one reference to a y72 node. Equals compares the reference by identity, the hash
 * uses its hashCode, and h reassigns it unconditionally.
 */
package unnamed

private class ReferenceNodeElement(
    val reference: Invokable
) : lp5() {
    override fun f(): fp5 {
        return y72().also {
            it.F = reference
        }
    }

    override fun h(fp: fp5) {
        (fp as y72).F = reference
    }

    override fun hashCode(): Int {
        return reference.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ReferenceNodeElement && other.reference === reference
    }
}

/*
 * zn8 carries four float edge values, each NaN when not given, plus a trimmed flag. f builds a new
 * Modifier2 from them and h writes the same five values onto an existing one, so both paths leave
 * a node in the same state. equals and hashCode both cover all five values.
 */
package unnamed

private class zn8(
    val top: Float = Float.NaN,
    val bottom: Float = Float.NaN,
    val start: Float = Float.NaN,
    val end: Float = Float.NaN,
    val trimmed: Boolean,
) : lp5<Modifier2>() {

    override fun f(): Modifier2 {
        val m = Modifier2()
        m.F = top
        m.G = bottom
        m.H = start
        m.I = end
        m.J = trimmed
        return m
    }

    override fun h(node: Modifier2) {
        node.F = top
        node.G = bottom
        node.H = start
        node.I = end
        node.J = trimmed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is zn8) return false
        return ObjectsUtil.equals(top, other.top) &&
            ObjectsUtil.equals(bottom, other.bottom) &&
            ObjectsUtil.equals(start, other.start) &&
            ObjectsUtil.equals(end, other.end) &&
            trimmed == other.trimmed
    }

    override fun hashCode(): Int {
        var r: Int =   java.lang.Float.hashCode(top) * 31
        r = StringHelpers.combineFloatHash(bottom, r, 31)
        r =  StringHelpers.combineFloatHash(start,r, 31)
        r = StringHelpers.combineFloatHash(end, r,  31)
        return r + java.lang.Boolean.hashCode(trimmed)
    }
}

/*
 * Pairs two values as a key: f builds a KeyRepeatHandler from them, and h writes them into an
 * existing handler.
 */
package unnamed

internal class PairKey(
    val first: i53,
    val second: i53
) : lp5<fp5>() {

    override fun f(): fp5 {
        return KeyRepeatHandler(first, second)
    }

    override fun h(fp: fp5) {
        fp as KeyRepeatHandler
        fp.enabled = first
        fp.repeatAction = second
    }

    override fun hashCode(): Int {
        // Identity hashes stay consistent with the === checks in equals.
        return System.identityHashCode(first) * 31 + System.identityHashCode(second)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PairKey) return false
        return other.first === first && other.second === second
    }
}

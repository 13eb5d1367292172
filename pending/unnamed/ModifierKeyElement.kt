/*
 * Builds a RemoteKeyController node that holds the target channel as its collector. On update, an
 * existing node is moved to a new channel. Equality and hash depend on the target alone.
 */
package unnamed

internal class ModifierKeyElement(
    val target: EventChannel
) : ModifierNodeElement() {
    override fun create(): Modifier2 {
        val jx = RemoteKeyController()
        jx.collector = target
        return jx
    }

    override fun update(fp: Modifier2) {
        val jx = fp as RemoteKeyController
        val nz = jx.collector
        val b = this.target
        if (nz != b) {
            // Pending work is cancelled before the collector is swapped, and this happens only
            // when the target differs.
            jx.cancelPending()
            jx.collector = b
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ModifierKeyElement) {
            return false
        }
        if (other.target != target) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return target.hashCode() * 31
    }

}

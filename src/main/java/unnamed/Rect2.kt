package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * A rectangle in pixels, as the compiled callers read it (public [left], [top], [right], [bottom]); its geometry
 * hands on to Compose's [Rect], offsets and sizes as Compose's packed Offset and Size.
 */
class Rect2(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
) {
    fun toRect(): Rect = Rect(left, top, right, bottom)

    fun right(): Float = right

    fun bottom(): Float = bottom

    fun getSize(): Long = toRect().size.packedValue

    fun getTopLeft(): Long = toRect().topLeft.packedValue

    fun getPackedOffset(): Long = getTopLeft()

    fun packedOrigin(): Long = getTopLeft()

    /** This rectangle moved by the packed [offset]. */
    fun translate(offset: Long): Rect2 = of(toRect().translate(Offset(offset)))

    override fun equals(other: Any?): Boolean = other is Rect2 && toRect() == other.toRect()

    override fun hashCode(): Int = toRect().hashCode()

    override fun toString(): String = toRect().toString()

    companion object {
        @JvmField val EMPTY: Rect2 = of(Rect.Zero)
        @JvmField val empty: Rect2 = EMPTY
        @JvmField val Zero: Rect2 = EMPTY
        @JvmField val ZERO: Rect2 = EMPTY

        @JvmStatic
        fun of(rect: Rect): Rect2 = Rect2(rect.left, rect.top, rect.right, rect.bottom)
    }
}

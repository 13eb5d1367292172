/*
 * Wraps a packed Compose colour held as a Long, and offers static helpers. The helpers unpack a
 * Long into a Color, read or change it, and pack the result again. Nothing is shared but the
 * constant fields, which are set once when the companion loads.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * A boxed Compose [Color] (its packed [value]), and the Color helpers the compiled callers use on packed colors,
 * each handing on to Compose's Color. The int fields are the class's stability marker, read to load the class.
 */
class ColorValue(@JvmField val value: Long) {
    @JvmField
    val packed: Long = value

    /**
     * Equality compares the packed Longs directly, while the hash and text go through Color.
     */
    override fun equals(other: Any?): Boolean = other is ColorValue && value == other.value

    override fun hashCode(): Int = color(value).hashCode()

    override fun toString(): String = color(value).toString()

    companion object {
        @JvmField val marker: Int = 0
        @JvmField val MARKER: Int = 0
        @JvmField val defaultColor: Int = 0
        @JvmField val stableFlag: Int = 0
        @JvmField val mask: Int = 0

        // Several names hold the same packed constant, so each caller's name resolves.
        @JvmField val UNSET: Long = packed(Color.Unspecified)
        @JvmField val UNSPECIFIED: Long = packed(Color.Unspecified)
        @JvmField val Unspecified: Long = packed(Color.Unspecified)
        @JvmField val fallback: Long = packed(Color.Unspecified)
        @JvmField val transparent: Long = packed(Color.Transparent)
        @JvmField val BLACK: Long = packed(Color.Black)
        @JvmField val DEFAULT_COLOR: Long = packed(Color.Black)

        private fun color(packed: Long): Color = Color(packed.toULong())

        // Color.value is a ULong: toLong keeps its bits and toULong in color restores them, so
        // packing and unpacking lose nothing.
        private fun packed(color: Color): Long = color.value.toLong()

        // The alpha comes before the colour, and copy keeps the colour's red, green, blue and
        // colour space and replaces only its alpha.
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = packed(color(color).copy(alpha = alpha))

        @JvmStatic
        fun copyWithAlpha(alpha: Float, color: Long): Long = withAlpha(alpha, color)

        @JvmStatic
        fun alpha(color: Long): Float = color(color).alpha

        @JvmStatic
        fun alphaOf(color: Long): Float = color(color).alpha

        @JvmStatic
        fun red(color: Long): Float = color(color).red

        @JvmStatic
        fun green(color: Long): Float = color(color).green

        @JvmStatic
        fun blue(color: Long): Float = color(color).blue

        @JvmStatic
        fun format(color: Long): String = color(color).toString()

        @JvmStatic
        fun describe(color: Long): String = color(color).toString()
    }
}

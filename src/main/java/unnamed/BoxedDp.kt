package unnamed

import androidx.compose.ui.unit.Dp

/**
 * Compose's [Dp] boxed as the compiled callers name it: [value] is the value in dp, and the statics hand on to Dp's
 * comparison ([compare]), equality ([equal]) and text ([text]).
 */
class BoxedDp(@JvmField val value: Float) : Comparable<BoxedDp> {
    override fun compareTo(other: BoxedDp): Int = compare(value, other.value)

    override fun equals(other: Any?): Boolean = other is BoxedDp && equal(value, other.value)

    override fun hashCode(): Int = Dp(value).hashCode()

    override fun toString(): String = text(value)

    companion object {
        @JvmStatic
        fun compare(first: Float, second: Float): Int = Dp(first).compareTo(Dp(second))

        @JvmStatic
        fun equal(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

        @JvmStatic
        fun text(value: Float): String = Dp(value).toString()
    }
}

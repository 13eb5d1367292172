package unnamed

import androidx.compose.ui.unit.Dp

/**
 * Compose's [Dp] boxed as the compiled callers name it: [r] is the value in dp, and the statics hand on to Dp's
 * comparison ([a]), equality ([b]) and text ([c]).
 */
class BoxedDp(@JvmField val r: Float) : Comparable<BoxedDp> {
    override fun compareTo(other: BoxedDp): Int = a(r, other.r)

    override fun equals(other: Any?): Boolean = other is BoxedDp && b(r, other.r)

    override fun hashCode(): Int = Dp(r).hashCode()

    override fun toString(): String = c(r)

    companion object {
        @JvmStatic
        fun a(first: Float, second: Float): Int = Dp(first).compareTo(Dp(second))

        @JvmStatic
        fun b(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

        @JvmStatic
        fun c(value: Float): String = Dp(value).toString()
    }
}

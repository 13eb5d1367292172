/*
 * Wraps a float as a dp value and gives callers static comparison and formatting helpers, each
 * building Compose Dp values and using their equality, ordering and toString.
 */
package unnamed

import androidx.compose.ui.unit.Dp

/**
 * A boxed [Dp] (its [value] in dp), and the Dp helpers the compiled callers use, each handing on to Compose's Dp.
 */
class ObjectsEquality(@JvmField val value: Float) {
    /**
     * Equality and hash both go through Dp, so two wrappers of the same dp value match and hash
     * alike.
     */
    override fun equals(other: Any?): Boolean = other is ObjectsEquality && Dp(value) == Dp(other.value)

    override fun hashCode(): Int = Dp(value).hashCode()

    override fun toString(): String = Dp(value).toString()

    companion object {
        // The four equality helpers below give the same answer for the same pair of floats.
        @JvmStatic
        fun areEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

        @JvmStatic
        fun floatsEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

        @JvmStatic
        fun equalsFloat(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

        @JvmStatic
        fun approxEquals(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

        // Orders by the dp values: negative when first is smaller, zero when equal and positive
        // when larger, so compare(1f, 2f) is negative.
        @JvmStatic
        fun compare(first: Float, second: Float): Int = Dp(first).compareTo(Dp(second))

        // The five formatters all give Dp's text: 4f gives "4.0.dp", and NaN gives
        // "Dp.Unspecified".
        @JvmStatic
        fun formatFloat(value: Float): String = Dp(value).toString()

        @JvmStatic
        fun formatDp(value: Float): String = Dp(value).toString()

        @JvmStatic
        fun asString(value: Float): String = Dp(value).toString()

        @JvmStatic
        fun format(value: Float): String = Dp(value).toString()

        @JvmStatic
        fun describeFloat(value: Float): String = Dp(value).toString()
    }
}

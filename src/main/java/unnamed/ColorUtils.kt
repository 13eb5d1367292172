package unnamed

import androidx.compose.ui.graphics.Color

/** Compose's equality of packed colors (two colors are equal when their packed values are), handed on to Color. */
object ColorUtils {
    @JvmStatic
    fun equalsColor(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun equal(first: Long, second: Long): Boolean = equalsColor(first, second)

    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = equalsColor(first, second)
}

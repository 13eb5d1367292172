/*
 * Unpacks Compose's Constraints value class from the raw long and reads one property, so callers
 * can pass constraints as plain longs. The get- and -Of forms all delegate to the four minimum and
 * maximum readers. widthOf and heightOf give the maximum, not the minimum. copy rebuilds its
 * result through ConstraintFactory.create, which packs the four bounds back into a long.
 */
package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/** Reads Compose layout constraints packed in a long, as the compiled callers pass them, through Compose's Constraints. */
object ConstraintsUtil {
    @JvmStatic fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight

    @JvmStatic fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight

    @JvmStatic fun getMinWidth(constraints: Long): Int = minWidth(constraints)

    @JvmStatic fun getMaxWidth(constraints: Long): Int = maxWidth(constraints)

    @JvmStatic fun getMinHeight(constraints: Long): Int = minHeight(constraints)

    @JvmStatic fun getMaxHeight(constraints: Long): Int = maxHeight(constraints)

    @JvmStatic fun maxHeightOf(constraints: Long): Int = maxHeight(constraints)

    /**
     * A maximum can be Constraints.Infinity when the width is unbounded.
     */
    @JvmStatic fun widthOf(constraints: Long): Int = maxWidth(constraints)

    @JvmStatic fun heightOf(constraints: Long): Int = maxHeight(constraints)

    /**
     * Fixed means that the minimum equals the maximum.
     */
    @JvmStatic fun hasFixedWidth(constraints: Long): Boolean = Constraints(constraints).hasFixedWidth

    @JvmStatic fun hasFixedHeight(constraints: Long): Boolean = Constraints(constraints).hasFixedHeight

    @JvmStatic fun hasBoundedWidth(constraints: Long): Boolean = Constraints(constraints).hasBoundedWidth

    @JvmStatic fun hasBoundedHeight(constraints: Long): Boolean = Constraints(constraints).hasBoundedHeight

    /**
     * Coerced into minWidth..maxWidth: with a range of 10..100, a width of 150 gives 100 and a
     * width of 5 gives 10.
     */
    @JvmStatic fun constrainWidth(constraints: Long, width: Int): Int = Constraints(constraints).constrainWidth(width)

    @JvmStatic fun constrainHeight(constraints: Long, height: Int): Int = Constraints(constraints).constrainHeight(height)

    /**
     * Compose's `Constraints.copy` with the compiled default-argument mask: bit 1 minWidth, 2 maxWidth, 4 minHeight,
     * 8 maxHeight; a parameter whose bit is set keeps the value of [constraints].
     */
    @JvmStatic
    fun copy(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Long {
        val c = Constraints(constraints)
        // Example: with a width range of 0..100 and a height range of 0..200, copy(c, 10, 0, 0, 0,
        // 14) sets bits 2, 4 and 8, so those bounds are kept and only minWidth becomes 10, which
        // yields 10..100 by 0..200.
        return ConstraintFactory.create(
            if (defaults and 1 != 0) c.minWidth else minWidth,
            if (defaults and 2 != 0) c.maxWidth else maxWidth,
            if (defaults and 4 != 0) c.minHeight else minHeight,
            if (defaults and 8 != 0) c.maxHeight else maxHeight,
        )
    }
}

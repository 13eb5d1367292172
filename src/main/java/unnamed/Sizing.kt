package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A spaced arrangement as the compiled rows and columns build it (`Arrangement.spacedBy`): [space] dp between the
 * items, mirrored in right-to-left layouts when [rtlMirror], the leftover space placed by [alignment]. It hands on to
 * the served one.
 */
class Sizing(
    @JvmField val space: Float,
    @JvmField val rtlMirror: Boolean,
    @JvmField val alignment: ((Int, LayoutDirection) -> Int)?,
) : Arrangement.HorizontalOrVertical by served(space, rtlMirror, alignment) {
    override fun equals(other: Any?): Boolean =
        other is Sizing && space == other.space && rtlMirror == other.rtlMirror && alignment == other.alignment

    override fun hashCode(): Int = (space.hashCode() * 31 + rtlMirror.hashCode()) * 31 + alignment.hashCode()

    private companion object {
        // spacedBy(space, alignment) places the leftover space by alignment.align(0, leftover, ...): an alignment whose
        // align(0, leftover) is alignment(leftover) gives the served arrangement the same placement. Every spacedBy
        // result is the library's SpacedAligned, which arranges both ways.
        fun served(space: Float, rtlMirror: Boolean, alignment: ((Int, LayoutDirection) -> Int)?): Arrangement.HorizontalOrVertical =
            when {
                alignment == null -> Arrangement.spacedBy(space.dp)
                rtlMirror -> Arrangement.spacedBy(space.dp, Alignment.Horizontal { size, space, layoutDirection ->
                    alignment(space - size, layoutDirection)
                }) as Arrangement.HorizontalOrVertical
                else -> Arrangement.spacedBy(space.dp, Alignment.Vertical { size, space ->
                    alignment(space - size, LayoutDirection.Ltr)
                }) as Arrangement.HorizontalOrVertical
            }
    }
}

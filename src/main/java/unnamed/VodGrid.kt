package unnamed

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

/**
 * The film browse's full-list grid (VodBrowseKt.VodBrowseHeader; the class was lost): the lines of cards that
 * Paging.itemWidths gives (runs of as many cards as a line of the card slot holds) as rows, one under the other in
 * a column that scrolls with [PageLoader2]'s list state (GridLinesKt.rememberLineState), as Home's channel grid
 * (GridLinesKt.gridLines) lays its lines side by side.
 */
object VodGrid {
    /**
     * The grid: each card drawn by [cards] (index, the card [itemAt] gives for it or null while it loads, the
     * modifier that sizes it, composer, changed) at the size of its line's slot, [spacing] dp between the lines,
     * [topInset] dp above the first (under the list's heading), [startPadding] and [endPadding] dp on the sides.
     * The grid takes the focus of [focus]. [onListAction] and [changed] keep the caller's convention: the grid
     * itself does not call it, as gridLines does not call its own.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Grid(
        lines: List<*>, itemAt: Invokable, state: PageLoader2, focus: Deferred2, modifier: Combinable?, spacing: Float,
        topInset: Float, startPadding: Float, endPadding: Float, onListAction: Supplier2<*>?, cards: DisplayCallback,
        composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            val fallback = state.loader
            LazyColumn(
                modifier = (modifier ?: Modifier).then(Modifier.focusRequester(focus.real)).focusGroup(),
                state = state.source.real,
                contentPadding = PaddingValues(start = startPadding.dp, end = endPadding.dp, top = topInset.dp),
                verticalArrangement = Arrangement.spacedBy(spacing.dp),
            ) {
                items(lines.size) { line ->
                    val spec = lines[line]
                    if (spec is CardRange) {
                        val size = spec.orFallback(fallback)
                        Row(horizontalArrangement = Arrangement.spacedBy(size.padding.dp)) {
                            for (index in spec.start until spec.end) {
                                cards.show(index, itemAt.invoke(index), IdentityModifier.INSTANCE.then(Modifier.size(size.width.dp, size.height.dp)), currentComposer, 0)
                            }
                        }
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
        composer.sync()
    }
}

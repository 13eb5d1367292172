package unnamed

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/*
 * The Home grid's lost pieces, written from GridLinesKt's and TileContent's calls: the grid of card lines (each line a
 * column of cards, the lines side by side in a lazy row on the served LazyListState of PageLoader2), its locals, its
 * scroll effect and its restart lambdas, and the tile's focus and shown effects.
 */

/** The default item type of a grid of card lines: none, so that every line shares one type. */
class DefaultItemType : Invokable {
    override fun invoke(item: Any?): Any? = null
}

/** The scroll transition the grid's moves take; the system's animator setting where no screen provides one. */
object QueryLocals {
    @JvmField val LOCAL_QUERY = compositionLocalOf<Any?> { Options4.ENABLED }
}

/** The state that hears where the grid's first line starts (the shell's top bar reads it); none by default. */
object LayoutStartLocals {
    @JvmField val LOCAL_LAYOUT_START = compositionLocalOf<Any?> { null }
}

/** A card height in pixels, as the image loads of a line's cards ask for it. */
class SizeResource(@JvmField val heightPx: Float)

/** The image size of a line's cards with the height it was made for. */
class SizeResourceEntry(@JvmField val size: SizeResource?, @JvmField val heightPx: Float)

/** The card size locals of the grid: the image size per card height, and a transform of each line's modifier. */
object CardMetrics {
    @JvmField val LOCAL_SIZE_FACTORY = compositionLocalOf<Any?> { Invokable { px -> SizeResource((px as Number).toFloat()) } }
    @JvmField val LOCAL_LINE_TRANSFORM = compositionLocalOf<Any?> { null }

    /** The height of one card of [slot], in dp. */
    @JvmStatic
    fun heightOf(slot: CardSlot): Float = slot.height
}

/** A list of lines that answers count, fit, columns and sizes itself (no scan of its entries needed). */
interface CardsRange {
    fun rangeCount(): Int
    fun fitsColumns(fallback: CardSlot): Boolean
    fun maxColumns(fallback: CardSlot): Int
    fun firstCardSize(fallback: CardSlot): CardSlot
    fun alternateCardSize(fallback: CardSlot): CardSlot?
}

/** A line of cards: its first and end card, whether it is the first or last line, and how many cards it may hold. */
class LineInfo(
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val first: Boolean,
    @JvmField val last: Boolean,
    @JvmField val columns: Byte,
)

/** The offset in pixels that a focus reset scrolls the focused card to. */
class LineOffset(@JvmField val offset: Int)

/** Hands the grid's list state on to whoever reads the grid's line style local. */
class ListStateSupplier(@JvmField val listState: PickerShape, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = listState
}

/** The extent in dp of the line at an index of [lines] (Paging's line extent of [slot]). */
class LineHeightMeasure(
    @JvmField val density: Density,
    @JvmField val lines: List<*>,
    @JvmField val slot: CardSlot,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(index: Any?): Any? = Paging.itemExtent(density, lines[index as Int] as CardRangeSpec, slot)
}

/** The pixel offset of the line at an index: where the grid scrolls to show it (GridLinesKt.computeLineOffset). */
class LineScrollCallback(
    @JvmField val density: Density,
    @JvmField val state: PageLoader2,
    @JvmField val viewport: Float,
    @JvmField val spacing: Float,
    @JvmField val cards: MutableState<Any?>,
) : Invokable {
    override fun invoke(index: Any?): Any? =
        GridLinesKt.computeLineOffset(density, state, viewport, spacing, cards, index as Int)
}

/**
 * When the grid's cursor is set (a line to show), scrolls there: the line loader moves the first shown line as little
 * as it can so that the line is fully shown, with the transition the grid was given.
 */
class LineSyncEffect(
    @JvmField val state: PageLoader2,
    @JvmField val cards: MutableState<Any?>,
    @JvmField val lineOffset: MutableState<Any?>,
    @JvmField val extents: MutableState<Any?>,
    @JvmField val transition: MutableState<Any?>,
    continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launchSuspend({
        val line = state.cursor.get()
        if (line >= 0) {
            state.fetcher.searchAdjustment(line, extents.value as Invokable, transition.value as Options4?)
        }
    }, scope, continuation)
}

/** Scrolls the grid so that line [line] shows, then hands the focus reset the card's offset. */
class ScrollToLineTask(
    @JvmField val state: PageLoader2,
    @JvmField val line: Int,
    @JvmField val index: Int,
    @JvmField val offset: Int,
    @JvmField val scrollIntoView: Boolean,
    @JvmField val direct: Boolean,
    @JvmField val previousCursor: Int,
    @JvmField val onFocusReset: MutableState<Any?>,
    continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launchSuspend({
        // The line loader moves the row (the cursor was set, or the target handed to it); wait until it shows the line.
        state.fetcher.awaitStable(line, SETTLE_TIMEOUT_MS)
        state.pivot = -1
        (onFocusReset.value as SuspendFunction2).call(LineOffset(offset), scrollIntoView)
    }, scope, continuation)

    private companion object {
        /** How long a focus reset waits for the row to settle (this build's choice; no first-commit line holds it). */
        const val SETTLE_TIMEOUT_MS = 1000L
    }
}

/** Runs [block] as the suspend lambda the runtime starts with (scope, continuation). */
@Suppress("UNCHECKED_CAST")
internal fun launchSuspend(block: suspend CoroutineScope.() -> Unit, scope: Any?, continuation: Any?): Any? =
    (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)

/**
 * The grid's content: its lines side by side in a lazy row on the grid's list state, each line a column of its cards.
 * A card is drawn by [tiles] (index, item, modifier), its item being [itemAt] of its index. The row takes focus
 * through [focus] and keeps it in one group.
 */
class GridLinesContent(
    @JvmField val modifier: Combinable,
    @JvmField val state: PageLoader2,
    @JvmField val cards: MutableState<Any?>,
    @JvmField val spacing: Float,
    @JvmField val density: Density,
    @JvmField val lineTransform: Invokable?,
    @JvmField val alternateEntry: SizeResourceEntry?,
    @JvmField val alternateHeightPx: Float?,
    @JvmField val heightPx: Float,
    @JvmField val sizeEntry: SizeResourceEntry,
    @JvmField val itemAt: Invokable,
    @JvmField val viewport: Float,
    @JvmField val layoutStart: MutableState<Any?>,
    @JvmField val scope: CoroutineScope,
    @JvmField val lines: List<*>,
    @JvmField val rangeCount: Int,
    @JvmField val maxColumns: Int,
    @JvmField val itemType: Invokable,
    @JvmField val startPadding: Float,
    @JvmField val cardsRange: CardsRange?,
    @JvmField val rangeIndices: IntArray?,
    @JvmField val focus: Deferred2,
    @JvmField val endPadding: Float,
    @JvmField val onFocusReset: Supplier2<*>,
    @JvmField val tiles: DisplayCallback,
    @JvmField val firstCardSize: CardSlot,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) {
            @Suppress("UNCHECKED_CAST")
            val shown = cards.value as List<Any?>
            val fallback = state.loader
            var lineModifier: Modifier = Modifier
            if (lineTransform != null) {
                lineModifier = lineTransform.invoke(lineModifier) as Modifier
            }
            LazyRow(
                modifier = modifier.then(Modifier.focusRequester(focus.real)).focusGroup(),
                state = state.source.real,
                contentPadding = PaddingValues(start = startPadding.dp, end = endPadding.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            ) {
                items(shown.size, contentType = { itemType.invoke(shown[it]) }) { line ->
                    val spec = shown[line]
                    if (spec is CardRange) {
                        val size = spec.orFallback(fallback)
                        Column(lineModifier.width(size.width.dp), verticalArrangement = Arrangement.spacedBy(size.padding.dp)) {
                            for (index in spec.start until spec.end) {
                                // The laid-out card's focus requester, kept in the state while the card shows: the
                                // state's focusRow, itemAt and measured-item reads take it from there.
                                val requester = remember(state, index) { Deferred2() }
                                DisposableEffect(state, index, requester) {
                                    state.loaded[index] = requester
                                    onDispose { if (state.loaded[index] === requester) state.loaded.remove(index) }
                                }
                                tiles.show(index, itemAt.invoke(index), IdentityModifier.INSTANCE.then(Modifier.size(size.width.dp, size.height.dp))
                                    .then(Modifier.focusRequester(requester.real)), currentComposer, 0)
                            }
                        }
                    }
                }
            }
        }
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [GridLinesKt.gridLines]. */
class GridLinesRestart(
    @JvmField val cards: List<*>,
    @JvmField val key: Invokable,
    @JvmField val state: PageLoader2,
    @JvmField val arrangement: Float,
    @JvmField val focus: Deferred2,
    @JvmField val modifier: Combinable,
    @JvmField val viewport: Float,
    @JvmField val startPadding: Float,
    @JvmField val endPadding: Float,
    @JvmField val onFocusReset: Supplier2<*>,
    @JvmField val itemType: Invokable,
    @JvmField val tiles: DisplayCallback,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        GridLinesKt.gridLines(cards, key, state, arrangement, focus, modifier, viewport, startPadding, endPadding, onFocusReset,
            itemType, tiles, composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1),
            RecomposeFlags.updateChangedFlags(changed1), defaults)
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [GridLinesKt.drawLines]. */
class DrawLinesRestart(
    @JvmField val state: PageLoader2,
    @JvmField val cards: List<*>,
    @JvmField val viewport: Float,
    @JvmField val spacing: Float,
    @JvmField val transition: Options4?,
    @JvmField val lineOffset: Invokable,
    @JvmField val extents: Invokable,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        GridLinesKt.drawLines(state, cards, viewport, spacing, transition, lineOffset, extents, composer as Composer,
            RecomposeFlags.updateChangedFlags(changed or 1))
        return UnitValue.INSTANCE
    }
}

/** Whether a tile holds focus: the tile's focus callback sets it, its select effect reads it. */
class ToggleState {
    @JvmField var value: Boolean = false
}

/** A tile shown: hands its channel to the screen's tile handler (HomeScreenUtils.primarySpec). */
class TileCallback(@JvmField val handler: Invokable, @JvmField val channel: HomeChannel, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = handler.invoke(channel)
}

/**
 * After each composition of a focused tile, hands its (maybe moved) index and channel on again, as its focus callback
 * does when it gains focus, and tells the screen that focus sits on the tiles.
 */
class AsTile(
    @JvmField val holder: ToggleState,
    @JvmField val index: Int,
    @JvmField val onSelect: Supplier2<*>,
    @JvmField val onFocus: SuspendFunction2,
    @JvmField val channel: HomeChannel,
) : Supplier2<Any?> {
    override fun invoke(): Any? {
        if (holder.value) {
            onSelect.invoke()
            onFocus.invoke(index, channel)
        }
        return UnitValue.INSTANCE
    }
}

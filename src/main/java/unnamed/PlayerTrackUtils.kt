package unnamed

import android.text.format.DateFormat
import app.norverio.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import java.time.Clock
import java.util.Locale

/**
 * The search screen that ScreenContent draws (its body was lost; written from ScreenContent's call, which fixes its
 * parameters and their order). Under the first commit's search box (SearchComposablesKt.SearchBox, with its clock
 * line) it draws the first commit's result grid, SearchComponentsKt's
 * SearchResultsScreen, over the state's SearchGrid: the grid's ranges in its order, the captions before each range
 * (SearchComponentsKt.buildResultCaptions) as the grid's section lines, and its cells. While the typed text is newer
 * than the grid's, the grid's first results stand as the typing row. A cell's choice: a channel goes to the select
 * callback with the grid's query (its id and the query, as SwitchFunction2's search case hands a channel on), a film or
 * series to the state action with its kind; the chosen cell's index goes to the focus callback. A long press tells the
 * view model that a menu opened (the editing menus that the other parameters feed were lost and are not drawn).
 */
object PlayerTrackUtils {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PlayerOverlay(
        state: SearchState, onQueryChange: Invokable, onFocusResult: Invokable, onStateAction: SuspendFunction2,
        onKey: Invokable, onBack: Supplier2<*>, header: Any?, onGuideStale: Supplier2<*>, clock: Clock, flagA: Boolean,
        flagB: Boolean, guideController: TileGuideController, onSelect: SuspendFunction2, onRemoveFilm: SuspendFunction2,
        onHideFilm: Invokable, onRemove: SuspendFunction2, onRemoveSeries: SuspendFunction2, onHideSeries: Invokable,
        editable: Boolean, favourites: Set<*>?, onAddFavourite: Invokable, onRemoveFavourite: Invokable,
        onHideChannel: Invokable, subscriptionError: Boolean, onMenu: Supplier2<*>?, onMenuOpened: Supplier2<*>,
        moveTargets: SuspendFunction2, moveChannel: Function4<*, *, *, *, *>, filmMoveChoices: SuspendFunction2,
        moveFilm: Function4<*, *, *, *, *>, seriesMoveChoices: SuspendFunction2, moveSeries: Function4<*, *, *, *, *>, channels: List<*>?,
        query: String?, channelId: String?, title: String?, onRetry: Invokable?, onOpenMenu: Supplier2<*>?,
        onMenuAgain: Supplier2<*>?, onHistory: Supplier2<*>, focused: Boolean, padding: Options, onClose: Supplier2<*>?,
        composer: Composer, changed: Int, changed1: Int,
    ) {
        compose(composer) { Screen(state, onQueryChange, onFocusResult, onStateAction, onSelect, onMenuOpened, clock, onBack, focused) }
    }

    @Composable
    private fun Screen(
        state: SearchState, onQueryChange: Invokable, onFocusResult: Invokable, onStateAction: SuspendFunction2,
        onSelect: SuspendFunction2, onMenuOpened: Supplier2<*>, clock: Clock, onBack: Supplier2<*>, focused: Boolean,
    ) {
        val context = LocalContext.current
        val locale = LocalConfiguration.current.locales.get(0) ?: Locale.ROOT
        val is24Hour = DateFormat.is24HourFormat(context)
        val formatter = remember(context.resources, locale, is24Hour) {
            GuideTextFormatter(context.resources, TimeFormatSettings(clock.zone, is24Hour, locale))
        }
        // The grid's now, read again each minute.
        val now = remember(clock) { ClockSource(clock, 60_000L) }
        LaunchedEffect(now) { now.run() }
        val focusManager = LocalFocusManager.current
        val clearFocus = remember { Deferred2() }
        val boxLabel = stringResource(R.string.search_box_spoken)
        Column(Modifier.fillMaxSize().background(Color.Black).testTag("search")) {
            val grid = state.grid
            // The grid's query differs from the typed text while the search for the newer text runs.
            val typing = grid != null && grid.query != state.query
            val counts = IntArray(ChannelKind.entries.size)
            if (grid != null) {
                counts[ChannelKind.CHANNELS.ordinal] = grid.count
                counts[ChannelKind.MOVIES.ordinal] = grid.filmCount
                counts[ChannelKind.SERIES.ordinal] = grid.seriesCount
            }
            @Suppress("UNCHECKED_CAST")
            val ranges = remember(grid) { EnumRanges((grid?.domainOrder ?: ChannelKind.defaultOrder) as List<ChannelKind>, counts) }
            val app = Composer.of(currentComposer)
            // The first commit's search box (SearchComposablesKt.SearchBox, tag search.box): a new text goes to the view
            // model with the first result as the one to focus; the keyboard's search and the down key go to the
            // results when there are any; back leaves the screen; nothing stands above the box on this screen. The
            // focus reports of the box and its clear button have no reader here (the host's focus tracker was lost).
            val onNewText = remember(onFocusResult) { Supplier2<Any?> { onFocusResult.invoke(0) } }
            val toResults = remember(focusManager) { Supplier2<Any?> { focusManager.moveFocus(FocusDirection.Down) } }
            val noHeader = remember { Supplier2<Any?> { Deferred2.NONE } }
            val focusTaken = remember { Supplier2<Any?> { UnitValue.INSTANCE } }
            SearchComposablesKt.SearchBox(state.query, true, boxLabel, focusManager, clearFocus, focused, if (ranges.total > 0) 0 else -1,
                noHeader, now, clock, formatter, onQueryChange, onNewText, toResults, onBack, focusTaken, focusTaken, app, 0)
            val captions = SearchComponentsKt.buildResultCaptions(ranges, counts[0], counts[1], counts[2], grid?.firstSection ?: 0,
                grid?.filmFirstSection ?: 0, grid?.seriesFirstSection ?: 0, grid?.query?.takeIf { it.isNotBlank() }, app)
            val lines = remember(captions, ranges) { lines(captions, ranges.total) }
            val gridState = GridLinesKt.rememberLineState(lines, 0, LayoutDimens.TILE_SPACING, 0f, LayoutDimens.defaultEmphasis, false, app, 0, 0)
            val focus = remember { Deferred2() }
            val handler = remember { ActionHandler() }
            // A channel chosen: its id with the grid's query; a film or series: its kind and row.
            val chooseChannel = remember(grid, onSelect) { Invokable { onSelect.invoke((it as EntitlementState).id, grid?.query) } }
            val chooseFilm = remember(onStateAction) { Invokable { onStateAction.invoke(ChannelKind.MOVIES, it) } }
            val chooseSeries = remember(onStateAction) { Invokable { onStateAction.invoke(ChannelKind.SERIES, it) } }
            val menu = remember(onMenuOpened) { Invokable { onMenuOpened.invoke() } }
            // A focused cell tells nothing more than its index (the focus callback has it).
            val focused = remember { SuspendFunction2 { _, _ -> UnitValue.INSTANCE } }
            val onScrolled = remember { Supplier2<Any?> { UnitValue.INSTANCE } }
            SearchComponentsKt.SearchResultsScreen(state.query, grid, true, typing, ranges, lines, gridState, now, formatter, focus,
                onScrolled, handler, onFocusResult, focused, chooseChannel, menu, focused, chooseFilm, menu, focused, chooseSeries,
                menu, app, 0)
        }
    }

    /**
     * The grid's section lines: before each caption's range ([captions], GuideRow: the grid index it stands before) its
     * label, then the range's cells in lines of as many as its card size holds.
     */
    private fun lines(captions: List<*>, total: Int): List<*> {
        val runs = ArrayList<Run>()
        var position = 0
        var lineCount = 0
        for ((index, caption) in captions.withIndex()) {
            caption as GuideRow
            val end = (captions.getOrNull(index + 1) as GuideRow?)?.slot ?: total
            val step = caption.size.capacity.toInt()
            val count = (end - caption.slot + step - 1) / step
            runs.add(Run(position, index, caption.title, false, position + 1, count, caption.slot, end, step, caption.size, lineCount))
            position += 1 + count
            lineCount += count
        }
        return if (runs.isEmpty()) emptyList<Any?>() else Paging.itemWidths(position, runs, LayoutDimens.defaultEmphasis)
    }
}

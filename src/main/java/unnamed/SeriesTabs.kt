package unnamed

import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.norverio.R
import java.text.NumberFormat
import java.time.Clock

/*
 * The series browse's tab screen, seriesTabs (TabPageContent's series page calls it; its body was lost), written from
 * that call as the film browse's filmTabs: the argument order and types are the caller's.
 */

/**
 * The series browse of [state] (the series browse model's SeriesTabState): its tabs across the top (a tab focused or
 * pressed is [onSelectTab]'s), the top bar's [trailing] slot after them, and under them the PIN pad while a PIN prompt
 * is open ([onPinDigit], [onPinDelete]; up from the pad is [onPinCancel]) or else the selected tab's rows (one per
 * list of the tab, else its own series, whose focused card and shown cards go to [onFocus] and [onVisibleRange]); a
 * row's see-all opens its full list. A card pressed or long-pressed goes to [onOpenSeries] (the series' page). The other arguments
 * are held as the caller hands them: no surviving line says how the screen used them (the episode opens [onEpisode],
 * the open, search and menu keys, the continue, hide and move actions, the rail's options and the shell's parts, the
 * tab record and the presence).
 */
@Suppress("UNUSED_PARAMETER")
fun seriesTabs(
    state: SeriesTabState, onSelectTab: Invokable, onFocus: Function2<Any?, Any?, Any?>, onEpisode: Invokable,
    onOpenSeries: Invokable, onCard: Invokable?, onTabRecord: Invokable, actionA: Supplier2<*>?, onOpen: Invokable?,
    actionB: Supplier2<*>?, clock: Clock, modifier: Combinable?, compact: Boolean, actionC: Supplier2<*>?,
    onSearch: Supplier2<*>?, onMenu: Supplier2<*>?, onVisibleRange: Invokable, items: List<*>?,
    onRemove: Function2<Any?, Any?, Any?>?, onSeriesAction: Invokable?, onMoveChoices: Function2<Any?, Any?, Any?>?,
    onMove: Function4<Any?, Any?, Any?, Any?, Any?>?, remoteControlled: Boolean, options: Options?,
    trailing: TopBarTrailingSlot?, onTopBarAction: Function2<Any?, Any?, Any?>?, onPinDigit: Invokable,
    onPinDelete: Supplier2<*>, onPinCancel: Supplier2<*>, presence: Any?, composer: Composer, changed: Int,
) = compose(composer) {
    SeriesTabs(state, onSelectTab, onFocus, onOpenSeries, onVisibleRange, modifier ?: Modifier, trailing, onPinDigit,
        onPinDelete, onPinCancel)
}

@Composable
private fun SeriesTabs(
    state: SeriesTabState, onSelectTab: Invokable, onFocus: Function2<Any?, Any?, Any?>, onOpenSeries: Invokable,
    onVisibleRange: Invokable, modifier: Modifier, trailing: TopBarTrailingSlot?, onPinDigit: Invokable,
    onPinDelete: Supplier2<*>, onPinCancel: Supplier2<*>,
) {
    val tabs = state.rows.map { it as TrackerEntry }
    Column(modifier.fillMaxSize().testTag("series.tabs")) {
        Row(Modifier.padding(start = 48.dp, top = 24.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            tabs.forEachIndexed { index, tab ->
                val color = if (index == state.selectedRow) PlayerStrings.primaryColor else PlayerStrings.secondaryColor
                StyledText(
                    tab.displayName ?: tab.category.toString(), FontFamilies.bodyFamily.textStyle, color,
                    Modifier.testTag("series.tab.$index")
                        .onFocusChanged { if (it.isFocused && index != state.selectedRow) onSelectTab.invoke(index) }
                        .clickable { onSelectTab.invoke(index) }.focusable(),
                    1, null,
                )
            }
            trailing?.content?.invoke(Composer.of(currentComposer), 0)
        }
        val tab = tabs.getOrNull(state.selectedRow)
        val prompt = state.pinPrompt
        Box(Modifier.fillMaxSize()) {
            if (prompt != null) {
                val areaFocus = remember { Deferred2() }
                val firstKey = remember { Deferred2() }
                Box(Modifier.padding(start = 120.dp)) {
                    PinKeypad.keypad(
                        prompt.isEditing(), onPinDigit, onPinDelete, areaFocus, firstKey, null, prompt.phase is PinLocked,
                        onPinCancel, Composer.of(currentComposer), 0,
                    )
                }
            } else if (tab != null && !tab.locked) {
                TabRows(tab, onFocus, onOpenSeries, onVisibleRange)
            }
        }
    }
}

/** The selected tab's rows, drawn by VodBrowseKt.VodBrowseRows with a selection of their own per tab. */
@Composable
private fun TabRows(tab: TrackerEntry, onFocus: Function2<Any?, Any?, Any?>, onOpenSeries: Invokable, onVisibleRange: Invokable) {
    val resources = LocalContext.current.resources
    val lists = remember(tab) { tabLists(tab, resources) }
    @Suppress("UNCHECKED_CAST")
    val selection = rememberSaveable(tab.category.key, saver = IndexedSelection.SPEC as Saver<IndexedSelection, Any>) {
        IndexedSelection(lists.firstOrNull()?.key, 0, 0, 0, emptyMap<Any?, Any?>(), emptyMap<Any?, Any?>(), null, 0)
    }
    val scope = rememberCoroutineScope()
    val layout = remember(selection) { StateOwner(selection, lists, VISIBLE_ROWS, scope) }
    layout.groups = lists
    // A tab without lists is one row of its own series: its focused card and shown cards are the browse model's.
    if (tab.lists.isEmpty() && lists.isNotEmpty()) {
        val key = lists[0].key
        LaunchedEffect(selection, key) {
            snapshotFlow { selection.getCount(key) }.collect { column ->
                val series = tab.series.get(column) as Series?
                if (series != null) onFocus.invoke(column, series.key)
                onVisibleRange.invoke(column..minOf(column + SHOWN_AFTER, tab.series.count - 1))
            }
        }
    }
    val cardKey = Invokable { (it as Series).key }
    val cardItem = Invokable { series -> (series as Series).let { CardItem(it.title, it.year?.toString()) } }
    val progress = Invokable { null }
    val cardTitle = SuspendFunction2 { _, series -> (series as Series).title }
    val position = SuspendFunction3<Any?, Any?, Any?, Any?> { res, index, count ->
        (res as Resources).getString(R.string.watching_position, index, count)
    }
    val open = Invokable { onOpenSeries.invoke(it) }
    val opened = lists.firstOrNull { it.key == selection.label.value }
    if (opened != null) {
        val listFocus = remember { Deferred2() }
        BackHandler { selection.label.value = null }
        VodBrowseKt.VodBrowseHeader(
            fullList(opened), selection, LIST_TOP, "", ClickEvent("vod.browse.grid"), listFocus, cardKey, cardItem,
            progress, cardTitle, null, null, null, open, open, null, null, Composer.of(currentComposer), 0,
        )
        return
    }
    VodBrowseKt.VodBrowseRows(
        ArrayList(lists), selection, layout, "", resources.getString(R.string.category_series), cardKey, cardItem,
        progress, cardTitle, position, null, open, open, null, null, Composer.of(currentComposer), 0,
    )
}

/** The rows of [tab]: one per list of series it holds (a see-all cell past ROW_CARDS), else its own series. */
private fun tabLists(tab: TrackerEntry, resources: Resources): List<VodBrowseList> {
    val sections = tab.lists.filterIsInstance<MoviesListRow>()
    if (sections.isEmpty()) {
        return listOf(seriesList(tab.category.key, tab.displayName ?: tab.category.toString(), tab.series, tab.count, false, resources))
    }
    return sections.map { seriesList("${it.list.kind}:${it.list.id}", it.list.name, it.films, it.count, true, resources) }
}

private fun seriesList(
    key: String, title: String, series: PageLoader4, total: Int, capped: Boolean, resources: Resources,
): VodBrowseList {
    val count = NumberFormat.getIntegerInstance().format(total)
    val countText = resources.getQuantityString(R.plurals.search_series_count, total, count)
    val shown = if (capped) minOf(series.count, ROW_CARDS) else series.count
    return VodBrowseList(
        key, title, FilmCards(series), shown, shown < total, countText,
        resources.getString(R.string.movies_tab_count_spoken, title, countText),
        resources.getQuantityString(R.plurals.series_see_all_spoken, total, count),
    )
}

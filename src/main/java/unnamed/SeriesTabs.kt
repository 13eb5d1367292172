package unnamed

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.norverio.R
import java.time.Clock

/*
 * The series browse's tab screen, seriesTabs (TabPageContent's series page calls it; its body was lost), written from
 * that call as the film browse's filmTabs (FilmTabs.kt's VodTabs and VodTabRows draw both): the argument order and
 * types are the caller's.
 */

/**
 * The series browse of [state] (the series browse model's SeriesTabState): its tabs across the top (a tab focused or
 * pressed is [onSelectTab]'s), the top bar's [trailing] slot after them, and under them the PIN pad while a PIN prompt
 * is open ([onPinDigit], [onPinDelete]; up from the pad is [onPinCancel]) or else the selected tab's rows (one per
 * list of the tab, else its own series, whose focused card and shown cards go to [onFocus] and [onVisibleRange]); a
 * row's see-all opens its full list. A card pressed goes to [onOpenSeries] as its source and key (the series' page,
 * DispatchingLambda 8), long-pressed to [onHoldSeries] (the series' page with its title, through ClickHandler); the
 * menu key on a tab hands that tab's record on ([onTabRecord]), the remote's search key goes to [onSearch], as on the film
 * browse. The menu key on a card opens the series' menu as on the film browse (FilmTabs.VodCardMenu): remove from
 * continue watching on that tab ([onRemove]), hide ([onSeriesAction], its version key) and move ([onMoveChoices],
 * [onMove]). The other arguments are held as the caller hands them: no surviving line says how the screen used them (the
 * open and menu keys, the rail's options and the shell's parts, and the presence).
 */
@Suppress("UNUSED_PARAMETER")
fun seriesTabs(
    state: SeriesTabState, onSelectTab: Invokable, onFocus: Function2<Any?, Any?, Any?>, onOpenSeries: Invokable,
    onHoldSeries: Invokable, onCard: Invokable?, onTabRecord: Invokable, actionA: Supplier2<*>?, onOpen: Invokable?,
    actionB: Supplier2<*>?, clock: Clock, modifier: Combinable?, compact: Boolean, actionC: Supplier2<*>?,
    onSearch: Supplier2<*>?, onMenu: Supplier2<*>?, onVisibleRange: Invokable, items: List<*>?,
    onRemove: Function2<Any?, Any?, Any?>?, onSeriesAction: Invokable?, onMoveChoices: Function2<Any?, Any?, Any?>?,
    onMove: Function4<Any?, Any?, Any?, Any?, Any?>?, remoteControlled: Boolean, options: Options?,
    trailing: TopBarTrailingSlot?, onTopBarAction: Function2<Any?, Any?, Any?>?, onPinDigit: Invokable,
    onPinDelete: Supplier2<*>, onPinCancel: Supplier2<*>, presence: Any?, composer: Composer, changed: Int,
) = compose(composer) {
    val menu = if (onRemove != null && onSeriesAction != null) VodMenuActions(onRemove, onSeriesAction, onMoveChoices, onMove) else null
    SeriesTabs(state, onSelectTab, onFocus, onOpenSeries, onHoldSeries, onVisibleRange, (modifier ?: Modifier).then(searchKey(onSearch)), trailing,
        onPinDigit, onPinDelete, onPinCancel, onTabRecord, menu)
}

@Composable
private fun SeriesTabs(
    state: SeriesTabState, onSelectTab: Invokable, onFocus: Function2<Any?, Any?, Any?>, onOpenSeries: Invokable,
    onHoldSeries: Invokable, onVisibleRange: Invokable, modifier: Modifier, trailing: TopBarTrailingSlot?, onPinDigit: Invokable,
    onPinDelete: Supplier2<*>, onPinCancel: Supplier2<*>, onTabRecord: Invokable, menu: VodMenuActions?,
) {
    val tabs = state.rows.map { it as TrackerEntry }
    val tab = tabs.getOrNull(state.selectedRow)
    val resources = LocalContext.current.resources
    VodTabs(
        "series", tabs.map { seriesTabLabel(resources, it.name, it.category, it.displayName) }, state.selectedRow,
        state.pinPrompt, onSelectTab, modifier, trailing, onPinDigit, onPinDelete, onPinCancel,
        Invokable { index -> onTabRecord.invoke(tabs[index as Int]) },
    ) {
        if (tab != null && !tab.locked) {
            val lists = remember(tab) { tabLists(tab, resources) }
            val open = Invokable { series -> (series as Series).let { onOpenSeries.invoke(Pair3(it.sourceId, it.key)) } }
            val hold = Invokable { onHoldSeries.invoke(it) }
            val menuFor = remember(tab) { mutableStateOf<Series?>(null) }
            VodTabRows(
                tab.category.key, lists, if (tab.lists.isEmpty()) tab.series else null, { (it as Series).key }, onFocus,
                onVisibleRange, Invokable { series -> (series as Series).let { CardItem(it.title, it.year?.toString()) } },
                Invokable { null }, SuspendFunction2 { _, series -> (series as Series).title }, open, hold,
                resources.getString(R.string.category_series), if (menu != null) Invokable { menuFor.value = it as Series } else null,
            )
            val series = menuFor.value
            val scope = rememberCoroutineScope()
            if (series != null && menu != null) {
                VodCardMenu(series.key, series.title, series.year, series.countryCode, tab.category == ContinueSignal.INSTANCE,
                    tab.category.key, menu, scope, { menu.remove.invoke(series.sourceId, series.key) },
                    { menu.hide.invoke(series.versionKey) }) { menuFor.value = null }
            }
        }
    }
}

/** The rows of [tab]: one per list of series it holds (a see-all cell past ROW_CARDS), else its own series. */
private fun tabLists(tab: TrackerEntry, resources: Resources): List<VodBrowseList> {
    val sections = tab.lists.filterIsInstance<MoviesListRow>()
    if (sections.isEmpty()) {
        return listOf(seriesList(tab.category.key, seriesTabLabel(resources, tab.name, tab.category, tab.displayName), tab.series, tab.count, false, resources))
    }
    return sections.map { seriesList("${it.list.kind}:${it.list.id}", it.list.name, it.films, it.count, true, resources) }
}

private fun seriesList(
    key: String, title: String, series: PageLoader4, total: Int, capped: Boolean, resources: Resources,
): VodBrowseList =
    browseList(key, title, series, total, capped, resources, R.plurals.search_series_count, R.plurals.series_see_all_spoken)

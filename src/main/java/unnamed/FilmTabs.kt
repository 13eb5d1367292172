package unnamed

import android.content.res.Resources
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norverio.R
import java.text.NumberFormat
import java.time.Clock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A film of a browse row as the films screen shows it: the row item's fields, with its
 * watched fraction and remaining time worked out from position and duration.
 */
fun FilmBrowseItem.toMoviesFilm(): MoviesFilm =
    MoviesFilm(sourceId, key, versionKey, countryCode, title, year, progress(), positionMs, remainingMs(), durationMs, id, poster)

/*
 * The film browse's tab screen, filmTabs (TabPageContent kind 0 and its restart DelegatingAction kind 0 call it; its
 * body was lost), written from those calls. The argument order and types are the callers'; what each is comes from
 * what TabPageContent hands in (the view model's references, the page params).
 */

/** How many cards a section's row shows before its see-all cell (this build's choice). */
internal const val ROW_CARDS = 20

/** How many rows show at once below the tabs (this build's choice). */
private const val VISIBLE_ROWS = 3

/** Where a full list's grid starts under its breadcrumb, in dp (this build's choice). */
private const val LIST_TOP = 160f

/** VodBrowseRow composes the selected card and the six after it. */
private const val SHOWN_AFTER = 6

/**
 * The film browse of [state] (the browse model's MovieEntry): its film tabs across the top (a tab focused or pressed
 * is [onSelectTab]'s), the top bar's [trailing] slot after them, and under them the PIN pad while a PIN prompt is
 * open ([onPinDigit], [onPinDelete]; up from the pad is [onPinCancel]) or else the selected tab's rows: one row per
 * list of the tab, or, for a tab with no lists, its own films in one row whose focused card and shown cards go to
 * [onFocus] (index, film key) and [onVisibleRange]; a row's see-all opens its full list. A card pressed opens the film's page ([onOpenFilm], a MoviesFilm),
 * a long press opens it to play ([onPlayFilm]); the menu key on a tab hands that tab's record on ([onTabRecord]), the
 * remote's search key goes to [onSearch]. The menu key on a card opens the film's menu (TvAppUtils.renderHideMoveDialog):
 * remove from continue watching ([onRemove], for a film with a saved position), hide ([onFilmAction], its version key)
 * and move to another tab ([onMoveChoices] gives the tabs, [onMove] moves it). The other arguments are held as the
 * callers hand them: no surviving line says how the screen used them (the open and menu keys, the rail's options and
 * the shell's other parts, and the presence).
 */
@Suppress("UNUSED_PARAMETER")
fun filmTabs(
    state: MovieEntry, onSelectTab: Invokable, onFocus: Function2<Any?, Any?, Any?>, onOpenFilm: Invokable,
    onPlayFilm: Invokable, onCard: Invokable?, onTabRecord: Invokable, actionA: Supplier2<*>?, onOpen: Invokable?,
    actionB: Supplier2<*>?, clock: Clock, modifier: Combinable?, compact: Boolean, actionC: Supplier2<*>?,
    onSearch: Supplier2<*>?, onMenu: Supplier2<*>?, onVisibleRange: Invokable, items: List<*>?,
    onRemove: Function2<Any?, Any?, Any?>?, onFilmAction: Invokable?, onMoveChoices: Function2<Any?, Any?, Any?>?,
    onMove: Function4<Any?, Any?, Any?, Any?, Any?>?, remoteControlled: Boolean, options: Options?,
    trailing: TopBarTrailingSlot?, onTopBarAction: Function2<Any?, Any?, Any?>?, onPinDigit: Invokable,
    onPinDelete: Supplier2<*>, onPinCancel: Supplier2<*>, presence: Any?, composer: Composer, changed: Int,
) = compose(composer) {
    val menu = if (onRemove != null && onFilmAction != null) VodMenuActions(onRemove, onFilmAction, onMoveChoices, onMove) else null
    FilmTabs(state, onSelectTab, onFocus, onOpenFilm, onPlayFilm, onVisibleRange, (modifier ?: Modifier).then(searchKey(onSearch)), trailing,
        onPinDigit, onPinDelete, onPinCancel, onTabRecord, menu)
}

/** The film (series) menu's actions as the page hands them: remove from continue, hide, the move's choices and the move. */
internal class VodMenuActions(
    val remove: Function2<Any?, Any?, Any?>, val hide: Invokable, val moveChoices: Function2<Any?, Any?, Any?>?,
    val move: Function4<Any?, Any?, Any?, Any?, Any?>?,
)

/** The remote's search key on a VOD browse (the film and series browses') opens the search ([onSearch], the page params'). */
internal fun searchKey(onSearch: Supplier2<*>?): Modifier = Modifier.onPreviewKeyEvent { event ->
    val search = onSearch != null && event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SEARCH
    if (search && event.nativeKeyEvent.action == KeyEvent.ACTION_UP) onSearch!!.invoke()
    search
}

@Composable
private fun FilmTabs(
    state: MovieEntry, onSelectTab: Invokable, onFocus: Function2<Any?, Any?, Any?>, onOpenFilm: Invokable,
    onPlayFilm: Invokable, onVisibleRange: Invokable, modifier: Modifier, trailing: TopBarTrailingSlot?,
    onPinDigit: Invokable, onPinDelete: Supplier2<*>, onPinCancel: Supplier2<*>, onTabRecord: Invokable, menu: VodMenuActions?,
) {
    val tabs = state.rows.map { it as MoviesRow }
    val tab = tabs.getOrNull(state.selectedRow)
    val resources = LocalContext.current.resources
    VodTabs(
        "movies", tabs.map { filmTabLabel(resources, it.countryCode, it.id, it.displayName) }, state.selectedRow, state.pinPrompt, onSelectTab,
        modifier, trailing, onPinDigit, onPinDelete, onPinCancel, Invokable { index -> onTabRecord.invoke(tabs[index as Int]) },
    ) {
        if (tab != null && !tab.locked) TabRows(tab, onFocus, onOpenFilm, onPlayFilm, onVisibleRange, menu)
    }
}

/**
 * A VOD browse's tab screen (the film and series browses'): the tabs [names] across the top under [tag] (a tab focused
 * or pressed is [onSelectTab]'s; the menu key on a tab hands its index to [onTabMenu]), the top bar's [trailing] slot
 * after them, and under them the PIN pad while [prompt] is open ([onPinDigit], [onPinDelete]; up from the pad is
 * [onPinCancel]) or else [rows].
 */
@Composable
internal fun VodTabs(
    tag: String, names: List<String>, selectedRow: Int, prompt: PinEntryState?, onSelectTab: Invokable,
    modifier: Modifier, trailing: TopBarTrailingSlot?, onPinDigit: Invokable, onPinDelete: Supplier2<*>,
    onPinCancel: Supplier2<*>, onTabMenu: Invokable? = null, rows: @Composable () -> Unit,
) {
    Column(modifier.fillMaxSize().testTag("$tag.tabs")) {
        // Focus come in from the cards (by any arrow) lands on the selected tab, not on the nearest one, which would
        // choose another tab (as Home's tab row does).
        val selectedTab = remember { FocusRequester() }
        Row(Modifier.padding(start = 48.dp, top = 24.dp).focusProperties {
            onEnter = { if (requestedFocusDirection != FocusDirection.Enter) selectedTab.requestFocus() }
        }.focusGroup(), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            names.forEachIndexed { index, name ->
                val color = if (index == selectedRow) PlayerStrings.primaryColor else PlayerStrings.secondaryColor
                StyledText(
                    name, FontFamilies.bodyFamily.textStyle, color,
                    Modifier.testTag("$tag.tab.$index").then(if (index == selectedRow) Modifier.focusRequester(selectedTab) else Modifier)
                        .onFocusChanged { if (it.isFocused && index != selectedRow) onSelectTab.invoke(index) }
                        .onPreviewKeyEvent { event ->
                            val menu = onTabMenu != null && event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_MENU
                            if (menu && event.nativeKeyEvent.action == KeyEvent.ACTION_UP) onTabMenu!!.invoke(index)
                            menu
                        }
                        .clickable { onSelectTab.invoke(index) }.focusable(),
                    1, null,
                )
            }
            trailing?.content?.invoke(Composer.of(currentComposer), 0)
        }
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
            } else {
                rows()
            }
        }
    }
}

/** The selected tab's rows, drawn by VodBrowseKt.VodBrowseRows with a selection of their own per tab. */
@Composable
private fun TabRows(
    tab: MoviesRow, onFocus: Function2<Any?, Any?, Any?>, onOpenFilm: Invokable, onPlayFilm: Invokable,
    onVisibleRange: Invokable, menu: VodMenuActions?,
) {
    val resources = LocalContext.current.resources
    val lists = remember(tab) { tabLists(tab, resources) }
    val menuFor = remember(tab) { mutableStateOf<FilmBrowseItem?>(null) }
    VodTabRows(
        tab.id.key, lists, if (tab.lists.isEmpty()) tab.films else null, { (it as FilmBrowseItem).key }, onFocus,
        onVisibleRange, Invokable { film -> (film as FilmBrowseItem).let { CardItem(it.title, it.year?.toString()) } },
        Invokable { (it as FilmBrowseItem).toMoviesFilm().progress }, SuspendFunction2 { _, film -> (film as FilmBrowseItem).title },
        Invokable { onOpenFilm.invoke((it as FilmBrowseItem).toMoviesFilm()) },
        Invokable { onPlayFilm.invoke((it as FilmBrowseItem).toMoviesFilm()) }, resources.getString(R.string.movies_pane),
        if (menu != null) Invokable { menuFor.value = it as FilmBrowseItem } else null,
    )
    val film = menuFor.value
    // The move outlives the menu (it closes as the move starts): it runs in the rows' scope.
    val scope = rememberCoroutineScope()
    if (film != null && menu != null) {
        VodCardMenu(film.key, film.title, film.year, film.countryCode, (film.positionMs ?: 0L) > 0L, tab.id.key, menu, scope,
            { menu.remove.invoke(film.sourceId, film.versionKey) }, { menu.hide.invoke(film.versionKey) }) { menuFor.value = null }
    }
}

/**
 * The menu of the film or series [key] (the first commit's TvAppUtils.renderHideMoveDialog, a side panel): remove from
 * continue watching ([onRemove], when [removable]), hide once confirmed ([onHide]), and, once the tabs it can move to
 * are known, move from its tab (the one the choices name, else the browse's [tabKey]) into another (each named as the
 * phone's tab list names it, VodMovedList.resolveName), in [scope]. Each action closes the menu ([close]), as Back does.
 */
@Composable
internal fun VodCardMenu(
    key: String, title: String, year: Int?, country: String, removable: Boolean, tabKey: String, menu: VodMenuActions,
    scope: CoroutineScope, onRemove: () -> Unit, onHide: () -> Unit, close: () -> Unit,
) {
    val panel = remember(key) { Options(true) }
    val closing = remember(key) { Supplier2<Any?> { close() } }
    val remove = remember(key) { Supplier2<Any?> { onRemove(); close() } }
    val hide = remember(key) { Supplier2<Any?> { onHide(); close() } }
    val resources = LocalContext.current.resources
    val moves by produceState<MoveChoices?>(null, key) {
        val choices = menu.moveChoices ?: return@produceState
        val move = menu.move ?: return@produceState
        val response = suspendCoroutineUninterceptedOrReturn<Any?> { choices.invoke(key, it) } as VodResponse? ?: return@produceState
        val names = response.categoryNamesById.entries.associate { CategoryKeys.userCategoryKey(it.key) to it.value }
        val from = response.selectedTab?.key ?: tabKey
        val targets = response.tabs.filter { it.key != from && it.key != tabKey }
            .mapNotNull { target -> resolveName(resources, target.key, target, country, names)?.let { target.key to it } }
        value = MoveChoices(targets.map { it.second }, Invokable { index ->
            scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { move.invoke(key, targets[index as Int].first, from, it) } }
            close()
        })
    }
    TvAppUtils.renderHideMoveDialog(
        key, title, year?.toString() ?: "", title, removable,
        stringResource(R.string.menu_hide), remove, hide, closing, null, null, panel, true, moves,
        Composer.of(currentComposer), 0, 0, 0x600,
    )
}

/**
 * The rows [lists] of the tab [tabKey], drawn by VodBrowseKt.VodBrowseRows with a selection of their own per tab. A
 * tab without lists is one row of its own cards [own]: its focused card ([onFocus]: index, [itemKey]) and shown cards
 * ([onVisibleRange]) go to the browse model. A card pressed goes to [open], long-pressed to [play]; a row's see-all
 * opens its full list, closed by Back.
 */
@Composable
internal fun VodTabRows(
    tabKey: String, lists: List<VodBrowseList>, own: PageLoader4?, itemKey: (Any) -> String,
    onFocus: Function2<Any?, Any?, Any?>, onVisibleRange: Invokable, cardItem: Invokable, progress: Invokable,
    cardTitle: SuspendFunction2, open: Invokable, play: Invokable, seeAllLabel: String, onCardMenu: Invokable? = null,
) {
    val resources = LocalContext.current.resources
    @Suppress("UNCHECKED_CAST")
    val selection = rememberSaveable(tabKey, saver = IndexedSelection.SPEC as Saver<IndexedSelection, Any>) {
        IndexedSelection(lists.firstOrNull()?.key, 0, 0, 0, emptyMap<Any?, Any?>(), emptyMap<Any?, Any?>(), null, 0)
    }
    val scope = rememberCoroutineScope()
    val layout = remember(selection) { StateOwner(selection, lists, VISIBLE_ROWS, scope) }
    layout.groups = lists
    if (own != null && lists.isNotEmpty()) {
        val key = lists[0].key
        LaunchedEffect(selection, key) {
            snapshotFlow { selection.getCount(key) }.collect { column ->
                val card = own.get(column)
                if (card != null) onFocus.invoke(column, itemKey(card))
                onVisibleRange.invoke(column..minOf(column + SHOWN_AFTER, own.count - 1))
            }
        }
    }
    val cardKey = Invokable { itemKey(it!!) }
    val position = SuspendFunction3<Any?, Any?, Any?, Any?> { res, index, count ->
        (res as Resources).getString(R.string.watching_position, index, count)
    }
    // A row's see-all (LoadJob 27) opens its full list under the selection's label; Back closes it.
    val opened = lists.firstOrNull { it.key == selection.label.value }
    if (opened != null) {
        val listFocus = remember { Deferred2() }
        BackHandler { selection.label.value = null }
        VodBrowseKt.VodBrowseHeader(
            fullList(opened), selection, LIST_TOP, "", ClickEvent("vod.browse.grid"), listFocus, cardKey, cardItem,
            progress, cardTitle, null, null, null, open, play, null, null, Composer.of(currentComposer), 0,
        )
        return
    }
    // The selected card takes the focus once its cell has registered, as the rows show (the browse opens, or comes back
    // from the page its card opened, which the saved selection still names); a tab chosen since keeps it on the tabs.
    val shown by rememberUpdatedState(layout)
    LaunchedEffect(Unit) {
        while ((shown.selectedKey()?.let { shown.selection.cache[it] } as Deferred2?)?.requestFocus(7) != true) withFrameNanos { }
    }
    // The menu key on a card hands the selected row's selected card to [onCardMenu] (the film's menu).
    Box(Modifier.onPreviewKeyEvent { event ->
        val rowIndex = selection.findIndex(lists)
        val row = lists.getOrNull(rowIndex)
        val card = row?.items?.takeIf { selection.getCount(row.key) < row.cards }?.get(selection.getCount(row.key))
        val menu = onCardMenu != null && card != null && event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_MENU
        if (menu && event.nativeKeyEvent.action == KeyEvent.ACTION_UP) onCardMenu!!.invoke(card)
        menu
    }) {
        VodBrowseKt.VodBrowseRows(
            ArrayList(lists), selection, layout, "", seeAllLabel, cardKey, cardItem, progress,
            cardTitle, position, null, open, play, null, null, Composer.of(currentComposer), 0,
        )
    }
}

/** A row's full list: every film of it, with no see-all cell. */
private fun fullList(row: VodBrowseList): VodBrowseList = VodBrowseList(
    row.key, row.title, row.items, row.items.size(), false, row.countText, row.headingDescription, row.seeAllDescription,
)

/** The rows of [tab]: one per list of films it holds (a see-all cell past [ROW_CARDS]), else its own films. */
private fun tabLists(tab: MoviesRow, resources: Resources): List<VodBrowseList> {
    val sections = tab.lists.filterIsInstance<MoviesListRow>()
    if (sections.isEmpty()) {
        return listOf(browseList(tab.id.key, filmTabLabel(resources, tab.countryCode, tab.id, tab.displayName), tab.films, tab.count, false, resources))
    }
    return sections.map { browseList("${it.list.kind}:${it.list.id}", it.list.name, it.films, it.count, true, resources) }
}

/** One row of a film (or, with the series plurals, a series) tab: its cards, at most [ROW_CARDS] when [capped]. */
internal fun browseList(
    key: String, title: String, films: PageLoader4, total: Int, capped: Boolean, resources: Resources,
    countPlural: Int = R.plurals.movies_count, seeAllPlural: Int = R.plurals.movies_see_all_spoken,
): VodBrowseList {
    val count = NumberFormat.getIntegerInstance().format(total)
    val countText = resources.getQuantityString(countPlural, total, count)
    val shown = if (capped) minOf(films.count, ROW_CARDS) else films.count
    return VodBrowseList(
        key, title, FilmCards(films), shown, shown < total, countText,
        resources.getString(R.string.movies_tab_count_spoken, title, countText),
        resources.getQuantityString(seeAllPlural, total, count),
    )
}

/** A row's films as the row reads them: each card by position, loading its page when not there yet. */
internal class FilmCards(private val films: PageLoader4) : ChannelList2 {
    override fun size(): Int = films.count
    override fun keyAt(index: Int): Any? = films.keyAt(index)
    override fun get(index: Int): Any? = films.get(index)
}

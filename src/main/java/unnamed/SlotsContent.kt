package unnamed

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.norverio.MainActivity
import app.norverio.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * A mode graph's browse screen on its destination (ContentSlot2 hands it the browse; the class and its body were lost,
 * written from those calls). The film browse (ContentSlot2 kind 0): the entry's MoviesViewModel from the graph's
 * view-model factory (ComponentFactory case 6), its browse state drawn by the first commit's page (TabPageContent kind
 * 0 over the tab screen filmTabs); a card pressed goes to [first] (PlaybackEventSender 2: the film's page), a card
 * long-pressed to [second] (3). The series browse (any other kind, whose [second] is the series' open action
 * ClickHandler): the entry's SeriesViewModel (case 13) drawn by TabPageContent's series page (seriesTabs), with the
 * episode action [first] (DispatchingLambda 8). Either browse's model pauses and resumes with the entry's
 * lifecycle, and a tab's record (the menu key on a tab, kept by the page params) opens the offer to hide it through
 * the shell's hide-tab action [onAction] (ContentSlot2's: the film or the series one). The page params give the search (the search screen) and the top
 * bar's trailing slot (the flavour's) as Home's screen has them; their menu key and rail stay empty (no surviving line
 * says what the browse gave them), and the route restorer is kept as the caller hands it.
 */
class SlotsContent(
    @JvmField val first: kotlin.Function<*>,
    @JvmField val second: kotlin.Function<*>,
    @JvmField val navController: NavHostController,
    @JvmField val entry: NavBackStackEntry,
    @JvmField val onAction: SuspendFunction3<*, *, *, *>?,
    @JvmField val restorer: RouteRestorer,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) {
            val series = second is Function5<*, *, *, *, *, *>
            val viewModel = if (series) entryViewModel(SeriesViewModel::class.java) else entryViewModel(MoviesViewModel::class.java)
            val flow = if (viewModel is SeriesViewModel) viewModel.loadingFlow else (viewModel as MoviesViewModel).loadingFlow
            val state by flow.collectAsState()
            // The browse pauses while another screen covers it and resumes when it shows again (VodBrowseModel's
            // onPause/onResume: loads stop, PIN-opened rows close, and a resume rebuilds what changed meanwhile).
            val core = if (viewModel is SeriesViewModel) viewModel.viewModel else (viewModel as MoviesViewModel).viewModelCore
            LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { core.onPause() }
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { core.onResume() }
            val page = remember(viewModel) { TabPageContent(viewModel, first, second, null, null, null, if (series) 1 else 0) }
            // The page params as Home's screen has them: the search opens the search screen (as Home's rail's search
            // does), the top bar's trailing slot is the build flavour's (the sideload build's update chip).
            val onSearch = remember(navController) {
                Supplier2<Any?> { navController.navigate(SearchRouteSerializer.INSTANCE); UnitValue.INSTANCE }
            }
            var context = LocalContext.current
            while (context !is Activity && context is ContextWrapper) context = context.baseContext
            val trailing = (context as? MainActivity)?.flavorExtension?.topBarSlot(true, true, true, false, Composer.of(currentComposer), 0)
            val params = remember(trailing) { TabPageParams(null, onSearch, null, false, null, trailing, null) }
            Box {
                page.invoke(state, params, Composer.of(currentComposer), 0)
                val record = params.record.value
                if (record != null && onAction != null) {
                    // The offer names the tab as its tab screen does (VodTabsJob's labelling), else by its record.
                    val resources = LocalContext.current.resources
                    val label = core.binding.rows(state).firstNotNullOfOrNull { row ->
                        if (row is MoviesRow && row.countryCode == record.name && row.id.key == record.code) {
                            filmTabLabel(resources, row.countryCode, row.id, row.displayName)
                        } else if (row is TrackerEntry && row.name == record.name && row.category.code() == record.code) {
                            seriesTabLabel(resources, row.name, row.category, row.displayName)
                        } else {
                            null
                        }
                    } ?: record.label
                    val invalidate = {
                        if (viewModel is SeriesViewModel) viewModel.repository.invalidateCache()
                        else (viewModel as MoviesViewModel).repository.invalidateCache()
                    }
                    HideTabOffer(record, label, if (series) "series" else "movies", core, invalidate, onAction) { params.record.value = null }
                }
            }
        }
        return UnitValue.INSTANCE
    }
}

/**
 * The offer to hide the film or series tab whose record the tab screen handed (its menu key), named [label] and tagged
 * under [tag]: Hide hands the tab's country and key to the shell's hide-tab action [hide] and reloads the browse
 * [core]'s rows from the films or series table (whose cache [invalidate] drops); Cancel or Back drops the offer
 * ([close]).
 */
@Composable
private fun HideTabOffer(
    record: TabPageParams.TabRecord, label: String, tag: String, core: VodBrowseModel, invalidate: () -> Unit,
    hide: SuspendFunction3<*, *, *, *>, close: () -> Unit,
) {
    val first = remember { FocusRequester() }
    BackHandler(onBack = close)
    LaunchedEffect(record) { first.requestFocus() }
    val white = TextStyle(color = Color.White, fontSize = 20.sp)
    Column(Modifier.fillMaxSize().background(Color(0xE6000000)).padding(48.dp).testTag("$tag.tabHide")) {
        BasicText(stringResource(R.string.menu_hide_title, label), style = white)
        BasicText(stringResource(R.string.menu_hide_line), Modifier.padding(vertical = 8.dp), style = TextStyle(color = Color(0xFFB0B0B0), fontSize = 18.sp))
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            OfferAction(stringResource(R.string.menu_hide), "$tag.tabHide.hide", Modifier.focusRequester(first)) {
                close()
                @Suppress("UNCHECKED_CAST")
                val action = hide as SuspendFunction3<Any?, Any?, Any?, Any?>
                // On the model's scope: the offer leaves the screen at once, the hide goes on.
                core.scope.launch {
                    suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(record.name, record.code, it) }
                    // The rows are read again at once (the table observer's invalidation comes later).
                    invalidate()
                    core.refreshEvents.tryEmit(Unit)
                }
            }
            OfferAction(stringResource(R.string.menu_hide_cancel), "$tag.tabHide.cancel", Modifier, close)
        }
    }
}

@Composable
private fun OfferAction(label: String, tag: String, modifier: Modifier, onClick: () -> Unit) {
    BasicText(label, modifier.background(Color(0xFF2A2A2A)).testTag(tag).clickable(onClick = onClick).padding(16.dp),
        style = TextStyle(color = Color.White, fontSize = 20.sp))
}

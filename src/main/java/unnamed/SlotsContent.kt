package unnamed

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * A mode graph's browse screen on its destination (ContentSlot2 hands it the browse; the class and its body were lost,
 * written from those calls). The film browse (ContentSlot2 kind 0): the entry's MoviesViewModel from the graph's
 * view-model factory (ComponentFactory case 6), its browse state drawn by the first commit's page (TabPageContent kind
 * 0 over the tab screen filmTabs); a card pressed goes to [first] (PlaybackEventSender 2: the film's page), a card
 * long-pressed to [second] (3). The series browse (any other kind, whose [second] is the series' open action
 * ClickHandler): the entry's SeriesViewModel (case 13) drawn by TabPageContent's series page (seriesTabs), with the
 * episode action [first] (DispatchingLambda 8). The film browse's model pauses and resumes with the entry's lifecycle. The shell's page params hand nothing on (no surviving line says what
 * the browse gave the page's search, menu, rail or top bar), and the hide-tab action [onAction] and the route restorer
 * are kept as the caller hands them.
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
            val series = second is b63
            val viewModel = if (series) entryViewModel(SeriesViewModel::class.java) else entryViewModel(MoviesViewModel::class.java)
            val flow = if (viewModel is SeriesViewModel) viewModel.loadingFlow else (viewModel as MoviesViewModel).loadingFlow
            val state by flow.collectAsState()
            // The film browse pauses while another screen covers it and resumes when it shows again (VodBrowseModel's
            // onPause/onResume: loads stop, PIN-opened rows close, and a resume rebuilds what changed meanwhile).
            if (viewModel is MoviesViewModel) {
                LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { viewModel.viewModelCore.onPause() }
                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.viewModelCore.onResume() }
            }
            val page = remember(viewModel) { TabPageContent(viewModel, first, second, null, null, null, if (series) 1 else 0) }
            val params = remember { TabPageParams(null, null, null, false, null, null, null) }
            page.invoke(state, params, Composer.of(currentComposer), 0)
        }
        return UnitValue.INSTANCE
    }
}

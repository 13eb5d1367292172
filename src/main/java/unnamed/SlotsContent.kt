package unnamed

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * The film browse's screen on its destination (ContentSlot2 kind 0 hands it the browse; the class and its body were
 * lost, written from that call): the entry's MoviesViewModel from the graph's view-model factory (ComponentFactory
 * case 6), its browse state drawn by the first commit's page (TabPageContent kind 0 over the tab screen filmTabs). A
 * card pressed goes to [onOpen] (PlaybackEventSender 2: the film's page), a card long-pressed to [onPlay] (3). The
 * shell's page params hand nothing on (no surviving line says what the browse gave the page's search, menu, rail or
 * top bar), and the hide-tab action [onAction] and the route restorer are kept as the caller hands them.
 */
class SlotsContent(
    @JvmField val onOpen: SuspendFunction2,
    @JvmField val onPlay: SuspendFunction2,
    @JvmField val navController: NavHostController,
    @JvmField val entry: NavBackStackEntry,
    @JvmField val onAction: SuspendFunction3<*, *, *, *>?,
    @JvmField val restorer: RouteRestorer,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) {
            val viewModel = entryViewModel(MoviesViewModel::class.java)
            val state by viewModel.loadingFlow.collectAsState()
            val page = remember(viewModel) { TabPageContent(viewModel, onOpen, onPlay, null, null, null, 0) }
            val params = remember { TabPageParams(null, null, null, false, null, null, null) }
            page.invoke(state as MovieEntry, params, Composer.of(currentComposer), 0)
        }
        return UnitValue.INSTANCE
    }
}

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch

/**
 * The search route's content (the route's content and registration were lost): the entry's SearchViewModel (the
 * graph's case 12) with the first commit's content lambda, ScreenContent, over it. A channel chosen (its id and the
 * query) opens through the entry's SearchResultRepository (its category's list, ranked now) on the watching route; a
 * film chosen opens its page (FilmPageRoute), a series its page (ContentPageRoute), by its source and key; back leaves.
 * The menu opens the settings (About), as Home's menu key does. No Home state is handed on (the search has no notice of
 * its own) and no watching context (channels, query, channel, title): the search opens from Home's rail.
 */
class SearchRouteContent(@JvmField val navController: NavController) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return UnitValue.INSTANCE
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        val vm = entryViewModel(SearchViewModel::class.java)
        val opener = entryViewModel(SearchResultRepository::class.java)
        // collectAsState's holder is a MutableState (ScreenContent's field type); the screen only reads it.
        val state = vm.state.collectAsState() as MutableState<SearchState>
        val scope = rememberCoroutineScope()
        val options = remember { Options(false) }
        val favourites = remember { mutableStateOf(emptySet<String>()) }
        val refreshing = remember { mutableStateOf(false) }
        val onBack = remember(navController) { Supplier2<Any?> { navController.popBackStack(); UnitValue.INSTANCE } }
        val menu = remember(navController) { MenuState(Supplier2<Any?> { navController.navigate(AboutRouteSerializer.INSTANCE); UnitValue.INSTANCE }) }
        val onSelect = remember(navController, opener) {
            SuspendFunction2 { id, _ ->
                scope.launch {
                    val opened = opener.fetchResult(id as String, null) ?: return@launch
                    navController.navigate(WatchingRoute(id, opened.list.key(), opened.rankedAt))
                }
                UnitValue.INSTANCE
            }
        }
        val actions = remember(navController) {
            SuspendFunction3<Any?, Any?, Any?, Any?> { _, kind, match ->
                match as TitleMatch
                if (kind == ChannelKind.SERIES) navController.navigate(ContentPageRoute(match.sourceId, match.key, match.title))
                else navController.navigate(FilmPageRoute(match.sourceId, match.key))
                UnitValue.INSTANCE
            }
        }
        ScreenContent(vm, state, actions, onBack, onSelect, null, false, null, menu, emptyList<Any?>(), "", "", "",
            null, null, null, favourites, refreshing)
            .invoke(true, options, Composer.of(currentComposer), 0)
    }
}

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.norverio.R

/**
 * The country picker route's content (`CountryPickerRoute`, which Home's rail country entry opens; the route's content
 * and registration were lost): the entry's country picker view model (Job4, the graph's ComponentFactory case 0) with
 * the first commit's content lambda, CountryMenuContent, over it. A chosen country goes back to Home, which then shows
 * its tabs; back leaves the pick as it was.
 */
class CountryPickerRouteContent(@JvmField val navController: NavController) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content() {
        val vm = entryViewModel(Job4::class.java)
        val state = vm.state.collectAsState()
        val menuState = remember(state) { ObservableValue(state) }
        // Whether the picker has started reading the countries (DispatchTask4 27 sets it).
        val started = remember { ObservableValue(mutableStateOf(false)) }
        val options = remember { Options(false) }
        val nav = remember(navController) { NavActions(Invokable { route -> navController.navigate(route as Any); UnitValue.INSTANCE }) }
        val onChosen = remember(navController) { Invokable { navController.popBackStack(); UnitValue.INSTANCE } }
        val onBack = remember(navController) { Invokable { navController.popBackStack(); UnitValue.INSTANCE } }
        val onFocus = remember(vm) { Invokable { code -> vm.focus(code as String); UnitValue.INSTANCE } }
        val onCancelMenu = remember(vm) { Supplier2<Any?> { vm.closeMenu(); UnitValue.INSTANCE } }
        val title = stringResource(R.string.home_country_spoken, state.value.countries.firstOrNull { it.code == state.value.picked }?.name ?: "")
        CountryMenuContent(vm, onChosen, nav, null, null, null, title, onCancelMenu, onBack, onFocus, menuState, started)
            .invoke(true, options, Composer.of(currentComposer), 0)
    }
}

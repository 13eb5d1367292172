package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import java.time.Clock
import androidx.navigation.toRoute

/**
 * The film player route's content (its lambda was lost): the entry's VodPlayerViewModel, built by the graph's
 * view-model factory, plays the route's film (startPlayback, from its start when the route says so), and the first
 * commit's screen draws it (VodPlayerScreens.VodPlayerRoute: the video, the overlay with the title and progress, the
 * keys and panels). Back, and the overlay's way to the film's page, go back to the page the player was opened from (the
 * film's page, its only opener).
 */
class FilmPlayerRouteContent(private val navController: NavHostController) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val backStackEntry = entry as NavBackStackEntry
        val route = backStackEntry.toRoute<ToggleRoute>()
        compose(Composer.of(composer)) { Content(backStackEntry, route) }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content(entry: NavBackStackEntry, r: ToggleRoute) {
        val wrapper = Composer.of(currentComposer)
        val vm = FactoryResolver.viewModel(ReflectionHolder.helper.kotlinClass(VodPlayerViewModel::class.java), entry,
            FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(entry), wrapper), CommonUtils2.getStrokeOrDefault(entry),
            wrapper) as VodPlayerViewModel
        LaunchedEffect(vm, r) { vm.startPlayback(r.sourceId, r.filmKey, r.fromStart, false) }
        val back = remember(navController) { Supplier2 { navController.popBackStack(); UnitValue.INSTANCE } }
        VodPlayerScreens.VodPlayerRoute(vm, back, Clock.systemDefaultZone(), IdentityModifier.INSTANCE, true, back,
            Composer.of(currentComposer), 0)
    }
}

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
 * The episode player route's content (its lambda was lost): the entry's EpisodePlayerViewModel, built by the graph's
 * view-model factory, plays the route's episode (playEpisode with the route's arguments), and the first commit's screen
 * draws it (SeriesPlayerComposables.PlayerSaveSection: the video, the overlay with the series, the episode's code and
 * title and the progress, the keys and panels, the next episode's offer). Back, and the overlay's way to the episodes, go
 * back to the page the player was opened from (the series page, its only opener).
 */
class EpisodePlayerRouteContent(private val navController: NavHostController) : ChannelSource {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val backStackEntry = entry as NavBackStackEntry
        val route = backStackEntry.toRoute<EpisodePlayerRoute>()
        compose(Composer.of(composer)) { Content(backStackEntry, route) }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content(entry: NavBackStackEntry, r: EpisodePlayerRoute) {
        val wrapper = Composer.of(currentComposer)
        val vm = FactoryResolver.viewModel(ReflectionHolder.helper.kotlinClass(EpisodePlayerViewModel::class.java), entry,
            FactoryResolver.resolve(CommonUtils2.getPaintOrDefault(entry), wrapper), CommonUtils2.getStrokeOrDefault(entry),
            wrapper) as EpisodePlayerViewModel
        LaunchedEffect(vm, r) { vm.playEpisode(r.sourceId, r.seriesKey, r.episodeKey, r.season, r.number, r.fromStart, false) }
        val back = remember(navController) { Supplier2 { navController.popBackStack(); UnitValue.INSTANCE } }
        SeriesPlayerComposables.PlayerSaveSection(vm, back, Clock.systemDefaultZone(), IdentityModifier.INSTANCE, true, back,
            Composer.of(currentComposer), 0)
    }
}

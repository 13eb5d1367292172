package unnamed

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavController
import java.time.ZoneId

/**
 * Home's guide, the overlay Home draws in GUIDE mode (HomeScreenSections.homeScreen; the shell built it in the lost
 * body of AppNavHost.PopupDialogContent and MainScreenContent2 kind 0 hands it to the Home content): the entry's
 * PlaybackViewModel, from the graph's view-model factory, opens the guide on the shown tab's line-up at the tab's
 * time, and GuideTimelineKt.GuideScreen draws its state. Choosing a programme plays its channel or its catch-up
 * ([chosenRoute]): the selected row's channel opens on the watching route in the tab's list, as Home's channel action
 * does.
 */
class GuideHost(@JvmField val navController: NavController) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content() {
        val home = entryViewModel(HomeViewModel::class.java)
        val guide = entryViewModel(PlaybackViewModel::class.java)
        val homeState by home.uiState.collectAsState()
        val ui = homeState as HomeUiState
        val tab = ui.tabs.getOrNull(ui.selectedTab) as ChannelEntry? ?: return
        val time = tab.config?.timeOverride ?: tab.fallbackTime
        LaunchedEffect(guide, tab.channelList, time) { guide.openGuide(tab.channelList, time, null, PlaybackOrigin.FROM_HOME) }
        val state by guide.state.collectAsState()
        val context = LocalContext.current
        val locale = LocalConfiguration.current.locales[0]
        val formatter = remember(context, locale) {
            SpokenGuideFormatter(context.resources, ZoneId.systemDefault(), DateFormat.is24HourFormat(context), locale)
        }
        val focus = remember { Deferred2() }
        val fontScale = LocalDensity.current.fontScale
        val onClick = remember(state, tab, fontScale) {
            Supplier2 {
                chosenRoute(state, tab.channelList, time, fontScale)?.let { navController.navigate(it) }
                UnitValue.INSTANCE
            }
        }
        // The grid draws rows: until the line-up's first page has loaded there is none.
        if (state.channels.size() == 0) return
        GuideTimelineKt.GuideScreen(state, formatter, focus, onClick, IdentityModifier.INSTANCE, Composer.of(currentComposer), 0)
    }

    companion object {
        /**
         * Where choosing the guide's programme in [state] goes, in [list] ranked at [rankedAt]: an archived programme
         * under the cursor plays from the archive (PlayCatchup: the watching route with the programme's times and
         * title); otherwise OK's action (CursorUtils.resolveAction) plays the channel live, or nothing on a programme
         * that can't be played (still to come, or over without catch-up).
         */
        @JvmStatic
        fun chosenRoute(state: ChannelUiState, list: ChannelList, rankedAt: Long, fontScale: Float): WatchingRoute? {
            val row = state.channels.takeIf { state.selectedIndex in 0 until it.size() }?.get(state.selectedIndex)
                as? GuideChannel ?: return null
            val cell = CursorUtils.findCell(state, fontScale)
            if (cell != null && cell.state == Tense.ARCHIVED) {
                val catchup = PlayCatchup(row.key, list, rankedAt, cell.programme)
                val programme = catchup.programme
                return WatchingRoute(catchup.channelKey, catchup.listKey.key(), catchup.rankedAt,
                    programme.start.toEpochMilli(), programme.end.toEpochMilli(), programme.title)
            }
            return if (CursorUtils.resolveAction(state, fontScale) == NoAction) null
            else WatchingRoute(row.key, list.key(), rankedAt)
        }
    }
}

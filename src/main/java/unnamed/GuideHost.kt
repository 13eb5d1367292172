package unnamed

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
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
 * ([chosenRoute]): the selected row's channel opens on the watching route in the list of the tab's guide that holds it
 * (a category tab's guide shows every category of its country), ranked at the tab's time, as Home's channel action does.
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
        val focus = LocalGuideFocus.current ?: remember { Deferred2() }
        val fontScale = LocalDensity.current.fontScale
        val onClick = remember(state, tab, fontScale) {
            Supplier2 {
                // A category tab's guide runs through each category of its country (ContentRepository.open): the row
                // plays in its own category's list (its segment), the one the zap finds the channel in.
                val rows = guide.pagingSource as? SegmentedSource
                val list = rows?.segments?.getOrNull(rows.findSegment(state.selectedIndex))?.repository ?: tab.channelList
                chosenRoute(state, list, time, fontScale)?.let { navController.navigate(it) }
                UnitValue.INSTANCE
            }
        }
        // The remote's keys (KeyEventHandler3) move the guide's cursor: up/down a row and the skip keys by the row
        // steps, left/right over the row's programmes (TimeSlotAdjuster); OK chooses (a short press; a held OK and the
        // menu key would open the channel's options, whose owner was lost, as were the key-hint, held-key and guide-key
        // actions: they do nothing here); up off the first row leaves the guide upwards, to Home's tabs.
        val selected = remember { mutableStateOf(state) }
        selected.value = state
        val choose = remember { mutableStateOf<Any>(onClick) }
        choose.value = onClick
        val focusManager = LocalFocusManager.current
        val keys = remember(guide, fontScale) {
            val nothing = mutableStateOf<Any>(Supplier2 { UnitValue.INSTANCE })
            val ignored = mutableStateOf<Any>(Invokable { UnitValue.INSTANCE })
            KeyEventHandler3(nothing, ignored, selected,
                mutableStateOf<Any>(Supplier2 { focusManager.moveFocus(FocusDirection.Up); UnitValue.INSTANCE }),
                mutableStateOf<Any>(TimeSlotAdjuster(guide, fontScale, 0)), mutableStateOf<Any>(TimeSlotAdjuster(guide, fontScale, 2)),
                mutableStateOf<Any>(TimeSlotAdjuster(guide, fontScale, 1)), nothing, mutableStateOf<Any>(false),
                mutableStateOf<Any>(false), ignored, choose)
        }
        // The grid draws rows: until the line-up's first page has loaded there is none.
        if (state.channels.size() == 0) return
        // The guide takes focus as it opens, so that the keys reach it.
        val hostFocus = remember { FocusRequester() }
        LaunchedEffect(hostFocus) { hostFocus.requestFocus() }
        // GuideScreen draws on its own root modifier, so the keys are taken around it.
        Box(Modifier.focusRequester(hostFocus).onPreviewKeyEvent { keys.invoke(it) as Boolean }.focusable()) {
            GuideTimelineKt.GuideScreen(state, formatter, focus, onClick, IdentityModifier.INSTANCE, Composer.of(currentComposer), 0)
            // The preview card of the channel and programme under the cursor; the full-guide content it holds while
            // playback is stopped or paused has no body in the code: it draws nothing.
            val fullGuide = remember { DisplayCallback(0, false, { _: Any?, _: Any? -> UnitValue.INSTANCE }) }
            GuidePreviewKt.GuidePreview(state, formatter, fullGuide, IdentityModifier.INSTANCE, Composer.of(currentComposer), 0)
        }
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

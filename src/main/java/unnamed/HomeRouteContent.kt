package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import java.util.Locale
import androidx.compose.ui.unit.dp
import app.norverio.MainActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Home route's content (MainScreenContent2's Home destination): the Home view model of the route's entry, built
 * by the activity's view-model factory (the graph's, as for the other routes), its state as the Home page
 * (BrowseLabelMapper.buildPage) on the Home screen (HomeScreenUtils.homeScreen). A tab chosen becomes the selected
 * one, a mode chosen on the rail the shown mode; a channel chosen goes to [action] with the shown tab's list entry
 * (ChannelEntry: its list and the time it was ranked at).
 * A held OK or the menu key on a tile opens the channel menu (ChannelMenuPanel) on its channel: favourite add or remove
 * and hide, through the Home view model's references; each leaves its done line.
 * [overlay] is drawn over the Home content, and the playlist's expiry heads-up (HomeViewModel.headsUp) over both.
 */
class HomeRouteContent(
    @JvmField val overlay: DisplayCallback?,
    @JvmField val navController: NavController,
    @JvmField val action: SuspendFunction3<Any?, Any?, Any?, Any?>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(Composer.of(composer)) { Content() }
        return UnitValue.INSTANCE
    }

    @Composable
    private fun Content() {
        val vm = homeViewModel()
        val state by vm.uiState.collectAsState()
        val ui = state as HomeUiState
        val country = ui.country ?: return
        val context = LocalContext.current
        val localized = rememberLocalizedResources()
        val mapper = remember(localized) { BrowseLabelMapper(localized.resources, localized.locale) }
        // The trial pill's days (ItemList2.trialDaysLeft): those left of a running trial, from the activity's billing
        // as the root screen reads its entitlement (MainScreenContent3); none outside a trial.
        val entitlement = ((context.activity() as? MainActivity)?.billing as? SubscriptionManager)?.state?.collectAsState()?.value
        val trialDays = when (entitlement) {
            is ActiveEntitlement -> entitlement.daysLeft
            is ExpiringEntitlement -> entitlement.daysLeft
            else -> null
        }
        val page = mapper.buildPage(country, ui, vm.clock, vm.tileGuide, trialDays)
        val scope = rememberCoroutineScope()
        val onTabChange = remember(vm) { Invokable { index -> selectTab(vm, index as Int) } }
        // The screen's fifth handler is a tile's focus (OpenNowLambda: the index and the channel), its sixth a tile's
        // tap (the card's click: the channel).
        val onChannelFocus = remember(vm) {
            object : SuspendFunction2 {
                override fun invoke(index: Any?, channel: Any?): Any? {
                    focusChannel(vm, index)
                    return UnitValue.INSTANCE
                }
            }
        }
        val onChannelClick = remember(vm) {
            Invokable { channel ->
                val play = action ?: return@Invokable UnitValue.INSTANCE
                val home = vm.uiState.value as HomeUiState
                val tab = home.tabs.getOrNull(home.selectedTab) as ChannelEntry? ?: return@Invokable UnitValue.INSTANCE
                scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { play.invoke(tab, channel, it) } }
                UnitValue.INSTANCE
            }
        }
        // The rail's films and series open their graphs (the navigation local's ObservableHandler kind 0); the other
        // modes are Home's own.
        val returnFocus = RouteKeys.KEY_BYTE_17.local.current as ReturnFocusState?
        val onModeChange = remember(vm, returnFocus) {
            Invokable { mode ->
                if ((mode == Mode.MOVIES || mode == Mode.SERIES) && returnFocus != null) returnFocus.onModeSelected.invoke(mode)
                else vm.setMode(mode as Mode)
                UnitValue.INSTANCE
            }
        }
        val none = remember { Supplier2<Any?> { UnitValue.INSTANCE } }
        // The rail's settings item opens About, the one settings-side screen the first commit's graph names.
        val onSettings = remember(navController) { Supplier2<Any?> { navController.navigate(AboutRouteSerializer.INSTANCE); UnitValue.INSTANCE } }
        // The rail's search item opens the search.
        val onSearch = remember(navController) { Supplier2<Any?> { navController.navigate(SearchRouteSerializer.INSTANCE); UnitValue.INSTANCE } }
        // The rail's country entry opens the country picker.
        val onCountry = remember(navController) { Supplier2<Any?> { navController.navigate(EmptySerializer.INSTANCE); UnitValue.INSTANCE } }
        // The rail's phone entry opens the manage route (ChannelStepTask 0), where the phone manages the sources.
        val onPhone = remember(navController) { ChannelStepTask(navController, 0) }
        val ignore = remember { Invokable { UnitValue.INSTANCE } }
        // The channel menu: a held OK or the menu key on a tile opens it on the tile's channel, over the Home
        // view model's favourite and hide references (ReferenceInvoker 18 to 20); no Home line binds a move. Its closing
        // moves the screen's tiles token, which sends the focus back to the tiles.
        val menuFor = remember { mutableStateOf<HomeChannel?>(null) }
        val menuOpen = remember { mutableStateOf(false) }
        val menuDone = remember { mutableStateOf<Any?>(null) }
        val menuCounter = remember { Counter(0) }
        val menuClosed = remember { Counter(0) }
        LaunchedEffect(menuOpen.value) { if (!menuOpen.value && menuFor.value != null) menuClosed.h(menuClosed.g() + 1) }
        val onChannelMenu = remember { Invokable { channel -> menuFor.value = channel as HomeChannel; menuOpen.value = true; UnitValue.INSTANCE } }
        val menuActions = remember(vm) { listOf(ReferenceInvoker(vm, 18.toByte()), ReferenceInvoker(vm, 19.toByte()), ReferenceInvoker(vm, 20.toByte())) }
        // The PIN pad's keys (and the remote's digits and delete key): a digit typed, the last one taken off.
        val onPinDigit = remember(vm) { Invokable { digit -> vm.enterPinDigit(digit as Int); UnitValue.INSTANCE } }
        val onPinDelete = remember(vm) {
            val delete = DispatchTask(0, vm, HomeViewModel::class.java, "deletePinDigit", "deletePinDigit()V", 0, 19)
            Supplier2<Any?> { delete.invoke() }
        }
        val options = VerticalHelper.rememberOptions(0, Composer.of(currentComposer), false)
        // The guide's focus requester (the navigation's rail item): the overlay's cell under the cursor takes it, so
        // that focus entering Home in GUIDE mode goes back to the guide.
        val preview = remember { Deferred2() }
        // The top bar's trailing slot is the build flavour's (the sideload build's update chip), as MainActivity holds it.
        val flavour = (context.activity() as? app.norverio.MainActivity)?.flavorExtension
        val trailing = flavour?.topBarSlot(true, true, true, false, Composer.of(currentComposer), 0)
        val headsUp by vm.headsUp.collectAsState()
        // The root shell (MainScreenContent.MainScreen) around Home: Home hands its rail to the shell's host through
        // LocalPlayerState and draws only its content; the shell draws the rail, with the multi-view entry while the
        // active source has a saved layout, which opens the multi-view route.
        val player = remember { PlayerState() }
        val onMulti = remember(navController) { Supplier2<Any?> { navController.navigate(MultiScreenRouteSerializer.INSTANCE); UnitValue.INSTANCE } }
        val home: (Any?, Any?) -> Any? = { composer, _ ->
            HomeScreenUtils.homeScreen(
                page, ui.selectedTab, ui.focusedChannel, onTabChange, onChannelFocus, onChannelClick, onSearch, onChannelMenu, ignore, onSettings,
                IdentityModifier.INSTANCE, true, null, none, onPhone, 0, onCountry, false, false, options, null, ui.selectedMode, onModeChange,
                ui.tileFocusRequest, preview, overlay, true, 0, menuClosed.g(), 0, false, none, none, onPinDigit, onPinDelete, null, 0, trailing, null,
                composer as Composer, 0, 0, 0, 0,
            )
            UnitValue.INSTANCE
        }
        CompositionLocalProvider(LocalGuideFocus provides preview, BrowseShellKt.LocalPlayerState.local provides player) {
            Box {
                MainScreenContent.MainScreen(player, true, onMulti, DisplayCallback.remember(-1863772370, home, Composer.of(currentComposer)),
                    Composer.of(currentComposer), 0)
                val channel = menuFor.value
                if (menuOpen.value && channel != null) {
                    BackHandler { menuOpen.value = false }
                    val favourites = (ui.tabs.getOrNull(ui.selectedTab) as ChannelEntry?)?.isFavourites == true
                    Box(Modifier.align(Alignment.CenterEnd).padding(48.dp)) {
                        ChannelMenuPanel(channel, favourites, menuActions[0], menuActions[1], menuActions[2], null, null, scope,
                            menuOpen, menuDone, menuCounter, null)
                    }
                }
                (menuDone.value as WatchingMenuDone?)?.let { WatchingMenuDoneLine(it, Modifier.align(Alignment.TopCenter).padding(24.dp)) }
                // Home's done chip (the navigation local MainScreenContent2 provides), until it is handled.
                HomeDoneChip(RouteKeys.KEY_BYTE_15.local.current as PatternRequest)
                // The playlist's expiry heads-up, until it is dismissed; an ended playlist gets none (Home's notice tells it).
                val heads = headsUp
                if (heads != null && heads.status != PlaylistHeadsNow) {
                    HeadsUpBanner(playlistHeadsUpText(heads.status), heads.key, HEADS_UP_MS) { vm.headsUp.value = null }
                }
            }
        }
    }

    /** The entry's Home view model, from the activity's view-model factory (the graph's). */
    @Composable
    private fun homeViewModel(): HomeViewModel = entryViewModel(HomeViewModel::class.java)

    private companion object {
        /** The copy mask that takes only the selected tab from the arguments (HomeUiState.copy). */
        const val KEEP_ALL_BUT_SELECTED_TAB = 131067
        const val KEEP_ALL_BUT_FOCUSED_CHANNEL = 131063

        /** How long the heads-up banner shows (ComposeUtils.kt's call). */
        const val HEADS_UP_MS = 2500L

        fun selectTab(vm: HomeViewModel, index: Int): Any? {
            vm.uiState.update {
                HomeUiState.`copy$default`(it as HomeUiState, null, index, 0, null, 0, null, null, false, null, 0, KEEP_ALL_BUT_SELECTED_TAB)
            }
            return UnitValue.INSTANCE
        }

        fun focusChannel(vm: HomeViewModel, index: Any?) {
            if (index !is Int) return
            vm.uiState.update {
                HomeUiState.`copy$default`(it as HomeUiState, null, 0, index, null, 0, null, null, false, null, 0, KEEP_ALL_BUT_FOCUSED_CHANNEL)
            }
        }
    }
}

/** The resources and first locale of the current configuration (the app's chosen language), kept until it changes. */
@Composable
fun rememberLocalizedResources(): LocalizedResources {
    val configuration = LocalConfiguration.current
    val resources = LocalContext.current.resources
    return remember(configuration, resources) {
        // The first configured locale is used, with Locale.ROOT when there is none. The value is
        // rebuilt only when the configuration or resources change.
        LocalizedResources(resources, configuration.locales[0] ?: Locale.ROOT)
    }
}

/** Home's guide focus requester, for the guide overlay that Home draws. */
val LocalGuideFocus = staticCompositionLocalOf<Deferred2?> { null }

/** The route entry's view model of [type], from the activity's view-model factory (the graph's). */
@Composable
fun <T : ViewModel> entryViewModel(type: Class<T>): T {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    val activity = LocalContext.current.activity() as ComponentActivity
    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    return viewModel(type, owner, null, activity.defaultViewModelProviderFactory, extras)
}

private fun Context.activity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.activity()
    else -> error("The route runs in an activity")
}

package unnamed

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Favourites and hiding from Home: a held OK on a tile opens the channel menu, whose favourite and hide (the Home view model's
 * ReferenceInvoker 18 to 20) store the choice, and Home follows it: a hidden channel leaves the tiles, a favourite joins
 * Home's favourites tab and leaves it again when taken off there.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMenuActionsTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val local = "http://127.0.0.1:${server.address.port}"
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\n$local/ard.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ZDF\n$local/zdf.ts\n"
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun shows(activity: MainActivity, name: String) = nodes(activity).any { text(it) == name }

    private fun tagged(activity: MainActivity, tag: String) = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Holds OK on the tile of [channel] (when given), which opens the channel menu, and chooses the entry [entry]. */
    private fun menu(activity: MainActivity, channel: String?, entry: String) {
        if (channel != null) {
            var tile: SemanticsNode? = nodes(activity).first { text(it) == channel }
            while (tile != null && tile.config.getOrNull(SemanticsActions.OnLongClick) == null) tile = tile.parent
            tile!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        }
        awaitUntil({ "the menu offers $entry" }, root = composeRoot(activity)) { tagged(activity, entry) != null }
        click(tagged(activity, entry)!!)
    }

    /** The view models of Home's navigation entry, from its view-model store (kept in the activity's store). */
    @Suppress("RestrictedApi")
    private fun homeEntryModels(activity: MainActivity): List<Any?> {
        val stores = activity.viewModelStore.keys().map { activity.viewModelStore[it] }.flatMap { holder ->
            holder!!.javaClass.declaredFields.filter { Map::class.java.isAssignableFrom(it.type) }
                .flatMap { (it.apply { isAccessible = true }.get(holder) as Map<*, *>).values }
        }.filterIsInstance<ViewModelStore>()
        return stores.map { store -> store.keys().map { store[it] } }.single { models -> models.any { it is HomeViewModel } }
    }

    private fun homeViewModel(activity: MainActivity): HomeViewModel = homeEntryModels(activity).filterIsInstance<HomeViewModel>().single()

    /** The saved state of Home's navigation entry: the handle of the entry's own view model beside Home's. */
    private fun homeSavedState(activity: MainActivity): SavedStateHandle {
        val kept = homeEntryModels(activity).single { it!!.javaClass.simpleName == "SavedStateViewModel" }!!
        return kept.javaClass.getDeclaredField("handle").apply { isAccessible = true }.get(kept) as SavedStateHandle
    }

    private fun favourites(home: HomeViewModel): ChannelEntry =
        (home.uiState.value as HomeUiState).tabs.map { it as ChannelEntry }.single { it.isFavourites }

    @Test
    fun hidingAndFavouritingFromHomeChangeWhatHomeShows() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ARD and ZDF" }, root = composeRoot(activity)) { shows(activity, "ARD") && shows(activity, "ZDF") }
        val home = homeViewModel(activity)

        menu(activity, "ARD", "watching.menu.hide")
        menu(activity, null, "watching.menu.hide.confirm")
        awaitUntil({ "ARD is hidden" }, root = composeRoot(activity)) { !shows(activity, "ARD") && shows(activity, "ZDF") }
        assertEquals("ARD hidden", text(tagged(activity, "watching.menu.done")!!))

        menu(activity, "ZDF", "watching.menu.favourite")
        awaitUntil({ "the favourites tab holds ZDF" }, root = composeRoot(activity)) { favourites(home).number == 1 }
        val selected = { (home.uiState.value as HomeUiState).selectedTab }
        // One click chooses the tab: the focus that Home sends back to its tabs lands on the chosen one.
        click(nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "railTopBar.tab.1" })
        awaitUntil({ "the favourites tab is chosen: ${selected()}" }, root = composeRoot(activity)) {
            selected() == 1 && shows(activity, "ZDF")
        }
        menu(activity, "ZDF", "watching.menu.favourite")
        awaitUntil({ "the favourites tab is empty" }, root = composeRoot(activity)) { favourites(home).number == 0 }
        assertEquals("ZDF removed from favourites", text(tagged(activity, "watching.menu.done")!!))
    }

    /**
     * A favourite on Home with keys alone: the menu key on the focused tile opens the channel menu, OK on its first entry adds
     * the channel to the favourites and the menu closes with the focus back on the tile; Up and Right reach the
     * favourites tab, OK there shows its tile, Up and Down leave it and come back to it, and the menu key and OK on it
     * take the channel off again.
     */
    @Test
    fun afterTheMenuTheFocusIsBackOnTheTileAndKeysReachTheFavourites() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val root = composeRoot(activity)
        awaitUntil({ "Home opens on its first tile: ${focusedTags(activity)}" }, root = root) { "home.tile.ard" in focusedTags(activity) }
        val home = homeViewModel(activity)
        key(activity, KeyEvent.KEYCODE_MENU)
        awaitUntil({ "the menu's first entry takes focus: ${focusedTags(activity)}" }, root = root) { "watching.menu.favourite" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil({ "the favourite is stored and the tile holds focus again: ${focusedTags(activity)}" }, root = root) {
            favourites(home).number == 1 && tagged(activity, "watching.menu") == null && "home.tile.ard" in focusedTags(activity)
        }
        key(activity, KeyEvent.KEYCODE_DPAD_UP)
        awaitUntil({ "Up goes to the tabs: ${focusedTags(activity)}" }, root = root) { "railTopBar.tab.0" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        awaitUntil({ "Right reaches the favourites tab: ${focusedTags(activity)}" }, root = root) { "railTopBar.tab.1" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil({ "the favourites tab shows and its tile takes focus: ${focusedTags(activity)}" }, root = root) {
            (home.uiState.value as HomeUiState).selectedTab == 1 && "home.tile.ard" in focusedTags(activity)
        }
        upToHomeTabs(activity)
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        awaitUntil({ "Down goes back to the tile: ${focusedTags(activity)}" }, root = root) { "home.tile.ard" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_MENU)
        awaitUntil({ "the menu offers the removal: ${focusedTags(activity)}" }, root = root) { "watching.menu.favourite" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil({ "the favourites tab is empty" }, root = root) { favourites(home).number == 0 }
        assertEquals("ARD removed from favourites", text(tagged(activity, "watching.menu.done")!!))
    }

    /**
     * Home and its channel menu on a TV-sized screen (the start command's): Down walks the tiles, also after the tile's menu closed
     * with Back (a tile taking focus left the grid under its key, which rebuilt it without the focus before).
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun downWalksTheTilesOnATvSizedScreen() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val root = composeRoot(activity)
        awaitUntil({ "Home opens on its first tile: ${focusedTags(activity)}" }, root = root) { "home.tile.ard" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        awaitUntil({ "Down reaches the second tile: ${focusedTags(activity)}" }, root = root) { "home.tile.zdf" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_DPAD_UP)
        awaitUntil({ "Up goes back to the first tile: ${focusedTags(activity)}" }, root = root) { "home.tile.ard" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_MENU)
        awaitUntil({ "the menu opens: ${focusedTags(activity)}" }, root = root) { "watching.menu.favourite" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_BACK)
        awaitUntil({ "the menu closes onto the tile: ${focusedTags(activity)}" }, root = root) {
            tagged(activity, "watching.menu") == null && "home.tile.ard" in focusedTags(activity)
        }
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        awaitUntil({ "Down reaches the second tile again: ${focusedTags(activity)}" }, root = root) { "home.tile.zdf" in focusedTags(activity) }
    }

    /**
     * Home with keys alone: Back on the focused tile stops at Home's pane (the focus exit), which hands the focus on to
     * the part the navigation's scope names, the tile, and the app stays; Up then moves it onto the tabs.
     */
    @Test
    fun backOnAFocusedTileLeavesTheFocusOnTheTile() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val root = composeRoot(activity)
        awaitUntil({ "Home opens on its first tile: ${focusedTags(activity)}" }, root = root) { "home.tile.ard" in focusedTags(activity) }
        key(activity, KeyEvent.KEYCODE_BACK)
        awaitUntil({ "the tile holds focus after Back: ${focusedTags(activity)}" }, root = root) { "home.tile.ard" in focusedTags(activity) }
        assertFalse(activity.isFinishing)
        key(activity, KeyEvent.KEYCODE_DPAD_UP)
        awaitUntil({ "Up goes to the tabs: ${focusedTags(activity)}" }, root = root) { "railTopBar.tab.0" in focusedTags(activity) }
    }

    /** With focus on Home's tabs (under the root shell) the first Back stops at Home's pane, which hands it back: the app stays. */
    @Test
    fun theFirstBackFromHomesTabsKeepsTheApp() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows its tabs" }, root = composeRoot(activity)) { tagged(activity, "railTopBar.tab.0") != null }
        tagged(activity, "railTopBar.tab.0")!!.config[SemanticsActions.RequestFocus].action!!.invoke()
        awaitUntil({ "the tab takes focus" }, root = composeRoot(activity)) {
            tagged(activity, "railTopBar.tab.0")!!.config.getOrNull(SemanticsProperties.Focused) == true
        }
        activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    /**
     * Home opens on its first tile (the first commit's remembered scope); Up from the first row puts the navigation
     * on the tabs (ScreenStateProvider 6), the chosen tab pressed (PageIndexHandler) moves the focus back onto its tile
     * (the grid keeps each laid-out card's focus requester for the navigation, PageLoader2.focusRow), and the menu key
     * on the tabs opens the settings.
     */
    @Test
    fun homeOpensOnItsTileUpGoesToTheTabsAndTheChosenTabPressedBackToTheTile() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home opens on its first tile: ${focusedTags(activity)}" }, root = composeRoot(activity)) {
            shows(activity, "ARD") && "home.tile.ard" in focusedTags(activity)
        }
        key(activity, KeyEvent.KEYCODE_DPAD_UP)
        awaitUntil({ "Up goes to the tabs: ${focusedTags(activity)}" }, root = composeRoot(activity)) { "railTopBar.tab.0" in focusedTags(activity) }
        click(tagged(activity, "railTopBar.tab.0")!!)
        awaitUntil({ "the focus moves back onto the tile: ${focusedTags(activity)}" }, root = composeRoot(activity)) { "home.tile.ard" in focusedTags(activity) }
        upToHomeTabs(activity)
        key(activity, KeyEvent.KEYCODE_MENU)
        awaitUntil({ "the menu key opens the settings: ${texts(activity)}" }) { "Version 1.3.0" in texts(activity) }
    }

    /**
     * An unlock made away from Home leaves the UNLOCKED done chip in Home's entry (SuspendTask2 label 1,
     * ManageRouteTest); Home shows it (its navigation local, MainScreenContent2 kind 0), and once it has shown for the
     * done toast's time it is handled (SwitchTask kind 5): the entry forgets it and the chip goes.
     */
    @Test
    fun theUnlockedChipShowsOnHomeUntilItIsHandled() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ARD" }, root = composeRoot(activity)) { shows(activity, "ARD") }
        val saved = homeSavedState(activity)
        saved["homeDoneChip"] = "UNLOCKED"
        awaitUntil({ "Home shows the chip: ${texts(activity)}" }, root = composeRoot(activity)) {
            tagged(activity, "sidebar.doneChip") != null && shows(activity, "Unlocked")
        }
        awaitUntil({ "the chip is handled: ${saved.get<String>("homeDoneChip")}" }, tick = Duration.ofSeconds(1), root = composeRoot(activity)) {
            saved.get<String>("homeDoneChip") == null && tagged(activity, "sidebar.doneChip") == null
        }
    }

    /**
     * Home with keys alone: Left at the first tile opens the rail with focus in it (ScreenStateProvider 1), and Right
     * leaves it back to Home; so does Left at the first tab (ScreenStateProvider 7).
     */
    @Test
    fun leftAtTheFirstTileOrTheFirstTabOpensTheRail() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        fun inRail() = focusedTags(activity).any { it?.startsWith("leftRail.") == true }
        awaitUntil({ "Home opens on its first tile: ${focusedTags(activity)}" }, root = composeRoot(activity)) {
            "home.tile.ard" in focusedTags(activity)
        }
        for (start in listOf("home.tile.ard", "railTopBar.tab.0")) {
            if (start != "home.tile.ard") upToHomeTabs(activity)
            key(activity, KeyEvent.KEYCODE_DPAD_LEFT)
            awaitUntil({ "Left at $start opens the rail with focus in it: ${focusedTags(activity)}" }, root = composeRoot(activity)) { inRail() }
            key(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
            awaitUntil({ "Right leaves the rail back to Home: ${focusedTags(activity)}" }, root = composeRoot(activity)) {
                !inRail() && focusedTags(activity).any { it == "home.tile.ard" || it == "railTopBar.tab.0" }
            }
        }
    }

    private fun key(activity: MainActivity, code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    /**
     * Home under the root shell: the rail opened in the guide (the guide key on a tab without channels) goes back to Live
     * TV on Back and closes (before, the host kept it open for good, so Back in the rail did nothing).
     */
    @Test
    fun backInTheRailOpenedInTheGuideReturnsToLiveTvAndClosesIt() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows its tabs" }, root = composeRoot(activity)) { tagged(activity, "railTopBar.tab.1") != null }
        val home = homeViewModel(activity)
        fun railOpen() = tagged(activity, "browseShell.stage")!!.config.getOrNull(SemanticsProperties.HideFromAccessibility) != null
        fun press(code: Int) {
            activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code))
        }
        click(tagged(activity, "railTopBar.tab.1")!!)
        tagged(activity, "railTopBar.tab.1")!!.config[SemanticsActions.RequestFocus].action!!.invoke()
        press(android.view.KeyEvent.KEYCODE_GUIDE)
        awaitUntil({ "the rail opens in the guide" }, root = composeRoot(activity)) {
            railOpen() && (home.uiState.value as HomeUiState).selectedMode == Mode.GUIDE
        }
        press(android.view.KeyEvent.KEYCODE_BACK)
        awaitUntil({ "Back closes the rail in Live TV" }, root = composeRoot(activity)) {
            !railOpen() && (home.uiState.value as HomeUiState).selectedMode == Mode.LIVE_TV
        }
    }
}

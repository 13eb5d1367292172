package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import app.norverio.core.data.db.NorverioDatabase
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Film and series browse from the program's start: a paid user (test code pays) whose first Xtream import handed on to the VOD
 * import, whose films and series arrive while Home shows without a restart, chooses films (series) on Home's rail;
 * the film (series) browse shows them as cards, and a card pressed opens that film's (series') page; an episode picked
 * there plays. A source added while the app shows brings its films in through the process. By the remote's keys alone,
 * the browses open with their first card focused and the pages with Play or the first season focused, and the episode
 * player's track panel names the subtitles remembered for the series.
 */
@RunWith(RobolectricTestRunner::class)
class FilmBrowseFromHomeTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null
    private val replies = mutableMapOf(
        "get_live_categories" to """[{"category_id":"1","category_name":"News"}]""",
        "get_live_streams" to """[{"stream_id":101,"name":"News One","category_id":"1"}]""",
        "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","genre":"Comedy"},""" +
            """{"stream_id":8,"name":"Farce","category_id":"3","genre":"Comedy"}]""",
        "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"}]""",
        "get_series" to """[{"series_id":21,"name":"Le Bureau","category_id":"9","genre":"Drama"},""" +
            """{"series_id":22,"name":"Rires","category_id":"9","genre":"Comedy"}]""",
        "get_series_info" to """{"info":{},"episodes":{"1":[{"id":"101","episode_num":1,"title":"Pilote","container_extension":"ts","season":1}]}}""",
    )

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        // The test WorkManager takes the application's own configuration (its worker factory), run synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder(app.workManagerConfiguration).setExecutor(SynchronousExecutor()).build())
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = when {
                // An episode's stream is an MPEG-TS with French subtitles that plays ten minutes (a shorter one ends at once).
                exchange.requestURI.path.startsWith("/series/") -> TsSample.bytes(subtitleLanguages = listOf("fra"), seconds = 600)
                action == null -> "[]".toByteArray()
                else -> replies[action].orEmpty().toByteArray()
            }
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        finish(started)
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun startOnHome(): MainActivity {
        payForTest(graph)
        importSource(graph, FailureValue("http://127.0.0.1:${server.address.port}", "me", "pw", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.LIVE_TV" }
        }
        // The first import handed on to the VOD import, queued for the network: the films and series arrive while Home
        // shows, without a restart.
        val work = WorkManager.getInstance(app)
        val vod = work.getWorkInfosForUniqueWork("vod-import").get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(vod)
        awaitUntil({ "the VOD import ends: ${work.getWorkInfoById(vod).get()}" }) { work.getWorkInfoById(vod).get()!!.state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(vod).get()!!.state)
        return activity
    }

    @Test
    fun aSourceAddedWhileTheAppShowsBringsItsFilmsInThroughTheProcess() {
        // A new user adds the Xtream source while MainActivity shows (the process started): its films come in through
        // the process, with no `vod-import` work.
        payForTest(graph)
        // Android starts the manifest's providers as the process starts; Robolectric starts none by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        importSource(graph, FailureValue("http://127.0.0.1:${server.address.port}", "me", "pw", null, null))
        val db = graph.databaseProvider.get() as NorverioDatabase
        val films = { runBlocking(Dispatchers.IO) { db.query("SELECT COUNT(*) FROM film", null).use { it.moveToFirst(); it.getInt(0) } } }
        awaitUntil({ "the films are stored: ${films()}" }) { films() == 2 }
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("vod-import").get().isEmpty())
        // The process stops 700 ms after its last activity, so that the next test starts with it stopped.
        finish(started)
        started = null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Stores a play position through the app's database, as the players' saves do. */
    private fun storePosition(sql: String) {
        val db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) { Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare(sql).use { statement: androidx.sqlite.SQLiteStatement -> statement.step() }
        } }
    }

    /** Focuses a node and presses the menu key on it. */
    private fun menuKeyOn(activity: MainActivity, node: androidx.compose.ui.semantics.SemanticsNode) {
        node.config[SemanticsActions.RequestFocus].action!!.invoke()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_MENU))
    }

    private fun key(activity: MainActivity, code: Int) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, code))
    }

    /**
     * With keys alone: Left at Home's first tile opens the rail, Down reaches its [mode] entry, OK opens that browse,
     * whose first card takes focus.
     */
    private fun browseByKeys(activity: MainActivity, mode: String) {
        val root = composeRoot(activity)
        awaitUntil({ "Home shows the rail's $mode: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.$mode" }
        }
        awaitUntil({ "Home opens on a tile: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            focusedTags(activity).any { it?.startsWith("home.tile.") == true }
        }
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        awaitUntil({ "the rail takes focus: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            focusedTags(activity).any { it?.startsWith("leftRail.") == true }
        }
        while ("leftRail.mode.$mode" !in focusedTags(activity)) {
            val before = focusedTags(activity)
            key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
            awaitUntil({ "Down moves in the rail: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) { focusedTags(activity) != before }
        }
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil({ "the first card takes focus: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            cards(activity).size == 2 && focusedCard(activity) == cards(activity).first()
        }
    }

    /** The browse's cards from left to right (their tags). */
    private fun cards(activity: MainActivity) =
        nodes(activity).filter { tag(it)?.startsWith("vod.browse.card.") == true }.sortedBy { it.boundsInRoot.left }.map { tag(it)!! }

    /** The texts of the focused nodes. */
    private fun focusedText(activity: MainActivity) = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }.map { text(it) }

    /** The browse card that holds the focus (its tag). */
    private fun focusedCard(activity: MainActivity) = focusedTags(activity).firstOrNull { it?.startsWith("vod.browse.card.") == true }

    /**
     * With keys alone: the film browse opened from Home's rail has its first card focused (Left from it reaches the
     * selected tab, whose cards stay, and Down comes back); Right moves to the next,
     * OK opens its page with Play focused, Back gives that card the focus again, Up from it the selected tab, and the
     * search key opens the search.
     */
    @Test
    fun theFilmBrowseRunsByKeys() {
        val activity = startOnHome()
        val root = composeRoot(activity)
        browseByKeys(activity, "MOVIES")
        // Left from the first card lands on the selected tab too, and its cards stay; Down gives them the focus again.
        val firstCards = cards(activity)
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        awaitUntil({ "Left reaches the selected tab: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) { "movies.tab.0" in focusedTags(activity) }
        assertEquals(firstCards, cards(activity))
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        awaitUntil({ "Down reaches the first card: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) { focusedCard(activity) == firstCards.first() }
        val second = cards(activity)[1]
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        awaitUntil({ "Right moves to the next card: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            focusedCard(activity) == second
        }
        val title = mapOf("7" to "Rire", "8" to "Farce").getValue(second.substringAfterLast('.').substringAfterLast(':'))
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil({ "its page shows with Play focused: ${texts(activity)} ${focusedText(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            title in texts(activity) && focusedText(activity) == listOf("Play")
        }
        key(activity, KeyEvent.KEYCODE_BACK)
        awaitUntil({ "back on the browse, the card holds focus: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            "Play" !in texts(activity) && focusedCard(activity) == second
        }
        // Up from the card lands on the selected tab, not the nearest (last) one, and the browse stays on that tab.
        val allCards = cards(activity)
        key(activity, KeyEvent.KEYCODE_DPAD_UP)
        awaitUntil({ "Up reaches the selected tab: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) { "movies.tab.0" in focusedTags(activity) }
        assertEquals(allCards, cards(activity))
        key(activity, KeyEvent.KEYCODE_SEARCH)
        awaitUntil({ "the search box shows: ${nodes(activity).mapNotNull { tag(it) }}" }, tick = Duration.ofMillis(20), root = root) {
            nodes(activity).any { tag(it) == "search.box" }
        }
    }

    /**
     * With keys alone: the series browse opened from Home's rail has its first card focused; OK opens its page,
     * whose first season holds focus; Down reaches an episode, OK plays it, and Back leaves the player, then the page,
     * for the browse, where the card holds focus again. French subtitles picked in the episode's track panel (MENU) are
     * remembered for the series: opened again, the episode's panel names them in its Subtitles row.
     */
    @Test
    fun theSeriesBrowseAndPageRunByKeys() {
        val activity = startOnHome()
        val root = composeRoot(activity)
        browseByKeys(activity, "SERIES")
        val card = focusedCard(activity)!!
        val title = mapOf("21" to "Le Bureau", "22" to "Rires").getValue(card.substringAfterLast('.').substringAfterLast(':'))
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil({ "its page shows with its season focused: ${texts(activity)} ${focusedText(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            title in texts(activity) && focusedText(activity) == listOf("Season 1")
        }
        val zap = graph.zapController.get() as ZapController
        val db = graph.databaseProvider.get() as NorverioDatabase
        val picked = { runBlocking(Dispatchers.IO) { db.query("SELECT subtitle_tag FROM vod_track_pick", null).use { if (it.moveToFirst()) it.getString(0) else null } } }
        for (again in listOf(false, true)) {
            key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
            awaitUntil({ "Down reaches the episode: ${focusedText(activity)}" }, tick = Duration.ofMillis(20), root = root) { focusedText(activity) == listOf("S1 E1  Pilote") }
            key(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitUntil({ "the episode plays: ${texts(activity)}" }, tick = Duration.ofMillis(20)) { texts(activity).contains("$title · S1 E1") }
            // MENU opens the track panel once the tracks show. The first time, French subtitles are picked by keys (Down
            // twice to Subtitles, OK; Down to French, OK) and stored for the series; opened again, the episode's panel
            // names them in its Subtitles row, and Back closes it.
            awaitUntil({ "its tracks show" }, tick = Duration.ofMillis(100), root = root) { zap.player.exoPlayer?.currentTracks?.groups?.size == 2 }
            key(activity, KeyEvent.KEYCODE_MENU)
            awaitUntil({ "the panel shows: ${texts(activity)}" }, tick = Duration.ofMillis(100), root = root) { "Subtitles" in texts(activity) }
            if (again) assertEquals(texts(activity).toString(), "French", texts(activity).let { it[it.indexOf("Subtitles") + 1] })
            val keys = if (again) listOf(KeyEvent.KEYCODE_BACK) else listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            for (code in keys) {
                key(activity, code)
                awaitUntil({ "after key $code" }, tick = Duration.ofMillis(100), root = root) { true }
            }
            awaitUntil({ "the panel closes, the pick stored: ${texts(activity)} ${picked()}" }, tick = Duration.ofMillis(100), root = root) {
                "Subtitles" !in texts(activity) && picked() == "fr"
            }
            key(activity, KeyEvent.KEYCODE_BACK)
            awaitUntil({ "back on the page, its season focused: ${texts(activity)} ${focusedText(activity)}" }, tick = Duration.ofMillis(20), root = root) {
                focusedText(activity) == listOf("Season 1")
            }
        }
        key(activity, KeyEvent.KEYCODE_BACK)
        awaitUntil({ "back on the browse, the card holds focus: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            "Season 1" !in texts(activity) && focusedCard(activity) == card
        }
        // Up to the tab row, Down from the tab to a card of its rows, and one Back on the card leaves the browse for Home.
        key(activity, KeyEvent.KEYCODE_DPAD_UP)
        awaitUntil({ "Up reaches a tab, whose cards show: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            focusedTags(activity).any { it?.startsWith("series.tab.") == true } && cards(activity).isNotEmpty()
        }
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        awaitUntil({ "Down reaches a card: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) { focusedCard(activity) != null }
        key(activity, KeyEvent.KEYCODE_BACK)
        awaitUntil({ "Back leaves the browse for Home: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = root) {
            nodes(activity).none { tag(it) == "series.tab.0" } && focusedTags(activity).any { it?.startsWith("home.tile.") == true }
        }
    }

    @Test
    fun theRailsFilmsShowTheBrowseAndACardOpensItsFilm() {
        val activity = startOnHome()
        awaitUntil({ "Home shows the rail's films: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.MOVIES" }
        }
        click(nodes(activity).first { tag(it) == "leftRail.mode.MOVIES" })

        awaitUntil({ "the browse shows the films: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).count { tag(it)?.startsWith("vod.browse.card.") == true } == 2
        }
        val card = nodes(activity).first { tag(it)?.startsWith("vod.browse.card.") == true }
        val key = tag(card)!!.substringAfterLast('.')
        val title = mapOf("7" to "Rire", "8" to "Farce").getValue(key.substringAfterLast(':'))
        click(card)

        awaitUntil({ "the film's page shows: ${texts(activity)}" }) { texts(activity).containsAll(listOf(title, "Play")) }
    }

    @Test
    fun aFilmLeftPartWatchedShowsInContinueWatchingWhenTheBrowseComesBack() {
        val activity = startOnHome()
        awaitUntil({ "Home shows the rail's films: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.MOVIES" }
        }
        click(nodes(activity).first { tag(it) == "leftRail.mode.MOVIES" })
        // Its tabs: all films and the comedies.
        val tabs = { nodes(activity).mapNotNull { tag(it) }.filter { it.startsWith("movies.tab.") } }
        awaitUntil({ "the browse shows its two tabs: ${tabs()}" }) { tabs().size == 2 }

        // The browse pauses under the film's page; the position stored meanwhile shows once it resumes.
        click(nodes(activity).first { tag(it)?.startsWith("vod.browse.card.") == true })
        awaitUntil({ "the film's page shows: ${texts(activity)}" }) { "Play" in texts(activity) }
        storePosition(
            "INSERT INTO play_position (source_fp, kind, `key`, position_ms, duration_ms, finished, updated_at) " +
                "SELECT COALESCE(s.fp, x''), 'film', f.version_key, 600000, 5400000, 0, 1 FROM film f JOIN source s ON s.id = f.source_id LIMIT 1",
        )
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ "the browse comes back with continue watching: ${tabs()}" }) {
            tabs().size == 3 && "Play" !in texts(activity)
        }
    }

    @Test
    fun theMenuKeyOnAFilmTabOffersToHideItAndHideTakesItAway() {
        replies["get_vod_streams"] = replies.getValue("get_vod_streams").removeSuffix("]") +
            """,{"stream_id":9,"name":"Larmes","category_id":"3","genre":"Drama"}]"""
        val activity = startOnHome()
        awaitUntil({ "Home shows the rail's films: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.MOVIES" }
        }
        click(nodes(activity).first { tag(it) == "leftRail.mode.MOVIES" })
        // Its tabs: all films, the comedies and the dramas.
        val tabs = { nodes(activity).mapNotNull { tag(it) }.filter { it.startsWith("movies.tab.") } }
        awaitUntil({ "the browse shows its three tabs: ${tabs()}" }) { tabs().size == 3 }
        // Each tab reads its kind's label (the app's own for all films and the genres), not the country code.
        assertEquals(listOf("All", "Comedy", "Drama"), tabs().map { name -> text(nodes(activity).first { tag(it) == name }) })

        // The menu key on the last tab offers to hide it (named as the tab reads); Hide takes it away.
        menuKeyOn(activity, nodes(activity).first { tag(it) == "movies.tab.2" })
        awaitUntil({ "the offer shows: ${texts(activity)}" }) { nodes(activity).any { tag(it) == "movies.tabHide.hide" } }
        assertTrue(texts(activity).toString(), "Hide Drama?" in texts(activity))
        click(nodes(activity).first { tag(it) == "movies.tabHide.hide" })
        awaitUntil({ "the browse shows two tabs and no offer: ${tabs()}" }) {
            tabs().size == 2 && nodes(activity).none { tag(it) == "movies.tabHide" }
        }
    }

    @Test
    fun theMenuKeyOnAFilmRemovesItFromContinueWatchingHidesItOrMovesIt() {
        val activity = startOnHome()
        storePosition(
            "INSERT INTO play_position (source_fp, kind, `key`, position_ms, duration_ms, finished, updated_at) " +
                "SELECT COALESCE(s.fp, x''), 'film', f.version_key, 600000, 5400000, 0, 1 FROM film f JOIN source s ON s.id = f.source_id LIMIT 1",
        )
        awaitUntil({ "Home shows the rail's films: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.MOVIES" }
        }
        click(nodes(activity).first { tag(it) == "leftRail.mode.MOVIES" })
        val tabs = { nodes(activity).mapNotNull { tag(it) }.filter { it.startsWith("movies.tab.") } }
        val cards = { nodes(activity).filter { tag(it)?.startsWith("vod.browse.card.") == true } }
        awaitUntil({ "the browse shows continue watching: ${tabs()}" }) { tabs().size == 3 }

        // On continue watching, the film's menu removes it from there: the tab goes.
        nodes(activity).first { tag(it) in tabs() && text(it) == "Continue watching" }.config[SemanticsActions.RequestFocus].action!!.invoke()
        awaitUntil({ "continue watching shows its film: ${cards().mapNotNull { tag(it) }}" }) { cards().size == 1 }
        menuKeyOn(activity, cards().single())
        awaitUntil({ "the film's menu shows: ${texts(activity)}" }) { "Remove from Continue watching" in texts(activity) }
        click(nodes(activity).first { text(it) == "Remove from Continue watching" })
        awaitUntil({ "continue watching goes: ${tabs()}" }) { tabs().size == 2 && "Remove from Continue watching" !in texts(activity) }

        // On all films, the menu hides a film once confirmed: it leaves the row.
        nodes(activity).first { tag(it) in tabs() && text(it) == "All" }.config[SemanticsActions.RequestFocus].action!!.invoke()
        awaitUntil({ "all films show: ${cards().mapNotNull { tag(it) }}" }) { cards().size == 2 }
        val hidden = tag(cards().first())!!
        menuKeyOn(activity, cards().first())
        awaitUntil({ "the film's menu shows: ${texts(activity)}" }) { "Hide" in texts(activity) }
        click(nodes(activity).first { text(it) == "Hide" })
        awaitUntil({ "the hide asks: ${texts(activity)}" }) { texts(activity).any { it.startsWith("Hide ") && it.endsWith("?") } }
        click(nodes(activity).first { text(it) == "Hide" })
        awaitUntil({ "the film leaves the row: ${cards().mapNotNull { tag(it) }}" }) {
            cards().size == 1 && cards().none { tag(it) == hidden }
        }

        // The menu moves the other film from its comedies into the dramas: the tab it leaves goes, the dramas show.
        menuKeyOn(activity, cards().first())
        awaitUntil({ "the film's menu offers the move: ${texts(activity)}" }) { "Move" in texts(activity) }
        click(nodes(activity).first { text(it) == "Move" })
        awaitUntil({ "the move offers the dramas: ${texts(activity)}" }) { "Drama" in texts(activity) }
        click(nodes(activity).first { text(it) == "Drama" })
        val names = { tabs().map { name -> text(nodes(activity).first { tag(it) == name }) } }
        awaitUntil({ "the browse shows the dramas: ${names()}" }) { names() == listOf("All", "Drama") }
    }

    @Test
    fun theMenuKeyOnASeriesTabOffersToHideItAndHideTakesItAway() {
        val activity = startOnHome()
        awaitUntil({ "Home shows the rail's series: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.SERIES" }
        }
        click(nodes(activity).first { tag(it) == "leftRail.mode.SERIES" })
        val tabs = { nodes(activity).mapNotNull { tag(it) }.filter { it.startsWith("series.tab.") } }
        awaitUntil({ "the browse shows its three tabs: ${tabs()}" }) { tabs().size == 3 }
        assertEquals(listOf("All", "Comedy", "Drama"), tabs().map { name -> text(nodes(activity).first { tag(it) == name }) })

        menuKeyOn(activity, nodes(activity).first { tag(it) == "series.tab.2" })
        awaitUntil({ "the offer shows: ${texts(activity)}" }) { "Hide Drama?" in texts(activity) }
        click(nodes(activity).first { tag(it) == "series.tabHide.hide" })
        awaitUntil({ "the browse shows two tabs and no offer: ${tabs()}" }) {
            tabs().size == 2 && nodes(activity).none { tag(it) == "series.tabHide" }
        }
    }

    @Test
    fun theMenuKeyOnASeriesRemovesItFromContinueWatchingOrHidesIt() {
        val activity = startOnHome()
        storePosition(
            "INSERT INTO play_position (source_fp, kind, `key`, series_key, position_ms, duration_ms, finished, updated_at) " +
                "SELECT COALESCE(s.fp, x''), 'episode', '101', e.`key`, 600000, 2400000, 0, 1 FROM series e JOIN source s ON s.id = e.source_id LIMIT 1",
        )
        awaitUntil({ "Home shows the rail's series: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.SERIES" }
        }
        click(nodes(activity).first { tag(it) == "leftRail.mode.SERIES" })
        val tabs = { nodes(activity).mapNotNull { tag(it) }.filter { it.startsWith("series.tab.") } }
        val cards = { nodes(activity).filter { tag(it)?.startsWith("vod.browse.card.") == true } }
        awaitUntil({ "the browse shows continue watching: ${tabs()}" }) { tabs().size == 4 }
        nodes(activity).first { tag(it) in tabs() && text(it) == "Continue watching" }.config[SemanticsActions.RequestFocus].action!!.invoke()
        awaitUntil({ "continue watching shows its series: ${cards().mapNotNull { tag(it) }}" }) { cards().size == 1 }
        menuKeyOn(activity, cards().single())
        awaitUntil({ "the series' menu shows: ${texts(activity)}" }) { "Remove from Continue watching" in texts(activity) }
        click(nodes(activity).first { text(it) == "Remove from Continue watching" })
        awaitUntil({ "continue watching goes: ${tabs()}" }) { tabs().size == 3 }

        nodes(activity).first { tag(it) in tabs() && text(it) == "All" }.config[SemanticsActions.RequestFocus].action!!.invoke()
        awaitUntil({ "the browse shows the series: ${cards().mapNotNull { tag(it) }}" }) { cards().size == 2 }
        val hidden = tag(cards().first())!!
        menuKeyOn(activity, cards().first())
        awaitUntil({ "the series' menu shows: ${texts(activity)}" }) { "Hide" in texts(activity) }
        click(nodes(activity).first { text(it) == "Hide" })
        awaitUntil({ "the hide asks: ${texts(activity)}" }) { texts(activity).any { it.startsWith("Hide ") && it.endsWith("?") } }
        click(nodes(activity).first { text(it) == "Hide" })
        awaitUntil({ "the series leaves the row: ${cards().mapNotNull { tag(it) }}" }) {
            cards().size == 1 && cards().none { tag(it) == hidden }
        }
    }

    @Test
    fun aSeriesLeftPartWatchedShowsInContinueWatchingWhenTheBrowseComesBack() {
        val activity = startOnHome()
        awaitUntil({ "Home shows the rail's series: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.SERIES" }
        }
        click(nodes(activity).first { tag(it) == "leftRail.mode.SERIES" })
        val tabs = { nodes(activity).mapNotNull { tag(it) }.filter { it.startsWith("series.tab.") } }
        awaitUntil({ "the browse shows its three tabs: ${tabs()}" }) { tabs().size == 3 }

        // The browse pauses under the series' page; an episode position stored meanwhile shows once it resumes.
        click(nodes(activity).first { tag(it)?.startsWith("vod.browse.card.") == true })
        awaitUntil({ "the series' page shows: ${texts(activity)}" }) { "Season 1" in texts(activity) }
        storePosition(
            "INSERT INTO play_position (source_fp, kind, `key`, series_key, position_ms, duration_ms, finished, updated_at) " +
                "SELECT COALESCE(s.fp, x''), 'episode', '101', e.`key`, 600000, 2400000, 0, 1 FROM series e JOIN source s ON s.id = e.source_id LIMIT 1",
        )
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ "the browse comes back with continue watching: ${tabs()}" }) {
            tabs().size == 4 && "Season 1" !in texts(activity)
        }
    }

    @Test
    fun theSearchKeyOnTheFilmAndSeriesBrowsesOpensTheSearch() {
        val activity = startOnHome()
        for ((mode, prefix) in listOf("MOVIES" to "movies", "SERIES" to "series")) {
            awaitUntil({ "Home shows the rail's $mode: ${nodes(activity).mapNotNull { tag(it) }}" }) {
                nodes(activity).any { tag(it) == "leftRail.mode.$mode" }
            }
            click(nodes(activity).first { tag(it) == "leftRail.mode.$mode" })
            awaitUntil({ "the browse shows its tabs: ${nodes(activity).mapNotNull { tag(it) }}" }) {
                nodes(activity).any { tag(it) == "$prefix.tab.0" }
            }

            // The browse opens with its first card focused, inside the browse's key handler.
            awaitUntil({ "a card takes focus: ${focusedTags(activity)}" }, tick = Duration.ofMillis(20), root = composeRoot(activity)) {
                focusedCard(activity) != null
            }
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_SEARCH))
            awaitUntil({ "the search box shows over the $prefix browse: ${nodes(activity).mapNotNull { tag(it) }}" }) {
                nodes(activity).any { tag(it) == "search.box" }
            }
            // Back leaves the search, then the browse, for Home.
            activity.onBackPressedDispatcher.onBackPressed()
            awaitUntil({ "the $prefix browse comes back: ${nodes(activity).mapNotNull { tag(it) }}" }) {
                nodes(activity).none { tag(it) == "search.box" } && nodes(activity).any { tag(it) == "$prefix.tab.0" }
            }
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun theRailsSeriesShowTheBrowseAndACardOpensItsPage() {
        val activity = startOnHome()
        awaitUntil({ "Home shows the rail's series: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).any { tag(it) == "leftRail.mode.SERIES" }
        }
        click(nodes(activity).first { tag(it) == "leftRail.mode.SERIES" })

        awaitUntil({ "the browse shows the series: ${nodes(activity).mapNotNull { tag(it) }}" }) {
            nodes(activity).count { tag(it)?.startsWith("vod.browse.card.") == true } == 2
        }
        val card = nodes(activity).first { tag(it)?.startsWith("vod.browse.card.") == true }
        val key = tag(card)!!.substringAfterLast('.')
        val title = mapOf("21" to "Le Bureau", "22" to "Rires").getValue(key.substringAfterLast(':'))
        click(card)

        awaitUntil({ "the series' page shows: ${texts(activity)}" }) { texts(activity).containsAll(listOf(title, "Season 1")) }

        // An episode picked on the page plays under the episode player's overlay (its label shows once it no longer
        // connects); the looper's clock moves on so that the player's own steps run.
        click(nodes(activity).first { text(it) == "S1 E1  Pilote" })
        awaitUntil({ "the episode plays: ${texts(activity)}" }, tick = Duration.ofMillis(20)) { texts(activity).contains("$title · S1 E1") }
    }
}

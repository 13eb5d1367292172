/*
 * Runs the whole app under Robolectric against a local HTTP server that serves a two-channel
 * playlist and one transport stream for every other path. Each test pays through a replaced
 * subscription manager, imports the playlist and starts MainActivity. It then plays ZDF from Home
 * and drives the watching screen by key events and semantics actions. Assertions read the app's
 * database, its preference store or the player's track overrides. Because UI, IO and playback run
 * on different threads, every check goes through awaitUntil. That helper idles the main looper and
 * lays out the Compose view until a condition holds or twenty seconds pass.
 */
package unnamed

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The channel menu from the program's start: a paid user (test code pays) chooses ZDF on Home; on the watching screen
 * the menu key opens the channel menu, whose favourite, hide and move store the choice in the database (or the hidden
 * list) and leave their done line; a moved channel then shows on Home under its new category, also after a refresh.
 * The track pick: ZDF's stream has English and German audio and German subtitles; the menu's audio and subtitles page lists them, and the picks play and
 * are remembered for the channel (live_track_pick), so zapping back to ZDF plays it again with them while ARD plays without.
 */
@RunWith(RobolectricTestRunner::class)
class WatchingMenuTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    /**
     * The app's object graph, read fresh on each use and cast to its concrete class so its
     * providers can be reached.
     */
    private val graph get() = app.component.provide() as AppGraphImpl
    private val zap get() = graph.zapController.get() as ZapController
    /**
     * Port 0 lets the system pick a free loopback port, which setUp reads back to build the
     * playlist's URLs.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Set once the activity is built; tearDown and awaitUntil use it only when a test has started
     * one.
     */
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val local = "http://127.0.0.1:${server.address.port}"
        // ARD is in News and ZDF in Sport; the move test relies on ZDF being the only Sport
        // channel.
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\n$local/ard.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"Sport\",ZDF\n$local/zdf.ts\n"
        // English and German audio with German subtitles; the track test expects German as the
        // second audio entry.
        val stream = TsSample.bytes(listOf("eng", "deu"), listOf("deu"))
        // Any path other than the playlist gets the same stream, so ARD and ZDF play the same
        // tracks.
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") list.toByteArray() else stream
            // The body is sent in full with its length known, so no chunked encoding is used.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        // Takes the activity down through pause, stop and destroy, when a test built one.
        started?.pause()?.stop()?.destroy()
        // Runs the main-thread work posted by the activity's teardown before the players are
        // released.
        shadowOf(Looper.getMainLooper()).idle()
        zap.releaseAll()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * The content view's first child is the ComposeView, and its first child is the root that
     * exposes the semantics owner.
     */
    private fun view(activity: MainActivity) =
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest

    /**
     * Reads the unmerged tree, so text, tags and click actions sit on separate nodes. This is why
     * click walks up to a parent.
     */
    private fun nodes(activity: MainActivity): List<SemanticsNode> = view(activity).semanticsOwner.getAllSemanticsNodes(false, true)

    private fun awaitUntil(what: () -> String, done: () -> Boolean) {
        // Wall-clock limit: imports, playback and database writes run on real threads, not on the
        // looper's clock.
        val deadline = System.currentTimeMillis() + 20_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric draws no frame: lay the view out as Compose's test rule does.
            started?.get()?.let { view(it).measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(50)
        }
        // The message is built only on failure, so it can show the state at that moment, such as a
        // query's rows.
        throw AssertionError(what())
    }

    /**
     * Joins all text values of a node with ", ", and gives "" for a node without text.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun tagged(activity: MainActivity, tag: String) = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        // Climbs from the node to the nearest ancestor that has a click action; the !! below fails
        // if none is found.
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickTag(activity: MainActivity, tag: String) {
        // Waits for the tag to appear, then looks the node up again, because the tree is rebuilt
        // between layouts.
        awaitUntil({ "$tag shows" }) { tagged(activity, tag) != null }
        click(tagged(activity, tag)!!)
    }

    /** Pays (test code only), imports the served playlist, starts MainActivity, plays ZDF from Home and opens the menu. */
    private fun menuOnZdf(): MainActivity {
        val activity = onZdf()
        // The hold hint shows only until a menu has been opened, and the menu tests check that it
        // goes away.
        awaitUntil({ "the hold hint for the menu shows" }) { tagged(activity, "watching.hint.hold") != null }
        // The menu key is pressed again on each pass, because an early press may come before the
        // screen handles keys. The check runs in the same pass, so a press that opens the menu is
        // not followed by another.
        awaitUntil({ "the menu opens" }) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
            tagged(activity, "watching.menu") != null
        }
        return activity
    }

    /** Pays (test code only), imports the served playlist, starts MainActivity and plays ZDF from Home. */
    private fun onZdf(): MainActivity {
        val paid = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            // Reports a lifetime purchase, so the subscription manager treats the user as paid.
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
        }
        val manager = SubscriptionManager(paid, graph.subscriptionStore.get() as SubscriptionFetcher,
            graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
        // Reaches the object held in the graph's subscriptionManager and overwrites its private
        // "_value" with the paid manager. The lookup goes by field name, so renaming either field
        // makes the test fail when it runs.
        val kept = Source::class.java.getDeclaredField("value").apply { isAccessible = true }.get(graph.subscriptionManager)
        kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, manager)
        // Loads the status once before the activity starts, so Home opens already seeing the paid
        // state.
        runBlocking { manager.getCurrentStatus() }
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null)
        // Imports the served playlist. Joining the last job below makes the channels exist before
        // Home is shown.
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        runBlocking { batch.lastJob!!.join() }
        // setup() takes the activity through create, start and resume. The controller is kept in
        // started for tearDown and layout.
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        awaitUntil({ "Home shows ZDF" }) { nodes(activity).any { text(it) == "ZDF" } }
        // The ZDF text node itself may not be clickable; click climbs to its clickable parent.
        click(nodes(activity).first { text(it) == "ZDF" })
        // Both the screen's tag and the zap controller's current channel must agree before a test
        // goes on.
        awaitUntil({ "the watching screen shows ZDF" }) { tagged(activity, "watching") != null && zap.current().channel?.name == "ZDF" }
        return activity
    }

    /**
     * The query runs on the IO dispatcher, and the caller blocks until it has the rows.
     */
    private fun query(sql: String): List<String> = runBlocking(Dispatchers.IO) {
        val db = graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase
        @Suppress("UNCHECKED_CAST")
        Coroutines.performBlocking(db, true, false, { connection: Any? ->
            (connection as androidx.sqlite.SQLiteConnection).prepare(sql).use {
                val rows = ArrayList<String>()
                // Each row becomes its columns' text joined by "|", such as "key|News" for two
                // columns.
                while (it.step()) rows.add((0 until it.getColumnCount()).joinToString("|") { i -> it.getText(i) })
                rows
            }
        }) as List<String>
    }

    /**
     * single() fails if the import made no ZDF channel or more than one.
     */
    private fun zdfKey() = query("SELECT key FROM channel WHERE name = 'ZDF'").single()

    /**
     * Null while the done line is absent, so waits can compare it straight away.
     */
    private fun doneLine(activity: MainActivity) = tagged(activity, "watching.menu.done")?.let { text(it) }

    @Test
    fun theMenusFavouritePinsTheChannelPlaying() {
        val activity = menuOnZdf()
        clickTag(activity, "watching.menu.favourite")
        awaitUntil({ "ZDF is pinned: ${query("SELECT channel_key FROM favourite_pin")}" }) {
            // Exactly one pin, and it is ZDF's key: the channel playing when the menu was opened.
            query("SELECT channel_key FROM favourite_pin") == listOf(zdfKey())
        }
        assertEquals("ZDF added to favourites", doneLine(activity))
        // The menu was opened (the view model's menuOpened, PlayerActionTask 5): the hold hint for it is no longer shown.
        awaitUntil({ "the hold hint is gone" }) { tagged(activity, "watching.hint.hold") == null }
    }

    /**
     * A favourite from the channel list (OK): a held OK on a row opens the menu on that row's channel, not the one playing; its
     * opening is the view model's menuOpened (PlayerActionTask 12), after which the hold hint is no longer shown.
     */
    @Test
    fun theListsMenuPinsTheChannelOfItsRow() {
        val activity = onZdf()
        // OK on the watching screen opens the channel list.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        val ard = query("SELECT key FROM channel WHERE name = 'ARD'").single()
        awaitUntil({ "the list shows ARD" }) { tagged(activity, "watching.list.channel.$ard") != null }
        awaitUntil({ "the hold hint shows" }) { tagged(activity, "watching.hint.hold") != null }
        // Invokes the row's long-click action directly; this is the held OK that opens the menu
        // for ARD.
        tagged(activity, "watching.list.channel.$ard")!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        awaitUntil({ "the hold hint is gone once the list's menu opened" }) { tagged(activity, "watching.hint.hold") == null }
        clickTag(activity, "watching.menu.favourite")
        awaitUntil({ "ARD is pinned: ${query("SELECT channel_key FROM favourite_pin")}" }) {
            query("SELECT channel_key FROM favourite_pin") == listOf(ard)
        }
        assertEquals("ARD added to favourites", doneLine(activity))
        // Pinning from the list leaves playback on ZDF.
        assertEquals("ZDF", zap.current().channel?.name)
    }

    @Test
    fun theMenusHideHidesTheChannelPlayingOnceConfirmed() {
        val activity = menuOnZdf()
        clickTag(activity, "watching.menu.hide")
        // Hiding takes a confirmation step; without this click nothing is hidden.
        clickTag(activity, "watching.menu.hide.confirm")
        awaitUntil({ "ZDF is hidden: ${doneLine(activity)}" }) { doneLine(activity) == "ZDF hidden" }
        awaitUntil({ "ZDF is in the hidden list" }) {
            val store = (graph.apiClient.get() as ApiClient).dataStore
            // Hidden channels are kept as keys in the preference store's HIDDEN_KEYS set, not in
            // the database.
            runBlocking { store.data.first()[ApiClient.HIDDEN_KEYS].orEmpty() }.contains(zdfKey())
        }
    }

    @Test
    fun theMenusMoveStoresTheChannelInThePickedCategory() {
        val activity = menuOnZdf()
        clickTag(activity, "watching.menu.move")
        awaitUntil({ "the move targets show: " + nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } }) {
            // Move targets are tagged by category name; News comes from the served playlist.
            tagged(activity, "watching.menu.move.News") != null
        }
        click(tagged(activity, "watching.menu.move.News")!!)
        awaitUntil({ "ZDF is moved: ${query("SELECT channel_key, category_name FROM channel_override")}" }) {
            // The move is stored as an override row pairing ZDF's key with the category name.
            query("SELECT channel_key, category_name FROM channel_override") == listOf(zdfKey() + "|News")
        }
        awaitUntil({ "the done line: ${doneLine(activity)}" }) { doneLine(activity)?.startsWith("ZDF moved to ") == true }
        // A refresh of the source rebuilds its catalogue and makes the move again.
        val importer = graph.evictorProvider.get() as ChannelImporter
        // Increments the importer's generation and refreshes. The channel table must then show ZDF
        // under News again, because the override is applied after the rebuild.
        runBlocking { importer.refresh(null, importer.generation.incrementAndGet()) }
        assertEquals(listOf("ZDF|News"), query("SELECT ch.name, cat.name FROM channel ch JOIN category cat ON cat.id = ch.category_id WHERE ch.name = 'ZDF'"))
        // Back on Home, the News tab lists ZDF beside ARD.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil({ "Home shows again" }) {
            if (tagged(activity, "home.topBar") == null) activity.onBackPressedDispatcher.onBackPressed()
            tagged(activity, "home.topBar") != null
        }
        // A tab is matched by its tag prefix and by its children's text being exactly "News".
        val newsTab = { nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("railTopBar.tab.") == true && texts(it.children) == listOf("News") } }
        awaitUntil({ "Home has a News tab" }) { newsTab() != null }
        click(newsTab()!!)
        awaitUntil({ "the News tab lists ZDF: " + nodes(activity).map { text(it) }.filter { it.isNotEmpty() } }) {
            // ZDF was the only Sport channel, so after the move no "Sport" text may be left on
            // Home.
            val shown = nodes(activity).map { text(it) }
            "ZDF" in shown && "ARD" in shown && nodes(activity).none { text(it) == "Sport" }
        }
    }

    /**
     * The track overrides the player holds at the moment; each call reads them again.
     */
    private fun picked() = zap.player.trackPreferences.overrides

    @Test
    fun theMenusAudioAndSubtitlePicksPlayAndAreRememberedForTheChannel() {
        val activity = menuOnZdf()
        clickTag(activity, "watching.menu.tracks")
        awaitUntil({ "the audio tracks show: " + nodes(activity).map { text(it) }.filter { it.isNotEmpty() } }) {
            tagged(activity, "watching.menu.audio.1") != null
        }
        // Index 1 is the second audio track, the German one of the stream's English and German.
        assertEquals("German", text(tagged(activity, "watching.menu.audio.1")!!))
        click(tagged(activity, "watching.menu.audio.1")!!)
        // The player's override carries "de", not the stream's "deu".
        assertEquals("de", picked().audio?.language)
        // Each pick's write reads the stored row and keeps the other track's: the audio one lands before the next pick.
        awaitUntil({ "the audio pick is stored" }) {
            query("SELECT audio_tag FROM live_track_pick") == listOf("de")
        }
        // The menu key is sent until the menu is shown again, so the subtitle page can be reached.
        awaitUntil({ "the menu opens again" }) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
            tagged(activity, "watching.menu") != null
        }
        clickTag(activity, "watching.menu.tracks")
        clickTag(activity, "watching.menu.subtitles.de")
        // Checks ExoPlayer's own track groups, so the subtitles are known to be selected in the
        // player and not only in the overrides.
        val subtitlesOn = { zap.player.exoPlayer!!.currentTracks.groups.any { it.type == androidx.media3.common.C.TRACK_TYPE_TEXT && it.isSelected } }
        awaitUntil({ "the German subtitles play: ${picked()} " + zap.player.exoPlayer!!.currentTracks.groups.map { "${it.type} sel=${it.isSelected}" } }) { picked().text == LanguageSelection("de") && subtitlesOn() }
        // COALESCE turns a missing subtitle into "", so the expected row is "key|de|de" with both
        // picks.
        awaitUntil({ "the picks are stored: ${query("SELECT channel_key, audio_tag, COALESCE(subtitle_tag, '') FROM live_track_pick")}" }) {
            query("SELECT channel_key, audio_tag, COALESCE(subtitle_tag, '') FROM live_track_pick") == listOf(zdfKey() + "|de|de")
        }
        // ARD has no pick; back on ZDF the stored one is in force again.
        val key = { code: Int ->
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
        // ARD has no stored pick, so its overrides must both be null.
        key(KeyEvent.KEYCODE_CHANNEL_UP)
        awaitUntil({ "ARD plays without a pick: ${zap.current().channel?.name} ${picked()}" }) {
            zap.current().channel?.name == "ARD" && picked().audio == null && picked().text == null
        }
        // Going back to ZDF must load its stored audio and subtitle picks again.
        key(KeyEvent.KEYCODE_CHANNEL_DOWN)
        awaitUntil({ "ZDF plays with its pick: ${zap.current().channel?.name} ${picked()}" }) {
            zap.current().channel?.name == "ZDF" && picked().audio?.language == "de" && picked().text == LanguageSelection("de")
        }
    }
}

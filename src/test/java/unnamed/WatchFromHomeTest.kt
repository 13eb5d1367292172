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
 * Home to the guide, catch-up and the remote's keys from the program's start: a paid user (test code pays) with an imported playlist starts on
 * Home; choosing a channel there opens the watching screen, whose view model plays the channel's stream on the graph's
 * zap controller and whose remote keys zap and pause; the rail's guide shows the channels with their stored programmes,
 * and the remote's keys move its cursor. OK opens the channel list, whose header shows the country, the tab and the time.
 */
@RunWith(RobolectricTestRunner::class)
class WatchFromHomeTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val zap get() = graph.zapController.get() as ZapController
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val local = "http://127.0.0.1:${server.address.port}"
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\n$local/ard.ts\n" +
            "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\" catchup=\"shift\" catchup-days=\"1\",ZDF\n$local/zdf.ts\n"
        // More channels than the guide's screen holds: C01 to C15.
        val many = "#EXTM3U\n" + (1..15).joinToString("") { "#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",C%02d\n$local/c%02d.ts\n".format(it, it) }
        val kids = list + "#EXTINF:-1 tvg-country=\"DE\" group-title=\"Kids\",KiKA\n$local/kika.ts\n"
        val bare = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",B1\n$local/b1.ts\n#EXTINF:-1 group-title=\"News\",B2\n$local/b2.ts\n"
        val stream = TsSample.bytes()
        // An archive plays long enough to be seen playing: a short one ends and moves on to the next programme and live.
        val archive = TsSample.bytes(seconds = 600)
        server.createContext("/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/list.m3u" -> list.toByteArray()
                "/many.m3u" -> many.toByteArray()
                "/bare.m3u" -> bare.toByteArray()
                "/kids.m3u" -> kids.toByteArray()
                else -> if (exchange.requestURI.query?.contains("utc=") == true) archive else stream
            }
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        zap.releaseAll()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /** Pays (test code only), imports the served playlist as the app does, runs [imported] and starts MainActivity. */
    private fun startOnHome(playlist: String = "list.m3u", imported: () -> Unit = {}): MainActivity {
        val paid = object : BillingGateway {
            override val listeners: MutableList<() -> Unit> = mutableListOf()
            override suspend fun fetchPurchaseState(): PurchaseQuery = PurchasesLoaded(setOf(SubscriptionPeriod.LIFETIME))
        }
        val manager = SubscriptionManager(paid, graph.subscriptionStore.get() as SubscriptionFetcher,
            graph.trialVerifier.get() as TrialVerifier, java.time.Clock.systemUTC(), Dispatchers.IO)
        val kept = Source::class.java.getDeclaredField("value").apply { isAccessible = true }.get(graph.subscriptionManager)
        kept.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(kept, manager)
        runBlocking { manager.getCurrentStatus() }
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource("http://127.0.0.1:${server.address.port}/$playlist", null, null)
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        runBlocking { batch.lastJob!!.join() }
        imported()
        return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
    }

    private fun awaitUntil(what: String, ms: Long = 20_000L, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric draws no frame: the view is laid out here, so that the guide's list measures its rows.
            started?.get()?.let { (it.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).let { v -> (v.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest() } }
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError(what)
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    /** Chooses the ZDF card on Home (as OK on it does) and waits until the watching screen plays it. */
    private fun watchZdf(activity: MainActivity) {
        awaitUntil("Home shows ZDF") { nodes(activity).any { text(it) == "ZDF" } }
        var card: SemanticsNode? = nodes(activity).first { text(it) == "ZDF" }
        while (card != null && card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        card!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitPlaying("zdf.ts")
        awaitUntil("the watching screen shows") {
            nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "watching" }
        }
    }

    /** Waits (up to a minute: a loaded machine prepares the stream slowly) and says, on a time-out, what plays then. */
    private fun awaitPlaying(path: String) {
        fun uri() = zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()
        try {
            awaitUntil("$path plays", 60_000L) { uri() == "http://127.0.0.1:${server.address.port}/$path" && zap.current().phase is LiveState }
        } catch (e: AssertionError) {
            throw AssertionError("$path plays: ${uri()} in ${zap.current().phase}", e)
        }
    }

    @Test
    fun choosingAChannelOnHomePlaysItOnTheWatchingScreen() {
        val activity = startOnHome()
        watchZdf(activity)
        assertEquals("ZDF", zap.current().channel!!.name)
        // The watching screen's overlay (WatchingViews): with no programme in the guide ZDF's name is the title; Home is gone, and ARD
        // shows only as the neighbour that up and down zap to (a list of two wraps around).
        awaitUntil("the overlay shows ZDF and its neighbours") {
            nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "watching.title" && text(it) == "ZDF" } &&
                nodes(activity).any { text(it) == "ARD" && within(it, "watching.up") } &&
                nodes(activity).any { text(it) == "ARD" && within(it, "watching.down") }
        }
        assertTrue(nodes(activity).filter { text(it) == "ARD" }.all { within(it, "watching.up") || within(it, "watching.down") })
        // The clock's pill (28dp high) holds the time and the date on one line: the date is not pushed below the time.
        val time = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "watching.clock.time" }
        val date = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "watching.clock.date" }
        assertTrue(date.positionInRoot.y < time.positionInRoot.y + time.size.height)
    }

    private fun within(node: SemanticsNode, tag: String) =
        generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** The remote's channel key zaps on the watching screen, which tells the channel's now and next; play/pause is the viewer's pause. */
    @Test
    fun theRemotesKeysZapAndPauseOnTheWatchingScreen() {
        val activity = startOnHome { ardProgrammes(System.currentTimeMillis()) }
        watchZdf(activity)
        press(activity, KeyEvent.KEYCODE_CHANNEL_UP)
        awaitPlaying("ard.ts")
        assertEquals("ARD", zap.current().channel!!.name)
        // The overlay tells ARD's programme on now and the next one.
        awaitUntil("ARD's now and next show") {
            nodes(activity).any { text(it) == "Evening News" } &&
                nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "watching.next.value" && text(it).endsWith(" Crime Scene") }
        }
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        // The viewer's pause (Robolectric's player never reports playing, so the pause itself can't be seen).
        awaitUntil("ARD is paused by the viewer") { zap.stoppedByViewer }
    }

    /** One Back closes the watching screen's channel menu (MENU), and the keys act again: channel up zaps. */
    @Test
    fun backClosesTheWatchingScreensChannelMenu() {
        val activity = startOnHome()
        watchZdf(activity)
        val menu = { nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "watching.menu" } }
        press(activity, KeyEvent.KEYCODE_MENU)
        awaitUntil("MENU opens the channel menu") { menu() }
        press(activity, KeyEvent.KEYCODE_BACK)
        awaitUntil("back closes the menu") { !menu() }
        press(activity, KeyEvent.KEYCODE_CHANNEL_UP)
        awaitPlaying("ard.ts")
    }

    /**
     * The channel list on the watching screen: its OK hint shows, OK opens the channel list (ChannelListComposable) on the list
     * playing, under Home's country and tab, each channel with its programme on now, the playing one focused; choosing
     * ARD there by keys zaps to it, and one Back closes the list, after which channel up zaps again.
     */
    @Test
    fun okOpensTheChannelListWhereChoosingAChannelZapsToIt() {
        val activity = startOnHome { ardProgrammes(System.currentTimeMillis()) }
        watchZdf(activity)
        val tagged = { tag: String -> nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        awaitUntil("the OK hint shows") { tagged("watching.hint.ok") != null }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        val ard = { nodes(activity).firstOrNull { text(it) == "1  ARD  ·  Evening News" } }
        awaitUntil("the list shows ARD with its programme and ZDF: " + nodes(activity).map { text(it) }.filter { it.isNotEmpty() }) {
            tagged("watching.list") != null && ard() != null && nodes(activity).any { text(it) == "2  ZDF" }
        }
        // It opens with the playing channel's row focused.
        awaitUntil("ZDF's row is focused") { nodes(activity).any { text(it) == "2  ZDF" && it.config.getOrNull(SemanticsProperties.Focused) == true } }
        // The header reads Home's state: its country, and the tab the list plays from; beside the title, the time now.
        assertEquals("Germany", text(tagged("watching.list.title")!!))
        assertEquals("All", text(tagged("watching.list.label")!!))
        val clock = graph.clock.get() as java.time.Clock
        val time = ClockFormatter(clock.zone, android.text.format.DateFormat.is24HourFormat(activity), activity.resources.configuration.locales[0])
        val shown = text(tagged("watching.list.clock")!!)
        assertTrue(shown, shown == time.format(clock.instant()) || shown == time.format(clock.instant().minusSeconds(2)))
        // Up to ARD's row, and OK there zaps to it.
        press(activity, KeyEvent.KEYCODE_DPAD_UP)
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitPlaying("ard.ts")
        assertEquals("ARD", zap.current().channel!!.name)
        // One Back closes the list, and the keys act again: channel up zaps back to ZDF.
        press(activity, KeyEvent.KEYCODE_BACK)
        awaitUntil("back closes the list") { tagged("watching.list") == null && tagged("watching") != null }
        press(activity, KeyEvent.KEYCODE_CHANNEL_UP)
        awaitPlaying("zdf.ts")
    }

    /** MENU on a row of the channel list, then Back, gives the focus back to that row, where OK zaps to its channel. */
    @Test
    fun backFromARowsMenuGivesTheFocusBackToTheRow() {
        val activity = startOnHome("kids.m3u")
        watchZdf(activity)
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil("ZDF's row is focused") { nodes(activity).any { text(it) == "2  ZDF" && it.config.getOrNull(SemanticsProperties.Focused) == true } }
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        press(activity, KeyEvent.KEYCODE_MENU)
        awaitUntil("the menu opens") { nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "watching.menu" } }
        press(activity, KeyEvent.KEYCODE_BACK)
        awaitUntil("Back closes the menu") { nodes(activity).none { it.config.getOrNull(SemanticsProperties.TestTag) == "watching.menu" } }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitPlaying("kika.ts")
    }

    /**
     * Catch-up from the program's start: pause on a channel with an archive (ZDF) pauses live TV, which stops the live
     * stream; play at once is too close to the live edge for the archive, so live TV plays again.
     */
    @Test
    fun pauseOnAChannelWithAnArchivePausesLiveTvAndPlayReturnsToLive() {
        val activity = startOnHome()
        watchZdf(activity)
        press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE)
        awaitUntil("live TV pauses: ${zap.current().phase}") { zap.current().phase is IdlePhase }
        assertEquals(false, zap.stoppedByViewer)
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY)
        awaitPlaying("zdf.ts")
    }

    private fun press(activity: MainActivity, code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    @Test
    fun theRailsGuideShowsTheStoredProgrammesOfEachChannel() {
        val db = graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase
        val now = System.currentTimeMillis()
        var ard = ""
        val activity = startOnHome { ard = ardProgrammes(now) }
        openRailsGuide(activity)

        fun cell(start: Long) = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "guide.cell.$ard.$start" }
        awaitUntil("the guide shows ARD's programmes") { cell(now - 600_000) != null && cell(now + 3_000_000) != null }
        val titles = nodes(activity).filter { node ->
            generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("guide.cell.$ard.") == true }
        }.map { text(it) }
        assertTrue(titles.toString(), "Evening News" in titles && "Crime Scene" in titles)
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "guide.noEpg." + zdfKey(db) })
    }

    /**
     * The guide from the remote: the guide keeps focus while its cursor moves (right, left, right, down a row, left into ZDF's
     * archive), the highlight follows the cursor, and OK plays the programme under it from the channel's catch-up, on
     * that channel's watching screen, whose right and channel keys seek and zap from it.
     */
    @Test
    fun theRemoteMovesTheGuidesCursorAndOkPlaysTheProgrammeUnderIt() {
        val now = System.currentTimeMillis() / 1000L * 1000L
        var ard = ""
        var zdf = ""
        val activity = startOnHome {
            ard = ardProgrammes(now)
            zdf = zdfKey(graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase)
            store(zdf, now - 5_400_000, now - 1_800_000, "Morning")
            store(zdf, now - 1_800_000, now + 1_800_000, "Talk")
        }
        openRailsGuide(activity)
        fun highlighted() = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        // The guide opens with the cursor on the first row's programme on now.
        awaitUntil("the guide highlights ARD's programme on now: ${highlighted()}") { highlighted() == listOf("guide.cell.$ard.${now - 600_000}") }
        // Down from ARD's next programme: ZDF has none at its time, so the cursor lands on ZDF's last one.
        for ((key, cell) in listOf(KeyEvent.KEYCODE_DPAD_RIGHT to "$ard.${now + 3_000_000}", KeyEvent.KEYCODE_DPAD_LEFT to "$ard.${now - 600_000}",
                KeyEvent.KEYCODE_DPAD_RIGHT to "$ard.${now + 3_000_000}", KeyEvent.KEYCODE_DPAD_DOWN to "$zdf.${now - 1_800_000}",
                KeyEvent.KEYCODE_DPAD_LEFT to "$zdf.${now - 5_400_000}")) {
            press(activity, key)
            awaitUntil("the highlight is on $cell: ${highlighted()}", 5_000L) { highlighted() == listOf("guide.cell.$cell") }
        }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitPlaying("zdf.ts?utc=${(now - 5_400_000) / 1000}&lutc=${(now - 1_800_000) / 1000}")
        // The archive plays on ZDF, as a pause of live TV does: the zap and the watching screen are on ZDF, the programme
        // on the now-playing; right seeks the archive 30 s on (reopened there) and channel up zaps to ARD.
        assertEquals("ZDF", zap.current().channel!!.name)
        fun shown() = zap.outputLinkController.state.value as PlayState
        awaitUntil("the archive plays: ${shown().title} ${shown().state}") { shown().title == "Morning" && shown().state == PlaybackState2.PLAYING }
        awaitUntil("the watching screen shows ZDF: " + nodes(activity).filter { within(it, "watching.overlay") }.map { text(it) }) {
            nodes(activity).any { within(it, "watching.overlay") && text(it).contains("ZDF") }
        }
        // The reopen waits 400 ms after the last press on the view model's main-thread clock, which the looper's runs
        // here move on (Robolectric's main clock stands still while the test waits).
        fun archiveFrom() = zap.player.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()?.substringAfter("zdf.ts?utc=")
            ?.substringBefore("&")?.toLongOrNull()
        val from = (now - 5_400_000) / 1000 + 30
        for ((key, at) in listOf(KeyEvent.KEYCODE_DPAD_RIGHT to from, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD to from + 30)) {
            awaitUntil("the archive plays: ${shown().state}") { shown().state == PlaybackState2.PLAYING }
            press(activity, key)
            awaitUntil("$key seeks the archive to $at: ${archiveFrom()}") {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                archiveFrom() in at..at + 30
            }
        }
        press(activity, KeyEvent.KEYCODE_CHANNEL_UP)
        awaitPlaying("ard.ts")
    }

    /**
     * The guide with Home on a tab that doesn't hold the chosen channel (Kids, whose KiKA was watched last): the guide of a
     * category tab shows every category of the country, and its archived programme on ZDF plays in ZDF's own list
     * (News), where the watching screen shows its place and neighbours and channel up zaps to the next channel of that
     * line-up (KiKA).
     */
    @Test
    fun theGuidesArchiveChosenOnAnotherTabPlaysInTheChannelsOwnList() {
        val now = System.currentTimeMillis() / 1000L * 1000L
        var zdf = ""
        val activity = startOnHome("kids.m3u") {
            ardProgrammes(now)
            zdf = zdfKey(graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase)
            store(zdf, now - 5_400_000, now - 1_800_000, "Morning")
            store(zdf, now - 1_800_000, now + 1_800_000, "Talk")
        }
        val kids = { nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("railTopBar.tab.") == true && it.children.any { c -> text(c) == "Kids" } } }
        awaitUntil("Home has a Kids tab") { kids() != null }
        var tab: SemanticsNode? = kids()
        while (tab != null && tab.config.getOrNull(SemanticsActions.OnClick) == null) tab = tab.parent
        tab!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil("the Kids tab shows KiKA alone") { nodes(activity).any { text(it) == "KiKA" } && nodes(activity).none { text(it) == "ZDF" } }
        // KiKA watched from the tab and left: the zap keeps the Kids list, in which the next screen doesn't open.
        var tile: SemanticsNode? = nodes(activity).first { text(it) == "KiKA" }
        while (tile != null && tile.config.getOrNull(SemanticsActions.OnClick) == null) tile = tile.parent
        tile!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitPlaying("kika.ts")
        activity.onBackPressedDispatcher.onBackPressed()
        openRailsGuide(activity)
        fun highlighted() = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        awaitUntil("the guide highlights ARD's programme on now: ${highlighted()}") { highlighted().any { it.startsWith("guide.cell.") } }
        for ((key, cell) in listOf(KeyEvent.KEYCODE_DPAD_DOWN to "$zdf.${now - 1_800_000}", KeyEvent.KEYCODE_DPAD_LEFT to "$zdf.${now - 5_400_000}")) {
            press(activity, key)
            awaitUntil("the highlight is on $cell: ${highlighted()}", 5_000L) { highlighted() == listOf("guide.cell.$cell") }
        }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitPlaying("zdf.ts?utc=${(now - 5_400_000) / 1000}&lutc=${(now - 1_800_000) / 1000}")
        awaitUntil("the overlay shows ZDF's place and neighbours: " + nodes(activity).filter { within(it, "watching.overlay") }.map { text(it) }) {
            nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "watching.label.rest" && text(it).contains("News 2/") } &&
                nodes(activity).any { text(it) == "ARD" && within(it, "watching.up") } && nodes(activity).any { text(it) == "KiKA" && within(it, "watching.down") }
        }
        press(activity, KeyEvent.KEYCODE_CHANNEL_UP)
        awaitPlaying("kika.ts")
    }

    /** The guide's preview: the card shows the title of the programme under the guide's cursor, and follows the cursor. */
    @Test
    fun theGuidesPreviewShowsTheProgrammeUnderTheCursor() {
        val now = System.currentTimeMillis() / 1000L * 1000L
        val activity = startOnHome { ardProgrammes(now) }
        openRailsGuide(activity)
        fun title() = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "guide.details.title" }?.let { text(it) }
        awaitUntil("the preview shows the programme on now: ${title()}") { title() == "Evening News" }
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        awaitUntil("the preview shows the next programme: ${title()}", 5_000L) { title() == "Crime Scene" }
    }

    /**
     * The guide with more channels than the guide's screen holds: Down through every row keeps the guide's one highlighted
     * cell on the row under the cursor (rows with and without programmes take turns as the list scrolls), and OK on
     * the last row plays its channel.
     */
    @Test
    fun downThroughAListLongerThanTheScreenKeepsFocusInTheGuide() {
        val now = System.currentTimeMillis() / 1000L * 1000L
        val keys = HashMap<String, String>()
        val activity = startOnHome("many.m3u") {
            val db = graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase
            for (n in 1..15) keys["C%02d".format(n)] = channelKey(db, "C%02d".format(n))
            for (n in 1..15 step 2) {
                val key = keys["C%02d".format(n)]!!
                store(key, now - 600_000, now + 1_200_000, "News $n")
                store(key, now + 1_200_000, now + 4_800_000, "Film $n")
            }
        }
        openRailsGuide(activity)
        fun highlighted() = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        for (n in 1..15) {
            val key = keys["C%02d".format(n)]!!
            val cell = if (n % 2 == 1) "guide.cell.$key.${now - 600_000}" else "guide.noEpg.$key"
            if (n > 1) press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
            awaitUntil("row $n highlights $cell: ${highlighted()}", 5_000L) { highlighted() == listOf(cell) }
        }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitPlaying("c15.ts")
    }

    /** The guide with a playlist that names no country (its channels are stored under the empty code): OK in the guide plays. */
    @Test
    fun okInTheGuidePlaysAChannelOfAPlaylistWithoutCountries() {
        val now = System.currentTimeMillis() / 1000L * 1000L
        var key = ""
        val activity = startOnHome("bare.m3u") {
            key = channelKey(graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase, "B1")
            store(key, now - 600_000, now + 1_200_000, "News")
        }
        openRailsGuide(activity)
        awaitUntil("the guide highlights B1's programme") {
            nodes(activity).any { it.config.getOrNull(SemanticsProperties.Focused) == true && it.config.getOrNull(SemanticsProperties.TestTag) == "guide.cell.$key.${now - 600_000}" }
        }
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitPlaying("b1.ts")
    }

    /** Chooses the rail's guide on Home. */
    private fun openRailsGuide(activity: MainActivity) {
        awaitUntil("Home shows the rail's guide") { nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "leftRail.mode.GUIDE" } }
        var entry: SemanticsNode? = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "leftRail.mode.GUIDE" }
        while (entry != null && entry.config.getOrNull(SemanticsActions.OnClick) == null) entry = entry.parent
        entry!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Stores a programme of the channel [key] of the active source. */
    private fun store(key: String, start: Long, stop: Long, title: String) = runBlocking(Dispatchers.IO) {
        val db = graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase
        val sourceId = (graph.syncRepository.get() as SyncRepository).activeSourceId() as Long
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            RoomEntityInserter(14.toByte()).insert(connection as Database2, ProgrammeEntity(sourceId, key, start, stop, title))
        })
    }

    /** Stores ARD's programme on now ("Evening News") and the next one ("Crime Scene"); gives ARD's key. */
    private fun ardProgrammes(now: Long): String = runBlocking(Dispatchers.IO) {
        val db = graph.databaseProvider.get() as app.norverio.core.data.db.NorverioDatabase
        Coroutines.performBlocking(db, false, true, { connection: Any? ->
            val (sourceId, key) = (connection as androidx.sqlite.SQLiteConnection)
                .prepare("SELECT source_id, key FROM channel WHERE name = ?").use {
                    it.bindText(1, "ARD")
                    it.step()
                    it.getLong(0) to it.getText(1)
                }
            RoomEntityInserter(14.toByte()).insert(connection as Database2, ProgrammeEntity(sourceId, key, now - 600_000, now + 3_000_000, "Evening News"))
            RoomEntityInserter(14.toByte()).insert(connection, ProgrammeEntity(sourceId, key, now + 3_000_000, now + 6_600_000, "Crime Scene"))
            key
        }) as String
    }

    private fun zdfKey(db: app.norverio.core.data.db.NorverioDatabase): String = channelKey(db, "ZDF")

    private fun channelKey(db: app.norverio.core.data.db.NorverioDatabase, name: String): String = runBlocking(Dispatchers.IO) {
        Coroutines.performBlocking(db, true, false, { connection: Any? ->
            (connection as androidx.sqlite.SQLiteConnection).prepare("SELECT key FROM channel WHERE name = ?").use {
                it.bindText(1, name)
                it.step()
                it.getText(0)
            }
        }) as String
    }
}

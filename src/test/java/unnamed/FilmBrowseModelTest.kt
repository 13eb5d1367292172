package unnamed

import android.os.Looper
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.vod.importer.VodImportWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The film browse's view model as the graph builds it: over the films the VOD import worker stored from a
 * panel on this machine, it shows the source's country, the film tab and one row per film tab with its films; a row
 * chosen is selected and its films load; a tab hidden while the screen is paused is gone when it resumes. With a PIN set, the adult films are held back in a locked row, last,
 * whose choice opens the PIN prompt; a cancelled prompt or a wrong PIN keeps it locked, the right PIN shows them. A film
 * taken off continue watching leaves that row. The tab screen (filmTabs) shows one tab per film tab and the selected
 * tab's films as cards; a card pressed opens that film, a tab pressed is chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilmBrowseModelTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val store = ViewModelStore()
    /** The paths the server was asked for. */
    private val asked = java.util.Collections.synchronizedList(ArrayList<String>())
    private fun poster(id: Int) = "http://127.0.0.1:${server.address.port}/poster/$id.png"
    private val replies = mapOf(
        "get_vod_categories" to """[{"category_id":"3","category_name":"FR | Films"},{"category_id":"6","category_name":"FR | XXX"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Rire","category_id":"3","genre":"Comedy","stream_icon":"${poster(7)}"},""" +
            """{"stream_id":8,"name":"Farce","category_id":"3","genre":"Comedy","stream_icon":"${poster(8)}"},""" +
            """{"stream_id":9,"name":"Larmes","category_id":"3","genre":"Drama","stream_icon":"${poster(9)}"},""" +
            """{"stream_id":10,"name":"Nuit","category_id":"6"}]""",
        "get_series_categories" to "[]",
        "get_series" to "[]",
    )

    @After
    fun tearDown() {
        store.clear()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun idle(ms: Long, until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (until()) return true
            Thread.sleep(20L)
        }
        return false
    }

    private fun importFilms() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        server.createContext("/") { exchange ->
            asked.add(exchange.requestURI.path)
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = replies[action].orEmpty().toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) {
            val keys = graph.catalogueKeyProvider.get() as CatalogueKeyProvider
            val row = keys.resolveSources(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
            val id = DaoHolder.insertIfBelow(DaoHolder(db), 10, row.type, row.server, row.usernameEnc, row.passwordEnc,
                row.playlistUrlEnc, row.epgUrlEnc, null, row.userAgentEnc, keys::deriveSessionKey)
            (graph.apiClient.get() as ApiClient).setActiveSourceId(id)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
    }

    /** The film browse's view model from the graph's view-model factory, in a store of its own. */
    private fun viewModel(): MoviesViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelComponent(graph, SavedStateHandle()).viewModel(modelClass.name) as T
        }
        return ViewModelProvider.create(store, factory)[MoviesViewModel::class]
    }

    private fun MoviesViewModel.shown() = loadingFlow.value as MovieEntry

    private fun MovieEntry.films(row: Int): List<String> {
        val films = (rows[row] as MoviesRow).films
        return (0 until films.count).mapNotNull { (films.get(it) as FilmBrowseItem?)?.title }
    }

    @Test
    fun theBrowseShowsTheStoredFilmsInTheirRows() {
        importFilms()
        val vm = viewModel()
        if (!idle(20_000L) { vm.shown().let { !it.loading && it.rows.isNotEmpty() && it.films(0).size == 3 } }) {
            throw AssertionError("no rows: ${vm.shown()}")
        }
        val shown = vm.shown()
        assertEquals("FR", shown.source?.id)
        assertTrue(shown.tabs.toString(), Mode.MOVIES in shown.tabs)
        val rows = shown.rows.map { it as MoviesRow }
        assertEquals(mapOf("all" to 3, "genre:COMEDY" to 2, "genre:DRAMA" to 1), rows.associate { it.id.key to it.count })
        assertEquals(0, shown.selectedRow)
        assertEquals(listOf("Farce", "Larmes", "Rire"), shown.films(0).sorted())

        // Choosing another row selects it and loads its films.
        val drama = rows.indexOfFirst { it.id.key == "genre:DRAMA" }
        vm.viewModelCore.selectRow(drama)
        if (!idle(10_000L) { vm.shown().let { it.selectedRow == drama && it.films(drama).isNotEmpty() } }) {
            throw AssertionError("row not opened: ${vm.shown()}")
        }
        assertEquals(listOf("Larmes"), vm.shown().films(drama))

        // A tab hidden while the screen is away is gone when it comes back.
        vm.viewModelCore.onPause()
        runBlocking(Dispatchers.IO) { (graph.vodHides.get() as VodHides).hideFilmTab("FR", "genre:COMEDY") }
        vm.viewModelCore.onResume()
        val keys = { vm.shown().rows.map { (it as MoviesRow).id.key } }
        if (!idle(20_000L) { !vm.shown().loading && keys() == listOf("all", "genre:DRAMA") }) throw AssertionError("not rebuilt: ${keys()}")
        // The chosen row stays chosen.
        assertEquals(1, vm.shown().selectedRow)
        assertEquals(listOf("Larmes"), vm.shown().films(1))
    }

    @Test
    fun withAPinTheAdultFilmsWaitBehindALockedRowThatAsksForIt() {
        importFilms()
        runBlocking(Dispatchers.IO) {
            val settings = graph.apiClient.get() as ApiClient
            settings.saveEncryptedBlob(PinHasher().encryptPin("4071"))
            settings.saveStoreMode(SettingKey.PIN)
        }
        val vm = viewModel()
        if (!idle(20_000L) { vm.shown().let { !it.loading && (it.rows.lastOrNull() as MoviesRow?)?.locked == true } }) {
            throw AssertionError("no locked row: ${vm.shown()}")
        }
        val shown = vm.shown()
        val locked = shown.rows.last() as MoviesRow
        assertEquals("adult", locked.id.key)
        assertEquals(0, locked.films.count)
        assertEquals(null, shown.pinPrompt)

        vm.viewModelCore.selectRow(shown.rows.size - 1)
        if (!idle(10_000L) { vm.shown().pinPrompt != null }) throw AssertionError("no PIN prompt: ${vm.shown()}")
        assertEquals(shown.rows.size - 1, vm.shown().selectedRow)

        // Cancelling the prompt closes it with the row still locked and drops what was typed.
        vm.viewModelCore.enterPinDigit(9)
        vm.pinCancel()
        assertEquals(null, vm.shown().pinPrompt)
        assertTrue((vm.shown().rows.last() as MoviesRow).locked)
        vm.viewModelCore.selectRow(shown.rows.size - 1)
        if (!idle(10_000L) { vm.shown().pinPrompt != null }) throw AssertionError("no PIN prompt again: ${vm.shown()}")

        // A wrong PIN keeps the row locked and says how many tries are left.
        for (digit in listOf(1, 2, 3, 4)) vm.viewModelCore.enterPinDigit(digit)
        if (!idle(10_000L) { vm.shown().pinPrompt?.phase is WrongTriesLeft }) throw AssertionError("no wrong PIN: ${vm.shown()}")
        assertTrue((vm.shown().rows.last() as MoviesRow).locked)

        // The right PIN shows the adult row's films.
        for (digit in listOf(4, 0, 7, 1)) vm.viewModelCore.enterPinDigit(digit)
        val adult = { it: MovieEntry -> it.rows.map { row -> row as MoviesRow }.firstOrNull { row -> row.id.key == "adult" && !row.locked } }
        if (!idle(20_000L) { vm.shown().let { e -> !e.loading && adult(e)?.let { row -> e.films(e.rows.indexOf(row)) } == listOf("Nuit") } }) {
            throw AssertionError("not unlocked: ${vm.shown()}")
        }
    }

    @Test
    fun aVisibleRowAsksForThePostersOfTheCardsAfterIt() {
        importFilms()
        val vm = viewModel()
        if (!idle(20_000L) { vm.shown().let { !it.loading && it.rows.isNotEmpty() && it.films(0).size == 3 } }) {
            throw AssertionError("no rows: ${vm.shown()}")
        }
        val cards = (0 until 3).map { (vm.shown().rows[0] as MoviesRow).films.get(it) as FilmBrowseItem }
        // Each card carries its own numeric id and its poster URL, opened from the stored column.
        assertEquals(3, cards.map { it.id }.distinct().size)
        assertEquals(listOf(7, 8, 9).map { poster(it) }, cards.map { it.poster }.sortedBy { it })

        // With the first card shown, the posters of the cards after it are asked for, not its own.
        vm.viewModelCore.onVisibleRange(0..0)
        val wanted = cards.drop(1).map { it.poster!!.substringAfter(server.address.port.toString()) }
        if (!idle(10_000L) { asked.containsAll(wanted) }) throw AssertionError("posters not asked: $asked")
        assertTrue(asked.toString(), cards[0].poster!!.substringAfter(server.address.port.toString()) !in asked)
    }

    @Test
    fun aFilmTakenOffContinueWatchingLeavesItsRow() {
        importFilms()
        val vm = viewModel()
        if (!idle(20_000L) { vm.shown().let { !it.loading && it.rows.isNotEmpty() && it.films(0).size == 3 } }) {
            throw AssertionError("no rows: ${vm.shown()}")
        }
        val card = (0 until 3).map { (vm.shown().rows[0] as MoviesRow).films.get(it) as FilmBrowseItem }.first { it.title == "Rire" }
        val db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) { Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare(
                "INSERT INTO play_position (source_fp, kind, `key`, position_ms, duration_ms, finished, updated_at) " +
                    "SELECT COALESCE(fp, x''), 'film', ?, 600000, 5400000, 0, 1 FROM source WHERE id = ?",
            ).use { s: androidx.sqlite.SQLiteStatement -> s.bindText(1, card.versionKey); s.bindLong(2, card.sourceId); s.step() }
        } }
        val continued = { vm.shown().rows.map { it as MoviesRow }.firstOrNull { it.id == ContinueAction.INSTANCE } }
        vm.viewModelCore.onPause()
        vm.viewModelCore.onResume()
        if (!idle(20_000L) { !vm.shown().loading && continued() != null }) throw AssertionError("no continue row: ${vm.shown()}")

        vm.removeFilmFromContinue(card.sourceId, card.versionKey)
        val stored = {
            runBlocking(Dispatchers.IO) { Coroutines.performBlocking(db, true, false) { c: Any? ->
                (c as Database2).prepare("SELECT COUNT(*) FROM play_position").use { s: androidx.sqlite.SQLiteStatement -> s.step(); s.getLong(0) }
            } } as Long
        }
        if (!idle(10_000L) { stored() == 0L }) throw AssertionError("position kept")
        vm.viewModelCore.onPause()
        vm.viewModelCore.onResume()
        if (!idle(20_000L) { !vm.shown().loading && continued() == null }) throw AssertionError("still continued: ${vm.shown()}")
    }

    @Test
    fun aReloadThatKeepsFocusClosesTheRowsItReplaces() {
        importFilms()
        val vm = viewModel()
        if (!idle(20_000L) { vm.shown().let { !it.loading && it.rows.size == 3 && it.films(0).size == 3 } }) {
            throw AssertionError("no rows: ${vm.shown()}")
        }
        val old = vm.shown().rows
        // A row not shown yet starts loading its first page once read.
        val loader = (old[1] as MoviesRow).films
        loader.get(0)
        val pending = PageLoader4::class.java.getDeclaredField("pendingLoads").apply { isAccessible = true }
        assertEquals(1, (pending.get(loader) as Map<*, *>).size)
        // A refresh while the screen is away is interrupted; back again, the rows are built anew with focus kept.
        vm.viewModelCore.onPause()
        vm.viewModelCore.refreshEvents.tryEmit(Unit)
        if (!idle(10_000L) { vm.viewModelCore.loadInterrupted }) throw AssertionError("refresh not interrupted")
        vm.viewModelCore.onResume()
        if (!idle(20_000L) { vm.shown().let { !it.loading && it.rows.size == 3 && it.rows[1] !== old[1] } }) {
            throw AssertionError("not reloaded: ${vm.shown()}")
        }
        // The replaced rows' loaders are closed.
        assertEquals(0, (pending.get(loader) as Map<*, *>).size)
    }

    @Test
    fun theTabScreenShowsTheTabsAndOpensTheFilmPressed() {
        importFilms()
        val vm = viewModel()
        if (!idle(20_000L) { vm.shown().let { !it.loading && it.rows.isNotEmpty() && it.films(0).size == 3 } }) {
            throw AssertionError("no rows: ${vm.shown()}")
        }
        val selected = ArrayList<Any?>()
        val opened = ArrayList<MoviesFilm>()
        val focused = ArrayList<Any?>()
        UiDispatcher.resume()
        val controller = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = androidx.compose.ui.platform.ComposeView(activity)
        view.setContent {
            filmTabs(
                vm.shown(), Invokable { selected += it; Unit }, { at: Any?, key: Any? -> focused.add(at); focused.add(key); Unit },
                Invokable { opened += it as MoviesFilm; Unit }, Invokable { Unit }, null, Invokable { Unit }, null, null, null,
                java.time.Clock.systemUTC(), null, false, null, null, null, Invokable { Unit }, null, null, null, null, null,
                false, null, null, null, Invokable { Unit }, Supplier2 { Unit }, Supplier2 { Unit }, null,
                Composer.of(androidx.compose.runtime.currentComposer), 0,
            )
        }
        activity.setContentView(view)
        val root = view.getChildAt(0) as androidx.compose.ui.platform.ViewRootForTest
        fun nodes(): List<androidx.compose.ui.semantics.SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idle()
            root.measureAndLayoutForTest()
            shadowOf(Looper.getMainLooper()).idle()
            return root.semanticsOwner.getAllSemanticsNodes(false, true)
        }
        val tag = { n: androidx.compose.ui.semantics.SemanticsNode -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) }
        var tags = emptyList<String>()
        if (!idle(10_000L) { tags = nodes().mapNotNull(tag); tags.count { it.startsWith("vod.browse.card.") } == 3 }) throw AssertionError("no cards: $tags")
        // One tab per film tab of the browse; the first tab's films show as cards.
        assertEquals(vm.shown().rows.indices.map { "movies.tab.$it" }, tags.filter { it.startsWith("movies.tab.") })
        // The selected card (the first) is told to the browse model.
        if (!idle(10_000L) { focused.isNotEmpty() }) throw AssertionError("focus not told")
        assertEquals(0, focused[0])
        // OK on a card opens that film's page; a tab pressed is chosen.
        val card = nodes().first { tag(it)?.startsWith("vod.browse.card.") == true }
        card.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, opened.size)
        assertEquals(tag(card)!!.substringAfterLast('.'), opened[0].key)
        nodes().first { tag(it) == "movies.tab.1" }.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<Any?>(1), selected)
        controller.pause().stop().destroy()
    }
}

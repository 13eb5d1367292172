/*
 * Drives SeriesViewModel as the graph's ViewModelComponent builds it, over series imported by
 * running VodImportWorker against a loopback panel. Setup stores an Xtream source, makes it
 * active, saves a PIN and runs the worker once. Each test then polls the view model's loadingFlow
 * while advancing the main looper. Pausing and resuming the model makes it reload after the
 * database changes. The server records every request without an action query, so the poster loads
 * the view model triggers can be checked.
 */
package unnamed

import android.os.Looper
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
 * The series browse's view model as the graph builds it, over the series the VOD import worker stored: with a
 * PIN set, the adult series wait behind a locked row, last; once the adult tab is hidden there is no locked row. A
 * series taken off continue watching (the page's FunctionReference2 21) leaves that row; the cards after the shown
 * range ask the poster loader for their posters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeriesBrowseModelTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Cleared in tearDown so the view models it holds are cleared after each test.
     */
    private val store = ViewModelStore()
    /** The paths the server was asked for. */
    private val asked = java.util.Collections.synchronizedList(ArrayList<String>())
    /**
     * Poster addresses point back to this server, so each poster request lands in asked.
     */
    private fun poster(id: Int) = "http://127.0.0.1:${server.address.port}/poster/$id.png"
    /**
     * Category 9 holds series 21 and 22, both with covers. Category 6, named "XXX", holds series
     * 24 with no cover, the one the locked adult row stands for.
     */
    private val replies = mapOf(
        "get_vod_categories" to "[]",
        "get_vod_streams" to "[]",
        "get_series_categories" to """[{"category_id":"9","category_name":"FR | Séries"},{"category_id":"6","category_name":"XXX"}]""",
        "get_series" to """[{"series_id":21,"name":"Le Bureau","category_id":"9","genre":"Drama","cover":"${poster(21)}"},""" +
            """{"series_id":22,"name":"Rires","category_id":"9","genre":"Comedy","cover":"${poster(22)}"},""" +
            """{"series_id":24,"name":"Nuit","category_id":"6"}]""",
    )

    @After
    fun tearDown() {
        store.clear()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    /**
     * Polls for up to 20 seconds. Each round runs 100 ms of main-looper work and then sleeps 20 ms
     * so background threads can progress. It returns false on timeout, which lets callers throw
     * with the current state in the message.
     */
    private fun idle(until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (until()) return true
            Thread.sleep(20L)
        }
        return false
    }

    private fun importSeriesWithAPin() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            // Requests with no action are poster loads, and only those are recorded.
            if (action == null) asked.add(exchange.requestURI.path)
            val body = replies[action].orEmpty().toByteArray()
            // An action with no reply gets a 404, and the length -1 tells HttpServer that no body
            // follows.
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
            val settings = graph.apiClient.get() as ApiClient
            settings.setActiveSourceId(id)
            // A PIN hash plus the PIN store mode make the browse lock the adult series behind a
            // row instead of showing them.
            settings.saveEncryptedBlob(PinHasher().encryptPin("4071"))
            settings.saveStoreMode(SettingKey.PIN)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        // The worker runs in place through doWork with the graph's worker factory, so the series
        // are stored before any view model is made.
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
    }

    private fun viewModel(): SeriesViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelComponent(graph, SavedStateHandle()).viewModel(modelClass.name) as T
        }
        // The factory builds the model by class name through ViewModelComponent, and the store
        // keeps one instance per class for the whole test.
        return ViewModelProvider.create(store, factory)[SeriesViewModel::class]
    }

    private fun SeriesViewModel.shown() = loadingFlow.value as SeriesTabState

    private fun SeriesViewModel.keys() = shown().rows.map { (it as TrackerEntry).category.key }

    @Test
    fun adultSeriesWaitBehindALockedRowUntilTheirTabIsHidden() {
        importSeriesWithAPin()
        val vm = viewModel()
        // The locked row is expected last, so the test waits until loading has ended and the final
        // row is marked locked.
        if (!idle { vm.shown().let { !it.loading && (it.rows.lastOrNull() as TrackerEntry?)?.locked == true } }) {
            throw AssertionError("no locked row: ${vm.shown()}")
        }
        assertEquals("FR", vm.shown().source?.id)
        val locked = vm.shown().rows.last() as TrackerEntry
        assertEquals("adult", locked.category.key)
        // The locked row holds no series at all, so series 24 stays out of view until the PIN is
        // entered.
        assertEquals(0, locked.series.count)
        // A row's series are paged in, so an entry may still be null; this reads the first one
        // only once something is there.
        val first = { (vm.shown().rows[0] as TrackerEntry).series.let { if (it.count > 0) it.get(0) as Series? else null } }
        if (!idle { first() != null }) throw AssertionError("no series: ${vm.shown()}")
        assertEquals("Le Bureau", first()!!.title)

        // Pausing and resuming around the hide makes the model reload and drop the adult row.
        vm.viewModel.onPause()
        runBlocking(Dispatchers.IO) { (graph.vodHides.get() as VodHides).hideSeriesTab("FR", "adult") }
        vm.viewModel.onResume()
        if (!idle { !vm.shown().loading && "adult" !in vm.keys() }) throw AssertionError("locked row kept: ${vm.keys()}")
    }

    @Test
    fun aVisibleRowAsksForThePostersOfTheSeriesAfterIt() {
        importSeriesWithAPin()
        val vm = viewModel()
        // Reads the first row's entries, any of which may still be null while its page loads.
        val shown = { (vm.shown().rows.firstOrNull() as TrackerEntry?)?.series?.let { row -> (0 until row.count).map { row.get(it) as Series? } } }
        if (!idle { !vm.shown().loading && shown()?.size == 2 && shown()!!.all { it != null } }) {
            throw AssertionError("no series: ${vm.shown()}")
        }
        // The two Xtream ids of the shown cards, 21 and 22 from the panel reply, give the poster
        // paths to expect.
        val (first, second) = shown()!!.map { it!!.xtreamSeriesId!!.toInt() }

        // With the first card shown, the poster of the card after it is asked for, not its own.
        vm.viewModel.onVisibleRange(0..0)
        if (!idle { "/poster/$second.png" in asked }) throw AssertionError("poster not asked: $asked")
        assertTrue(asked.toString(), "/poster/$first.png" !in asked)
    }

    @Test
    fun aSeriesTakenOffContinueWatchingLeavesItsRow() {
        importSeriesWithAPin()
        val vm = viewModel()
        val first = { (vm.shown().rows.firstOrNull() as TrackerEntry?)?.series?.let { if (it.count > 0) it.get(0) as Series? else null } }
        if (!idle { !vm.shown().loading && first() != null }) throw AssertionError("no series: ${vm.shown()}")
        val series = first()!!
        val db = graph.databaseProvider.get() as NorverioDatabase
        // Adds a half-watched episode (600000 of 2400000 ms, unfinished) of the first series under
        // the source's fp, or under an empty blob when fp is null, so that a continue row appears.
        runBlocking(Dispatchers.IO) { Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare(
                "INSERT INTO play_position (source_fp, kind, `key`, series_key, season, number, position_ms, duration_ms, " +
                    "finished, updated_at) SELECT COALESCE(fp, x''), 'episode', '101', ?, 1, 1, 600000, 2400000, 0, 1 " +
                    "FROM source WHERE id = ?",
            ).use { s: androidx.sqlite.SQLiteStatement -> s.bindText(1, series.key); s.bindLong(2, series.sourceId); s.step() }
        } }
        // The continue row is found by its category being ContinueSignal.INSTANCE rather than by a
        // key.
        val continued = { vm.shown().rows.map { it as TrackerEntry }.firstOrNull { it.category == ContinueSignal.INSTANCE } }
        vm.viewModel.onPause()
        vm.viewModel.onResume()
        if (!idle { !vm.shown().loading && continued() != null }) throw AssertionError("no continue row: ${vm.keys()}")

        // Builds the page's reference to removeSeriesFromContinue with the byte 21 named in the
        // class comment, then invokes it with the series' source id and key.
        FunctionReference2(2, vm, SeriesViewModel::class.java, "removeSeriesFromContinue",
            "removeSeriesFromContinue(JLjava/lang/String;)V", 0, 21.toByte()).invoke(series.sourceId, series.key)
        val stored = {
            runBlocking(Dispatchers.IO) { Coroutines.performBlocking(db, true, false) { c: Any? ->
                (c as Database2).prepare("SELECT COUNT(*) FROM play_position").use { s: androidx.sqlite.SQLiteStatement -> s.step(); s.getLong(0) }
            } } as Long
        }
        // Removal runs asynchronously, so the test waits until no play position is left before
        // reloading.
        if (!idle { stored() == 0L }) throw AssertionError("positions kept")
        vm.viewModel.onPause()
        vm.viewModel.onResume()
        // After a reload without positions, the continue row is gone.
        if (!idle { !vm.shown().loading && continued() == null }) throw AssertionError("still continued: ${vm.keys()}")
    }
}

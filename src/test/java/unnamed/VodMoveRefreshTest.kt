/*
 * Runs the graph against a local HTTP panel. The panel is handed to the graph's SyncRepository,
 * and a VodImportWorker from the graph's worker factories imports its one film. The film browse's
 * MoviesViewModel then moves that film by version key. A second import with a changed rating must
 * leave the moved tab in place, and films are read back as title|tab_key rows.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.sqlite.SQLiteStatement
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A VOD move through the graph: a film of a panel on this machine that the film browse's model moves to another tab (through
 * the VOD move handler) stays there after the next VOD import, also when the panel changed the film.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodMoveRefreshTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * Binds to loopback with port 0 so the system picks a free port, which the panel address later
     * takes from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    /**
     * Keyed by the action query parameter; both series lists are empty arrays, so only films get
     * written.
     */
    private val replies = mutableMapOf(
        "get_vod_categories" to """[{"category_id":"3","category_name":"DE | Filme"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Der Film","category_id":"3"}]""",
        "get_series_categories" to "[]",
        "get_series" to "[]",
    )
    /**
     * A getter, so each access asks the graph's provider again instead of holding one instance.
     */
    private val db get() = graph.databaseProvider.get() as NorverioDatabase

    private val store = ViewModelStore()

    @After
    fun tearDown() {
        store.clear()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    private fun runImport() {
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(GraphWorkerFactory(graph.workerFactories())).build()
        // Anything but success fails the test here, so each import must run to its end.
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
    }

    private fun films(): List<String> = runBlocking(Dispatchers.IO) {
        DatabaseCalls.execute(db, true, false, { c: Database2 ->
            c.prepare("SELECT title || '|' || tab_key FROM film")
                .use { s: SQLiteStatement -> ArrayList<String>().also { while (s.step()) it.add(s.getText(0)) } }
        }) as List<String>
    }

    @Test
    fun aMovedFilmStaysInItsTabAfterTheNextImport() {
        AndroidKeyStoreStandIn.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // An action with no reply gives an empty body, sent as 404 with length -1, which tells the
        // JDK server that no body follows. Any other action gets 200 with the exact byte length.
        server.createContext("/") { exchange ->
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }?.substringAfter('=')
            val body = replies[action].orEmpty().toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        runBlocking(Dispatchers.IO) {
            (graph.syncRepository.get() as SyncRepository).syncItem(FailureValue("127.0.0.1:${server.address.port}", "me", "pw", null, null), false)
        }
        runImport()
        // The first import files the film under "other".
        assertEquals(listOf("Der Film|other"), films())
        // This version key is the handle requestMove takes to name the film.
        val version = runBlocking(Dispatchers.IO) {
            DatabaseCalls.execute(db, true, false, { c: Database2 ->
                c.prepare("SELECT version_key FROM film").use { s: SQLiteStatement -> s.step(); s.getText(0) }
            }) as String
        }

        // The film browse's model (ComponentFactory case 6) asks the graph's move handler: the film, the tab it goes
        // to, the tab it comes from.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                ViewModelComponent(graph, SavedStateHandle()).viewModel(modelClass.name) as T
        }
        val model = ViewModelProvider.create(store, factory)[MoviesViewModel::class].viewModelCore
        // Arguments in the order the comment above gives: version key, target tab genre:DRAMA,
        // then the current tab other.
        assertEquals(MoveResult.MOVED, runBlocking { model.requestMove(version, "genre:DRAMA", "other", null) })
        assertEquals(listOf("Der Film|genre:DRAMA"), films())
        // The panel changes the film (its rating), so the import writes its row again.
        replies["get_vod_streams"] = """[{"stream_id":7,"name":"Der Film","category_id":"3","rating":"7.5"}]"""
        runImport()
        // The panel's change made the import write the row again, yet the film keeps genre:DRAMA.
        assertEquals(listOf("Der Film|genre:DRAMA"), films())
        // Closed here, since tearDown does not close the database.
        db.close()
    }
}

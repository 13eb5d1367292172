package unnamed

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.norverio.vod.importer.VodImportWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The VOD import files a panel's films and series on localhost under their categories, drops what the panel
 * dropped, and retries a 5xx three times (a panel that refuses the login fails at once, not retried), each kind under the import gate (ImportTimingSession, whose end tells the repositories only of a change); an adult film goes to the adult tab, and the others keep the values the panel gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VodImportTest {
    private val server = MockWebServer()
    private val replies = mutableMapOf(
        "get_vod_categories" to """[{"category_id":"3","category_name":"Drama"},{"category_id":"4","category_name":"Comedy"}]""",
        "get_vod_streams" to """[{"stream_id":7,"name":"Film A","category_id":"3"},{"stream_id":8,"name":"Film B","category_id":"4"},{"name":"no id"}]""",
        "get_series_categories" to """[{"category_id":"9","category_name":"Crime"}]""",
        "get_series" to """[{"series_id":21,"name":"Show","category_id":"9"},{"name":"no id"}]""",
    )
    private lateinit var db: RoomDatabase
    /** Runs as the panel answers an action, before its reply. */
    private val onAction = mutableMapOf<String, () -> Unit>()
    private val gate = ContentGate(false)
    private val log = ArrayList<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val action = request.requestUrl!!.queryParameter("action")
                onAction[action]?.invoke()
                val body = replies[action] ?: return MockResponse().setResponseCode(503)
                return MockResponse().setBody(body)
            }
        }
        server.start()
        db = GuideQueriesTest.open("vod-import-test.db")
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "xtream", "localhost:${server.port}", null, null, null, null, null, null, null))
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /** Runs the worker as WorkManager's run [attempt] (0 the first). */
    private fun runWorker(attempt: Int = 0): ListenableWorker.Result {
        val importer = OfflineImporter(db, ContentClient(DatabaseHandle(OkHttpClient()), 0), { 1L },
            { FailureValue(it.server, "me", "pw", null, null) }, { SealedValueCodec(ByteArray(32) { 7 }) }, gate, Invokable { log.add(it as String) })
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                VodImportWorker(context, params, importer, Dispatchers.IO, Dispatchers.IO)
        }
        val worker = TestListenableWorkerBuilder.from(ApplicationProvider.getApplicationContext(), VodImportWorker::class.java)
            .setWorkerFactory(factory).setRunAttemptCount(attempt).build()
        return runBlocking { (worker as VodImportWorker).doWork() }
    }

    private fun strings(sql: String): List<String> = Coroutines.performBlocking(db, true, false) { connection: Any? ->
        (connection as Database2).prepare(sql).use { statement: SQLiteStatement ->
            val out = ArrayList<String>()
            while (statement.step()) out.add(statement.getText(0))
            out
        }
    } as List<String>

    private fun filed(table: String, kind: String) = strings("SELECT v.title || '|' || c.provider_id || '|' || v.xtream_" +
        (if (kind == "film") "stream_id" else "series_id") + " FROM `$table` v JOIN vod_category c ON c.source_id = v.source_id " +
        "AND c.kind = '$kind' AND c.provider_id = v.category_id WHERE v.source_id = 1 ORDER BY v.provider_order")

    @Test
    fun thePanelsFilmsAndSeriesAreFiledUnderTheirCategories() {
        val films = ArrayList<Any?>()
        val series = ArrayList<Any?>()
        gate.firstListeners.add(Invokable { films.add(it) })
        gate.secondListeners.add(Invokable { series.add(it) })
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(listOf("Film A|3|7", "Film B|4|8"), filed("film", "film"))
        assertEquals(listOf("Show|9|21"), filed("series", "series"))
        // Each kind imported under the gate: the repositories hear its first written page and its end, and it is released.
        assertEquals(listOf(GateEvent.FIRST_PAGE, GateEvent.FINISHED), films)
        assertEquals(listOf(GateEvent.FIRST_PAGE, GateEvent.FINISHED), series)
        assertEquals(false, gate.firstState.isBlocked || gate.secondState.isBlocked)
        assertEquals(listOf("film", "series"), log.filter { it.startsWith("vod-import timing host=localhost:${server.port} ") }
            .map { it.substringAfter(" kind=").substringBefore(' ') })

        // An import that changes nothing tells the repositories nothing; one that only drops a film ends as cleaned
        // (its write marks the session's PageTracker), so they reload.
        films.clear()
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(listOf<Any?>(), films)
        replies["get_vod_streams"] = """[{"stream_id":7,"name":"Film A","category_id":"3"},{"name":"no id"}]"""
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(listOf("Film A|3|7"), filed("film", "film"))
        assertEquals(listOf<Any?>(GateEvent.FINISHED), films)

        // The next import drops what the panel no longer lists, keeps the rest and rewrites what changed.
        replies["get_vod_streams"] = """[{"stream_id":7,"name":"Film A","category_id":"3","added":"100"}]"""
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(listOf("Film A|3|7"), filed("film", "film"))
        assertEquals(listOf("100000"), strings("SELECT added_at FROM film"))
        assertEquals(listOf("Show|9|21"), filed("series", "series"))
    }

    @Test
    fun aServerErrorIsRetriedAndStoresNothing() {
        replies.remove("get_series")
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(listOf<String>(), strings("SELECT title FROM film"))
        // After three retries it gives up.
        assertEquals(ListenableWorker.Result.retry(), runWorker(attempt = 2))
        assertEquals(ListenableWorker.Result.failure(), runWorker(attempt = 3))
        // The failed run releases the gate it held.
        assertEquals(false, gate.firstState.isBlocked || gate.secondState.isBlocked)
    }

    @Test
    fun aPanelThatRefusesTheLoginFailsWithoutRetry() {
        replies["get_vod_categories"] = """{"user_info":{"auth":0}}"""
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertEquals(listOf<String>(), strings("SELECT title FROM film UNION ALL SELECT title FROM series"))
        assertEquals(false, gate.firstState.isBlocked || gate.secondState.isBlocked)
    }

    @Test
    fun aSourceEditedWhileItsListsDownloadGetsNothingOfThem() {
        val fingerprint = { fp: String -> Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare("UPDATE source SET fp = ? WHERE id = 1").use { it.bindBlob(1, fp.toByteArray()); it.step() }
        } }
        fingerprint("account-1")
        // The source is edited to another account (its fingerprint changes) while the panel sends its series.
        onAction["get_series"] = { fingerprint("account-2") }
        // It stores nothing and is tried again, for the edited account's lists.
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(listOf<String>(), strings("SELECT title FROM film UNION ALL SELECT title FROM series"))
        assertEquals(false, gate.firstState.isBlocked || gate.secondState.isBlocked)
    }

    @Test
    fun anAdultFilmLandsInTheAdultTabAndTheOthersKeepWhatThePanelGives() {
        replies["get_vod_categories"] = """[{"category_id":"3","category_name":"FR | Films"}]"""
        replies["get_vod_streams"] = """[{"stream_id":7,"name":"Nuit","category_id":"3","is_adult":"1","container_extension":"mp4"},""" +
            """{"stream_id":8,"name":"Rire","category_id":"3","genre":"Comedy","container_extension":"mkv"},""" +
            """{"stream_id":9,"name":"Matrice","category_id":"3","tmdb":"603"},""" +
            """{"stream_id":8,"name":"Rire encore","category_id":"3"}]"""
        // A film listed twice is filed once, as first listed (the film session skips the repeated key).
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(listOf("7|adult|1|-|mp4|FR|-", "8|genre:COMEDY|0|2|mkv|FR|-", "9|genre:SCIENCE_FICTION|0|7|-|FR|US"),
            strings("SELECT xtream_stream_id || '|' || tab_key || '|' || is_adult || '|' || IFNULL(genre, '-') || '|' || " +
                "IFNULL(container, '-') || '|' || country_code || '|' || IFNULL(origin_cc, '-') FROM film " +
                "WHERE title_key IS NOT NULL ORDER BY provider_order"))
    }
}

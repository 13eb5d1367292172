/*
 * Each test runs against a database that already holds a small imported playlist. The setup starts
 * a loopback HTTP server that answers any path with a two-channel M3U, one channel for DE and one
 * for FR. It imports that playlist through BatchSource and waits for the import job to end. One
 * test checks which films a search finds and in what order, using rows written straight into the
 * film table. Others check how SearchViewModel trims a typed text and orders its channel grid. The
 * last checks how the read's catch handler, ErrorLoggingCollector, sorts failures into ones it
 * absorbs and ones it rethrows.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.sqlite.SQLiteConnection
import androidx.test.core.app.ApplicationProvider
import app.norverio.NorveRioApplication
import app.norverio.core.data.db.NorverioDatabase
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search's rules: which films a search finds and in what order, how a typed text becomes the query, and how the grid the
 * screen draws holds the found channels.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1/ard.ts\n" +
            "#EXTINF:-1 tvg-country=\"FR\" group-title=\"Culture\",Arte\nhttp://127.0.0.1/arte.ts\n"
        // Every path gets the same playlist body, so the import reads it whatever path the source
        // names.
        server.createContext("/") { exchange ->
            val body = list.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val batch = graph.batchSource.get() as BatchSource
        val source = PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null)
        // Joining lastJob makes each test start only after the import's rows are stored; without
        // it the queries would race the import.
        BatchSource.startImport(batch, source, ConnectTask(batch, source, null))
        runBlocking { batch.lastJob!!.join() }
    }

    @After
    fun tearDown() {
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun filmsMatchByWordStartOrLongPartWithoutHiddenOrAdultAndTheCurrentCountryFirst() {
        val db = graph.databaseProvider.get() as NorverioDatabase
        runBlocking(Dispatchers.IO) {
            Coroutines.performBlocking(db, false, true, { connection: Any? ->
                val c = connection as SQLiteConnection
                // A single step reads the first source row, the one the setup's import created;
                // its id and fp tie the inserted films and the hidden entry to that source.
                val (id, fp) = c.prepare("SELECT id, fp FROM source").use { it.step(); it.getLong(0) to it.getBlob(1) }
                // key, country, title words, adult
                for ((key, country, words, adult) in listOf(
                    listOf("f1", "fr", "the dark night", 0), listOf("f2", "de", "darkness falls", 0),
                    listOf("f3", "de", "dark water", 1), listOf("f4", "de", "in the dark", 0),
                    listOf("f5", "de", "nordark", 0), listOf("f6", "de", "ada", 0),
                )) c.prepare(
                    "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, " +
                        "is_adult, version_key, row_hash, updated_at) VALUES (?, ?, ?, 'drama', ?, ?, ?, 0, ?, ?, 0, 0)",
                ).use {
                    it.bindLong(1, id); it.bindText(2, key as String); it.bindText(3, country as String)
                    // title and title_words both take the words as written, and title_compact
                    // drops the spaces, so "in the dark" is stored compact as "inthedark".
                    it.bindText(4, words as String); it.bindText(5, words); it.bindText(6, words.replace(" ", ""))
                    // The version key is "v" followed by the key, so f4's is "vf4", which is the
                    // key the vod_hidden row below names.
                    it.bindLong(7, (adult as Int).toLong()); it.bindText(8, "v$key"); it.step()
                }
                // Hides f4 for this source's fp under kind 'film', so no search returns it.
                c.prepare("INSERT INTO vod_hidden (source_fp, kind, `key`) VALUES (?, 'film', 'vf4')").use { it.bindBlob(1, fp); it.step() }
                null
            })
        }
        val films = graph.vodSource.get() as VodRepository
        fun search(text: String, adult: Boolean) = runBlocking {
            // "de" is the country the ranking puts first, and the list holds the countries
            // searched; the keys of the matched rows come back in the order of the result.
            val found = RequestTask(text, "de", films, adult, listOf("de", "fr"), null, 0).invoke(this) as TitleMatches
            found.rows.map { it.key }
        }
        // "dar": f2 (word start, DE) before f1 (word start, FR); f5 holds it inside its name; f6 ("ada") does not.
        // f3 is adult, f4 hidden.
        assertEquals(listOf("f2", "f5", "f1"), search("dar", false))
        // With adult allowed, f3 ("dark water", DE, word start) joins and ranks beside f2, ahead
        // of f5's inner match.
        assertEquals(listOf("f2", "f3", "f5", "f1"), search("dar", true))
        // A part shorter than three letters counts only at a word's start.
        assertEquals(listOf("f6"), search("ad", false))
        // A text of spaces only finds nothing rather than matching every film.
        assertEquals(emptyList<String>(), search("  ", false))
    }

    @Test
    fun aTypedTextIsCutTo64AndTheSameTextAgainChangesNothing() {
        val vm = ViewModelComponent(graph, SavedStateHandle()).viewModel("unnamed.SearchViewModel") as SearchViewModel
        vm.pendingMovieId = "f1"
        // A 70-letter text is cut to 64, and because the query changed, the pending film id is
        // cleared.
        vm.setQuery("x".repeat(70))
        assertEquals("x".repeat(64), vm.state.value.query)
        assertEquals(null, vm.pendingMovieId)
        vm.pendingMovieId = "f2"
        // This text cut to 64 letters equals the stored query, so nothing changes and the pending
        // id "f2" stays.
        vm.setQuery("x".repeat(64) + "yz")
        assertEquals("f2", vm.pendingMovieId)
    }

    @Test
    fun theGridHoldsTheCurrentCountrysChannelsFirstAndMarksWhereTheOthersStart() {
        val vm = ViewModelComponent(graph, SavedStateHandle()).viewModel("unnamed.SearchViewModel") as SearchViewModel
        vm.setQuery("ar")
        // The grid is built asynchronously, so the test waits until it reflects "ar" before
        // reading it.
        awaitUntil({ "the grid of \"ar\" is built: ${vm.state.value}" }) { vm.state.value.grid?.query == "ar" }
        val grid = vm.state.value.grid!!
        // Both channels match; the current country's (FR here) come first, the other countries' from firstSection on.
        assertEquals(2, grid.count)
        assertEquals("fr", grid.currentCountry)
        assertEquals(1, grid.firstSection)
        // "ar" matches both "Arte" and "ARD". With fr current, Arte sits at index 0 and ARD at
        // index 1, which is firstSection.
        assertEquals(listOf("Arte", "ARD"), (0 until grid.channels.size()).map { (grid.channels.get(it) as EntitlementState).title })
        assertEquals(listOf(ChannelKind.CHANNELS, ChannelKind.MOVIES, ChannelKind.SERIES), grid.domainOrder)
    }

    @Test
    fun aFailedReadKeepsTheLastStateOnANetworkFailureAndPropagatesAnyOther() {
        // The first commit's catch handler of the search's read (kind 2) and of the country picker's (kind 0).
        fun read(kind: Int, failure: Throwable) = runBlocking {
            // The flow emits 1 and then fails. The list comes back as [1] when the handler absorbs
            // the failure, and the call throws when the handler rethrows it.
            flow { emit(1); throw failure }
                .catch(ErrorLoggingCollector(3, null, kind.toByte()) as suspend FlowCollector<Nothing>.(Throwable) -> Unit)
                .toList()
        }
        assertEquals(listOf(1), read(2, IOException("offline")))
        // The handler looks past the outer exception: an IllegalStateException whose cause is a
        // SocketTimeoutException is absorbed like the IOException.
        assertEquals(listOf(1), read(2, IllegalStateException(SocketTimeoutException())))
        assertThrows(IllegalStateException::class.java) { read(2, IllegalStateException("bug")) }
        // Only the country picker's lets a cancellation through whatever its cause.
        assertEquals(listOf(1), read(2, CancellationException("stop").apply { initCause(IOException()) }))
        // The same cancellation that kind 2 absorbs is rethrown by kind 0.
        assertThrows(CancellationException::class.java) { read(0, CancellationException("stop").apply { initCause(IOException()) }) }
    }
}

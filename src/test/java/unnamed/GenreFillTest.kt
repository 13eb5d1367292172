package unnamed

import android.content.Context
import androidx.sqlite.SQLiteStatement
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.norverio.core.data.db.NorverioDatabase
import app.norverio.vod.fill.GenreFillWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The genre fill asks a panel served on localhost about films without a genre and files them under the
 * genre its answer names, until the run's 8-minute deadline: each answer here takes five minutes of the clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GenreFillTest {
    private var now = 1_700_000_000_000L
    private val clock = object : Clock() {
        override fun millis() = now
        override fun instant(): Instant = Instant.ofEpochMilli(now)
        override fun getZone() = ZoneOffset.UTC
        override fun withZone(zone: java.time.ZoneId?) = this
    }

    /** A panel on localhost whose every answer names "Crime" (GenreMapper reads one genre a text) and takes [answerMs] of the clock. */
    private fun panel(answerMs: Long): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/player_api.php") { exchange ->
            val body = """{"info":{"genre":"Crime","releasedate":"2011-05-01"},"movie_data":{}}""".toByteArray()
            now += answerMs
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        return server
    }

    /** The database with the panel's Xtream source and three films without a genre. */
    private fun database(name: String, server: HttpServer): NorverioDatabase {
        val db: NorverioDatabase = GuideQueriesTest.open(name)
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "xtream", "localhost:${server.address.port}", null, null, null, null, null, null, null))
        Coroutines.performBlocking(db, false, true) { c: Any? ->
            for (n in 1..3) (c as Database2).prepare(
                "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, " +
                    "xtream_stream_id, version_key, row_hash, updated_at, title_key) VALUES (1, 'f$n', 'de', 'other', 'F$n', 'f$n', 'f$n', $n, $n, 'f$n', 0, 0, $n)",
            ).use { it.step() }
        }
        return db
    }

    private fun genres(db: NorverioDatabase): List<String> = Coroutines.performBlocking(db, true, false) { c: Any? ->
        (c as Database2).prepare("SELECT `key` || '|' || IFNULL(genre, '-') || '|' || tab_key || '|' || IFNULL(year, '-') FROM film ORDER BY `key`")
            .use { s: SQLiteStatement -> ArrayList<String>().also { while (s.step()) it.add(s.getText(0)) } }
    } as List<String>

    @Test
    fun filmsGetTheirGenreUntilTheDeadline() {
        val server = panel(300_000L)
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val db = database("genre-fill-test.db", server)
        val filler = GenreFiller(db, OkHttpClient(), { 1L }, { FailureValue(it.server, "me", "pw", null, null) },
            { FillConfig(true, 0, 0, 0, null, 0, emptyList<String>()) }, clock)
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                GenreFillWorker(context, params, filler, GenreFillScheduler(context, clock), clock)
        }
        val worker = TestListenableWorkerBuilder.from(context, GenreFillWorker::class.java).setWorkerFactory(factory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as GenreFillWorker).doWork() })
        // Crime files under thriller (genre 4); the third film is left for the next run.
        assertEquals(listOf("f1|4|genre:THRILLER|2011", "f2|4|genre:THRILLER|2011", "f3|-|other|-"), genres(db))
        db.close()
        server.stop(0)
    }

    /** While the app is in front (MainActivity's onStart enables the fill) the calls go at the visible pace. */
    @Test
    fun inFrontTheFillPacesItsCallsByTheVisibleDelay() {
        val server = panel(0L)
        val db = database("genre-fill-pace-test.db", server)
        val filler = GenreFiller(db, OkHttpClient(), { 1L }, { FailureValue(it.server, "me", "pw", null, null) },
            { FillConfig(true, 0, 86_400_000L, 86_400_000L, null, 0, emptyList<String>()) }, clock)
        filler.setEnabled(true)
        val outcome = runBlocking { withTimeout(10_000L) { filler.runUntil(Long.MAX_VALUE) } }
        assertEquals(FillRunOutcome.Done, outcome)
        assertEquals(listOf("f1|4|genre:THRILLER|2011", "f2|4|genre:THRILLER|2011", "f3|4|genre:THRILLER|2011"), genres(db))
        db.close()
        server.stop(0)
    }
}

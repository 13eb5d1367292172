/*
 * Serves player_api.php from a loopback HttpServer on a free port, closes the first connection
 * without an answer and answers the second with a series info whose genre is Comedy and year 2015.
 * The test stores one source and one bare series row for it, then runs GenreFiller until it
 * reports Done. The series is read back as key, genre, tab and year. The call counter, shared by
 * the handler thread and the final assertion, shows the dropped call was asked again exactly once.
 */
package unnamed

import androidx.sqlite.SQLiteStatement
import app.norverio.core.data.db.NorverioDatabase
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Clock
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The genre fill asks a panel on localhost for a series' info through [FillCallsTask]: a call whose connection
 * drops is tried again, and the genre of the answer files the series under it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeriesGenreFillTest {
    @Test
    fun aSeriesGetsItsGenreAfterADroppedCall() {
        // Bumped before the check below, so the first request sees 1 and the second sees 2.
        var calls = 0
        // Port 0 takes any free port. The port is read back from server.address when the source
        // row is built.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/player_api.php") { exchange ->
            calls++
            // The first call's connection drops before any answer.
            if (calls == 1) {
                // Closing before sendResponseHeaders ends the connection with no status line at
                // all, which is the dropped call.
                exchange.close()
                return@createContext
            }
            val body = """{"info":{"genre":"Comedy","year":"2015"},"episodes":{}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val db: NorverioDatabase = GuideQueriesTest.open("series-genre-fill-test.db")
        // Source id 1 is the source_id of the series row below and the value the { 1L } lambda
        // hands GenreFiller.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "xtream", "localhost:${server.address.port}", null, null, null, null, null, null, null))
        // Genre and year are left null and tab_key is 'other', so the expected genre, tab and year
        // can only come from the fill.
        Coroutines.performBlocking(db, false, true) { c: Any? ->
            (c as Database2).prepare(
                "INSERT INTO series (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, " +
                    "xtream_series_id, version_key, row_hash, updated_at, title_key) VALUES (1, 'x:5', 'de', 'other', 'S', 's', 's', 1, 5, 'x:5', 0, 0, 5)",
            ).use { it.step() }
        }
        val filler = GenreFiller(db, OkHttpClient(), { 1L }, { FailureValue(it.server, "me", "pw", null, null) },
            { FillConfig(true, 0, 0, 0, null, 0, emptyList<String>()) }, Clock.systemUTC())

        // The deadline is a minute ahead; the test needs Done, not a run cut short by time.
        assertEquals(FillRunOutcome.Done, runBlocking { filler.runUntil(System.currentTimeMillis() + 60_000L) })
        // IFNULL writes '-' for a column still null, so an unfilled row reads x:5|-|other|-
        // instead of a null string.
        val rows = Coroutines.performBlocking(db, true, false) { c: Any? ->
            (c as Database2).prepare("SELECT `key` || '|' || IFNULL(genre, '-') || '|' || tab_key || '|' || IFNULL(year, '-') FROM series")
                .use { s: SQLiteStatement -> ArrayList<String>().also { while (s.step()) it.add(s.getText(0)) } }
        }
        assertEquals(listOf("x:5|${Genre.COMEDY.id}|genre:COMEDY|2015"), rows)
        // Two calls are the dropped one and its retry; a third would mean the fill asked again
        // after its answer.
        assertEquals(2, calls)
        db.close()
        server.stop(0)
    }
}

package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The genre fill runs with the fill settings its remote fill.json sets over the defaults: fill.json, served on
 * localhost, can turn the fill off; a host the endpoint doesn't allow is not asked. A later fetch that fails (a 500, a
 * body that is no JSON object) keeps the stored settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FillSettingsTest {
    @Test
    fun fillJsonTurnsTheGenreFillOffAndOnlyTheAllowedHostIsAsked() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"enabled":false,"dailyMax":5,"note":"unknown keys are skipped"}"""))
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val url = server.url("/config/fill.json").toString()
        var allowedHost = "service.example"
        val fill = FillRepository(context, DatabaseHandle(OkHttpClient()), Clock.systemUTC(), Dispatchers.IO) {
            FillEndpoint(url, allowedHost, false, server.port)
        }
        val db = GuideQueriesTest.open("fill-settings-test.db")
        runBlocking {
            assertEquals(FillConfig.DEFAULT, fill.currentConfig())
            allowedHost = server.hostName
            val filler = GenreFiller(db, OkHttpClient(), { 1L }, { error("no source is opened while the fill is off") },
                { fill.currentConfig() }, Clock.systemUTC())
            assertEquals(FillRunOutcome.Disabled, filler.runUntil(Long.MAX_VALUE))
            assertEquals(FillConfig(false, 1000L, 2000L, 4000L, 5, 0, EmptyLists.EMPTY), fill.currentConfig())
        }
        assertEquals(1, server.requestCount)
        assertEquals("/config/fill.json", server.takeRequest().path)
        db.close()
        server.shutdown()
    }

    @Test
    fun aFailedFetchKeepsTheStoredSettings() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"enabled":false}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("[]"))
        server.start()
        var now = 0L
        val clock = object : Clock() {
            override fun millis() = now
            override fun instant(): Instant = Instant.ofEpochMilli(now)
            override fun getZone() = ZoneOffset.UTC
            override fun withZone(zone: java.time.ZoneId?) = this
        }
        val url = server.url("/config/fill.json").toString()
        val fill = FillRepository(ApplicationProvider.getApplicationContext(), DatabaseHandle(OkHttpClient()), clock,
            Dispatchers.IO) { FillEndpoint(url, server.hostName, false, server.port) }
        runBlocking {
            assertFalse(fill.currentConfig().enabled)
            // fill.json is asked again an hour on: the 500 and then the list keep the fill off.
            now += 3_600_000L
            assertFalse(fill.currentConfig().enabled)
            assertFalse(fill.currentConfig().enabled)
        }
        assertEquals(3, server.requestCount)
        server.shutdown()
    }
}

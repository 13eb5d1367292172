package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The genre fill (J21) runs with the fill settings its remote fill.json sets over the defaults: fill.json, served on
 * localhost, can turn the fill off; a host the endpoint doesn't allow is not asked.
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
}

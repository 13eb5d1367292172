package unnamed

import android.app.LocaleManager
import android.content.res.Configuration
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The app language on Home from the program's start: a paid user with an imported playlist sees Home's tabs in English; once German
 * is chosen (the phone's language gateway: the platform's app locales) and the platform applies it to the activity,
 * Home's tabs, read through rememberLocalizedResources, are German.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLanguageTest {
    @Test
    fun homesTabsAreInTheChosenLanguage() {
        val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
        val graph = app.component.provide() as AppGraphImpl
        val playlist = MockWebServer()
        var started: ActivityController<MainActivity>? = null
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        try {
            playlist.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",One\nhttp://streams.invalid/1.ts\n"))
            playlist.start()
            payForTest(graph)
            importSource(graph, PlaylistSource(playlist.url("/list.m3u").toString(), null, null))
            val controller = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup()
            awaitUntil({ "Home shows its news tab: ${texts(controller.get())}" }) { "News" in texts(controller.get()) }

            runBlocking(Dispatchers.IO) { (graph.phoneGateways.get() as PhoneGateways).language.applyLanguage("de") }
            // The platform's part: the app's locales (LocaleManager) become the activity's configuration.
            val locales = app.getSystemService(LocaleManager::class.java)!!.applicationLocales
            controller.configurationChange(Configuration(controller.get().resources.configuration).apply { setLocales(locales) })
            // Robolectric's recreate leaves the new activity's window detached: shown, as the platform shows it.
            controller.visible()
            // The recreated activity has no Compose root until its content is set.
            fun shown() = runCatching { texts(controller.get()) }.getOrDefault(emptyList())
            awaitUntil({ "Home shows its news tab in German: ${shown()}" }) { "Nachrichten" in shown() }
            assertTrue(texts(controller.get()).toString(), "News" !in texts(controller.get()))
        } finally {
            finish(started)
            (graph.zapController.get() as ZapController).releaseAll()
            playlist.shutdown()
            AndroidKeyStoreStandIn.remove()
        }
    }
}

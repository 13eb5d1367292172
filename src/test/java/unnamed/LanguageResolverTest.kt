package unnamed

import androidx.work.testing.WorkManagerTestInitHelper
import android.app.Application
import android.app.LocaleManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app language through the graph's language gateway (the phone's /language): an unknown code is
 * ignored; a supported one is saved (both where the start reads it and in the settings
 * store), applied and read back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageResolverTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()


    @Test
    fun onlyASupportedLanguageIsSavedAppliedAndRemembered() = runBlocking(Dispatchers.IO) {
        val resolver = (AppGraphImpl(NavInflater(context, 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext()) }.phoneGateways.get() as PhoneGateways).language

        resolver.applyLanguage("xx")
        assertNull(AppLocale.getSavedLanguage(context))

        resolver.applyLanguage("pt_BR")
        assertEquals("pt-BR", AppLocale.getSavedLanguage(context))
        assertEquals("pt-BR", context.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
        assertEquals("pt-BR", resolver.resolveDeviceLanguage())
    }

    /**
     * Below API 33 the app's configuration is rewritten, so its strings are the chosen language's, and observers are
     * told once per change of language.
     */
    @Test
    @Config(sdk = [32])
    fun belowApi33TheConfigurationIsRewrittenAndOnlyAChangeIsAnnounced() = runBlocking(Dispatchers.IO) {
        // Built as the graph's gateways build it: the whole set needs WorkManager's database, which SDK 32 can't open here.
        val resolver = LanguageResolver(context, AppGraphImpl(NavInflater(context, 0)).apiClient.get() as ApiClient)
        val changes = AppLocale.localeState.value as Int

        resolver.applyLanguage("de")
        resolver.applyLanguage("de-AT")

        assertEquals("de", context.resources.configuration.locales[0].toLanguageTag())
        assertEquals("Probleme", context.getString(app.norverio.R.string.about_problems))
        assertEquals(changes + 1, AppLocale.localeState.value)
    }

    /**
     * The app language from the program's start below API 33: the phone's language recreates MainActivity in it (LocaleRecreateTask),
     * held back while the shell's deferral (ShellActions.deferLocaleRecreate) is set and done once it is let go.
     */
    @Test
    @Config(sdk = [32], application = app.norverio.NorveRioApplication::class)
    fun belowApi33TheChosenLanguageRecreatesTheActivityOnceTheDeferralEnds() {
        UiDispatcher.resume()
        val graph = (context as app.norverio.NorveRioApplication).component.provide() as AppGraphImpl
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = started.get()
        assertEquals("Problems", first.getString(R.string.about_problems))

        first.`setDeferLocaleRecreate$app`(true)
        runBlocking(Dispatchers.IO) { LanguageResolver(context, graph.apiClient.get() as ApiClient).applyLanguage("de") }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame("the deferred activity stays", first, started.get())

        first.`setDeferLocaleRecreate$app`(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Probleme", started.get().getString(R.string.about_problems))
        finish(started)
    }
}

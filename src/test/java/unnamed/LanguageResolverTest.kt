package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app language (J26): an unknown code is ignored; a known one is saved, applied and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageResolverTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun onlyASupportedLanguageIsSavedAndApplied() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "settings.preferences_pb") })
        val context = ApplicationProvider.getApplicationContext<Application>()
        val resolver = LanguageResolver(context, settings)

        resolver.applyLanguage("xx")
        assertNull(AppLocale.getSavedLanguage(context))

        resolver.applyLanguage("de_AT")
        assertEquals("de", AppLocale.getSavedLanguage(context))
        assertEquals("de", resolver.resolveDeviceLanguage())
        scope.cancel()
    }
}

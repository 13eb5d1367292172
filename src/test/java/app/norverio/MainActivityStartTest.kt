package app.norverio

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AndroidKeyStoreStandIn
import unnamed.AppGraphImpl
import unnamed.PhoneNetworkStandIn
import unnamed.RepositoryInput
import unnamed.ServerMode
import unnamed.ServerRunning
import unnamed.UiDispatcher

/**
 * The program's start as Android makes it (J35): the manifest's NorveRioApplication, then MainActivity. On a fresh
 * install the activity's start view model picks Welcome, which shows the pairing code of the running phone server.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val lifecycle get() = (app.component.provide() as AppGraphImpl).pairingLifecycle.get() as RepositoryInput

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun tearDown() {
        runBlocking { lifecycle.server.stop() }
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun aFreshInstallShowsWelcomeWithTheServersCode() {
        PhoneNetworkStandIn.start(app, lifecycle.server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var code: String? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            code = lifecycle.pairingStore.state.value?.subtitle
            if (code != null && lifecycle.server.state.value is ServerRunning) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ServerMode.PAIRING, (lifecycle.server.state.value as ServerRunning).mode)

        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val texts = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue(texts.toString(), texts.contains(code!!.substring(0, 3) + " " + code.substring(3)))
    }
}

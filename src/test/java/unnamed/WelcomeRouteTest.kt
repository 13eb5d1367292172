package unnamed

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.norverio.NorveRioApplication
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.plugins.mutableOriginConnectionPoint
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The Welcome route as the graph's pairing lifecycle drives it: entering it starts a pairing and the phone server, the
 * screen shows the server's address and the code, and a phone that posts that code is paired.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeRouteTest {
    init { UiDispatcher.resume() }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    // The application's graph: the route's form view model comes from the application's view-model factory.
    private val graph = (activity.application as NorveRioApplication).component.provide() as AppGraphImpl
    private val lifecycle get() = graph.pairingLifecycle.get() as RepositoryInput

    @After
    fun stop() = runBlocking<Unit> { lifecycle.server.stop() }

    @Test
    fun showsTheCodeTheServerAccepts() {
        // The network reports a private address; the server runs on loopback (a socket every machine has), held as
        // the one bound to that address, so the route's start keeps it, and a phone's private address stands in for
        // the loopback peer (the server admits clients on a private network only).
        val address = InetAddress.getByName("10.254.254.2")
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val link = LinkProperties()
        link.addLinkAddress(LinkAddress(address, 24))
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, link)
        val loopback = runBlocking { lifecycle.server.startServer(InetAddress.getLoopbackAddress())!! }
        loopback.server.application.intercept(ApplicationCallPipeline.Setup) {
            call.mutableOriginConnectionPoint.remoteAddress = "192.168.1.20"
        }
        lifecycle.server.runningServer = RunningServer(loopback.server, address, loopback.port)
        assertEquals(ServerStopped, lifecycle.server.state.value)

        val view = ComposeView(activity)
        view.setContent {
            val nav = rememberNavController()
            val content = WelcomeRouteContent(nav, lifecycle, mutableStateOf(null), activity, Supplier2 { kotlin.Unit }, false)
            NavHost(nav, startDestination = "welcome") {
                composable("welcome") { entry -> content.invoke(null, entry, currentComposer, 0) }
            }
        }
        activity.setContentView(view)
        var running: ServerRunning? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            running = lifecycle.server.state.value as? ServerRunning
            if (running != null) break
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val code = lifecycle.pairingStore.state.value!!.subtitle
        assertEquals(ServerMode.PAIRING, running!!.mode)
        val base = "http://${address.hostAddress}:${running.port}"

        val texts = ((view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true))
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue(texts.toString(), texts.contains(base))
        assertTrue(texts.toString(), texts.contains(code.substring(0, 3) + " " + code.substring(3)))

        val answer = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url("http://${InetAddress.getLoopbackAddress().hostAddress}:${running.port}/code").header("Sec-Fetch-Site", "same-origin")
                .post("code=$code".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        ).execute().also { it.close() }
        assertEquals(303, answer.code)
    }

    @Test
    fun theManageRouteTakesOverThePairingServerOnItsPort() {
        // The Welcome route's server runs for pairing (on loopback, held as bound to the network's private address).
        val address = InetAddress.getByName("10.254.254.2")
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val link = LinkProperties()
        link.addLinkAddress(LinkAddress(address, 24))
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, link)
        val loopback = runBlocking { lifecycle.server.startServer(InetAddress.getLoopbackAddress())!! }
        lifecycle.server.runningServer = RunningServer(loopback.server, address, loopback.port)
        val pairing = runBlocking { lifecycle.server.start(ServerMode.PAIRING) } as ServerRunning

        // The manage route binds its tab: the same server goes on in manage mode.
        val view = ComposeView(activity)
        view.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "manage") {
                composable("manage") { entry ->
                    CoroutineUtils.bindTab(lifecycle, WelcomeTab.MANAGE, entry, Supplier2 { true }, Composer.of(currentComposer), 0)
                }
            }
        }
        activity.setContentView(view)
        var running: ServerRunning? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            running = (lifecycle.server.state.value as ServerRunning).takeIf { it.mode == ServerMode.MANAGE }
            if (running != null) break
            Thread.sleep(100)
        }
        assertEquals(ServerMode.MANAGE, running!!.mode)
        assertEquals(pairing.port, running.port)
        assertTrue(lifecycle.server.runningServer!!.server === loopback.server)
    }
}

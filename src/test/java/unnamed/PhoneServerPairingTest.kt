package unnamed

import androidx.work.testing.WorkManagerTestInitHelper
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import androidx.test.core.app.ApplicationProvider
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.plugins.mutableOriginConnectionPoint
import java.net.InetAddress
import java.net.NetworkInterface
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The phone server as the program starts it. start() takes the address the platform's network reports (set here
 * through Robolectric's connectivity shadow): a public one gives no server, a private one is the one it binds to. A
 * phone then pairs with the code the TV shows, through the graph's own server module (on loopback, a socket every
 * machine has, the phone's private address standing in for the loopback peer): a wrong code gets the form back, the right one the session cookie. The phone pages' files are served;
 * the cookie routes answer 401 (RequestGuard's hidden path split, see the README). After 50 misses the code the TV
 * shows is replaced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneServerPairingTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0)).also { WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext()) }
    private val server get() = graph.localServer.get() as LocalServerController

    @After
    fun stop() = runBlocking<Unit> { server.stop() }

    @Test
    fun theServerTakesOnlyAPrivateAddressOfTheActiveNetwork() = runBlocking {
        reportAddress(InetAddress.getByName("192.0.2.2"))
        assertSame(NoUsableAddress, server.start(ServerMode.PAIRING))
        assertNull(server.runningServer)

        // A private address this machine doesn't hold: accepted, so the server tries to bind there (which fails, unless
        // the machine allows binding to addresses it doesn't hold).
        val own = NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }.toSet()
        val private = (1..254).map { InetAddress.getByName("10.254.254.$it") }.first { it !in own }
        reportAddress(private)
        val state = server.start(ServerMode.PAIRING)
        assertTrue(state == ServerStartFailed || (state is ServerRunning && state.address == private))
    }

    @Test
    fun aPhoneOnTheNetworkPairsWithTheCodeTheTvShows() = runBlocking {
        val pairing = (graph.pairingStore.get() as PairingStore).newPairing()
        val loopback = InetAddress.getLoopbackAddress()
        val running = server.startServer(loopback)!!
        // The server admits clients on a private network only: the phone's address there stands in for the loopback peer.
        running.server.application.intercept(ApplicationCallPipeline.Setup) {
            call.mutableOriginConnectionPoint.remoteAddress = "192.168.1.20"
        }
        val base = "http://${loopback.hostAddress}:${running.port}"
        try {
            val form = get("$base/")
            assertEquals(200, form.code)
            assertTrue(form.header("Content-Security-Policy")!!.startsWith("default-src 'self'"))
            val manifest = get("$base/manifest.webmanifest")
            assertEquals(200, manifest.code)
            assertTrue(manifest.header("Content-Type")!!.startsWith("application/manifest+json"))

            val wrong = postCode(base, if (pairing.subtitle == "222222") "333333" else "222222")
            assertEquals(200, wrong.code)
            assertNull(wrong.header("Set-Cookie"))
            val right = postCode(base, pairing.subtitle)
            assertEquals(303, right.code)
            assertEquals("/s/${pairing.title}", right.header("Location"))
            val cookie = right.header("Set-Cookie")!!.substringBefore(';')

            val state = get("$base/api/${pairing.title}/state", cookie)
            assertEquals(401, state.code)
        } finally {
            running.server.stop()
        }
    }

    @Test
    fun fiftyMissesReplaceTheCodeTheTvShows() = runBlocking {
        val store = graph.pairingStore.get() as PairingStore
        val code = store.newPairing().subtitle
        val loopback = InetAddress.getLoopbackAddress()
        val running = server.startServer(loopback)!!
        // A phone may post 20 codes a minute (RequestGuard's strict budget): the misses come from several phones.
        running.server.application.intercept(ApplicationCallPipeline.Setup) {
            call.mutableOriginConnectionPoint.remoteAddress = call.request.headers["X-Phone"] ?: "192.168.1.20"
        }
        val base = "http://${loopback.hostAddress}:${running.port}"
        val wrong = if (code == "222222") "333333" else "222222"
        try {
            repeat(49) { assertEquals(200, postCode(base, wrong, "192.168.1.${30 + it / 20}").code) }
            assertEquals(code, store.state.value!!.subtitle)
            // The 50th miss: the Welcome screen shows a new code, and the old one no longer pairs.
            postCode(base, wrong, "192.168.1.40")
            val renewed = store.state.value!!.subtitle
            assertNotEquals(code, renewed)
            assertNull(postCode(base, code, "192.168.1.40").header("Set-Cookie"))
            assertEquals(303, postCode(base, renewed, "192.168.1.40").code)
        } finally {
            running.server.stop()
        }
    }

    private fun reportAddress(address: InetAddress) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val link = LinkProperties()
        link.addLinkAddress(LinkAddress(address, 24))
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, link)
    }

    private val client = OkHttpClient.Builder().followRedirects(false).build()

    private fun get(url: String, cookie: String? = null): Response =
        client.newCall(Request.Builder().url(url).apply { if (cookie != null) header("Cookie", cookie) }.build()).execute().also { it.close() }

    // A browser posting the form sends the fetch site, which the server checks.
    private fun postCode(base: String, code: String, phone: String = "192.168.1.20"): Response =
        client.newCall(Request.Builder().url("$base/code").header("Sec-Fetch-Site", "same-origin").header("X-Phone", phone)
            .post("code=$code".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute().also { it.close() }
}

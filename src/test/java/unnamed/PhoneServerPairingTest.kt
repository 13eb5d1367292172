package unnamed

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import androidx.test.core.app.ApplicationProvider
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The phone server as the program starts it (J1): the graph's LocalServerController binds to the address the
 * platform's network reports (set here, through Robolectric's connectivity shadow, to this machine's own private
 * address), and a phone on that network pairs with the code the TV shows: a wrong code gets the form back, the right
 * one the session cookie. The phone pages' files are served; the cookie routes answer 401 (RequestGuard's hidden path
 * split, see the README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneServerPairingTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    private val server get() = graph.localServer.get() as LocalServerController

    @After
    fun stop() = runBlocking<Unit> { server.stop() }

    @Test
    fun aPhoneOnTheNetworkPairsWithTheCodeTheTvShows() = runBlocking {
        // The machine's private address: the server takes no other (a machine without one skips this test).
        val address = NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }
        assumeTrue("this machine has no private IPv4 address", address != null)
        address!!
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val link = LinkProperties()
        link.addLinkAddress(LinkAddress(address, 24))
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, link)

        val pairing = (graph.pairingStore.get() as PairingStore).newPairing()
        val running = server.start(ServerMode.PAIRING) as ServerRunning
        assertEquals(address, running.address)
        val base = "http://${address.hostAddress}:${running.port}"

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
    }

    private val client = OkHttpClient.Builder().followRedirects(false).build()

    private fun get(url: String, cookie: String? = null): Response =
        client.newCall(Request.Builder().url(url).apply { if (cookie != null) header("Cookie", cookie) }.build()).execute().also { it.close() }

    // A browser posting the form sends the fetch site, which the server checks.
    private fun postCode(base: String, code: String): Response =
        client.newCall(Request.Builder().url("$base/code").header("Sec-Fetch-Site", "same-origin")
            .post("code=$code".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute().also { it.close() }
}

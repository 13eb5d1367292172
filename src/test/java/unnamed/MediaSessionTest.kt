package unnamed

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.norverio.MainActivity
import app.norverio.NorveRioApplication
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * J33 from the program's start: a paid user (test code pays) plays ARD from Home; MainActivity's media session
 * (`norverio.watching`) shows the channel playing, and its pause and play reach the zap's player.
 */
@RunWith(RobolectricTestRunner::class)
class MediaSessionTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    private val graph get() = app.component.provide() as AppGraphImpl
    private val zap get() = graph.zapController.get() as ZapController
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1:${server.address.port}/ard.ts\n"
        val stream = TsSample.bytes()
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/list.m3u") list.toByteArray() else stream
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        finish(started)
        zap.releaseAll()
        server.stop(0)
        AndroidKeyStoreStandIn.remove()
    }

    @Test
    fun theSessionShowsTheChannelPlayingAndItsPauseAndPlayReachThePlayer() {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        val ard = { nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "ARD" } } }
        awaitUntil({ "Home shows ARD" }, root = composeRoot(activity)) { ard() != null }
        var clickable = ard()
        while (clickable!!.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable.config[SemanticsActions.OnClick].action!!.invoke()

        val session = activity.session.mediaSession!!.player
        val playing = { "session: ${session.currentMediaItem?.mediaId} ${session.playWhenReady}, zap: ${zap.current()} ${zap.player.exoPlayer?.playbackState} ${zap.player.exoPlayer?.isPlaying} ${zap.player.exoPlayer?.playbackSuppressionReason}" }
        awaitUntil(playing, root = composeRoot(activity)) {
            zap.current().phase is LiveState && session.currentMediaItem?.mediaId == zap.current().channel?.key && session.playWhenReady
        }
        session.pause()
        awaitUntil(playing, root = composeRoot(activity)) { zap.current().paused && zap.player.exoPlayer?.playWhenReady == false && !session.playWhenReady }
        session.play()
        awaitUntil(playing, root = composeRoot(activity)) { !zap.current().paused && zap.player.exoPlayer?.playWhenReady == true && session.playWhenReady }
    }
}

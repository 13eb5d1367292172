/*
 * Drives the whole app under Robolectric. setUp serves a one-channel playlist and a
 * transport-stream sample from a loopback HTTP server, and playArdFromHome pays, imports the
 * playlist, starts MainActivity and clicks ARD on Home. The first test works the activity's media
 * session player and checks that pause and play reach the zap controller's ExoPlayer. The second
 * sends focus changes straight to the listener of the focus request the shadow AudioManager
 * recorded. It then reads the player's volume and play-when-ready flag and the activity's focus
 * state.
 */
package unnamed

import android.media.AudioManager
import android.os.Looper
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The media session from the program's start: a paid user (test code pays) plays ARD from Home; MainActivity's media session
 * (`norverio.watching`) shows the channel playing, and its pause and play reach the zap's player. The activity's
 * focus watch holds audio focus while it plays: a short loss silences the zap's player and the gain brings its sound
 * back, a duck lowers it, and a lasting loss gives focus back and pauses the channel.
 */
@RunWith(RobolectricTestRunner::class)
class MediaSessionTest {
    private val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
    /**
     * Getters, so the graph and zap controller are looked up afresh on each use.
     */
    private val graph get() = app.component.provide() as AppGraphImpl
    private val zap get() = graph.zapController.get() as ZapController
    /**
     * Port 0 binds a free loopback port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        UiDispatcher.resume()
        AndroidKeyStoreStandIn.install()
        val list = "#EXTM3U\n#EXTINF:-1 tvg-country=\"DE\" group-title=\"News\",ARD\nhttp://127.0.0.1:${server.address.port}/ard.ts\n"
        val stream = TsSample.bytes()
        // Every path but /list.m3u, the playlist's /ard.ts among them, gets the stream sample.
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

    /** Starts the program on Home and chooses ARD there. */
    private fun playArdFromHome(): MainActivity {
        payForTest(graph)
        importSource(graph, PlaylistSource("http://127.0.0.1:${server.address.port}/list.m3u", null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
        // The first semantics node whose text is exactly ARD, or null while Home has not shown it.
        val ard = { nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "ARD" } } }
        awaitUntil({ "Home shows ARD" }, root = composeRoot(activity)) { ard() != null }
        var clickable = ard()
        // The text node may carry no click action, so walk up to the nearest ancestor that does;
        // if none does, the !! fails the test.
        while (clickable!!.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        return activity
    }

    @Test
    fun theSessionShowsTheChannelPlayingAndItsPauseAndPlayReachThePlayer() {
        val activity = playArdFromHome()
        val session = activity.session.mediaSession!!.player
        val playing = { "session: ${session.currentMediaItem?.mediaId} ${session.playWhenReady}, zap: ${zap.current()} ${zap.player.exoPlayer?.playbackState} ${zap.player.exoPlayer?.isPlaying} ${zap.player.exoPlayer?.playbackSuppressionReason}" }
        awaitUntil(playing, root = composeRoot(activity)) {
            // Playing means the zap is live, the session's current item id is the channel's key
            // and the session wants to play.
            zap.current().phase is LiveState && session.currentMediaItem?.mediaId == zap.current().channel?.key && session.playWhenReady
        }
        session.pause()
        awaitUntil(playing, root = composeRoot(activity)) { zap.current().paused && zap.player.exoPlayer?.playWhenReady == false && !session.playWhenReady }
        session.play()
        awaitUntil(playing, root = composeRoot(activity)) { !zap.current().paused && zap.player.exoPlayer?.playWhenReady == true && session.playWhenReady }
    }

    @Test
    fun aShortFocusLossSilencesTheChannelTheGainRestoresItAndALastingLossPausesIt() {
        val activity = playArdFromHome()
        val audioManager = activity.getSystemService(AudioManager::class.java)!!
        val focus = activity.audioFocus
        val state = { "zap: ${zap.current()} volume ${zap.player.exoPlayer?.volume}, focus ${focus.focusGranted}" }
        awaitUntil(state, root = composeRoot(activity)) { zap.current().phase is LiveState && focus.focusGranted }
        // The request the activity made, as the shadow recorded it; its listener is called
        // directly below.
        val request = shadowOf(audioManager).lastAudioFocusRequest!!
        val player = zap.player.exoPlayer!!

        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        // A short loss mutes to volume 0 but keeps playWhenReady, so the channel goes on silently.
        assertEquals(0f, player.volume, 0f)
        assertTrue(player.playWhenReady)
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(1f, player.volume, 0f)
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        // A duck lowers the volume to 0.2 rather than muting.
        assertEquals(0.2f, player.volume, 0f)

        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        awaitUntil(state, root = composeRoot(activity)) { zap.current().paused && zap.player.exoPlayer?.playWhenReady == false }
        assertFalse(focus.focusGranted)
        // The request that was granted is the one given back, and the paused player's volume
        // returns to 1.
        assertSame(request.audioFocusRequest, shadowOf(audioManager).lastAbandonedAudioFocusRequest)
        assertEquals(1f, player.volume, 0f)
        // A change that comes for the request given back is dropped: the paused channel stays paused.
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        // Runs queued main-thread work, so any late reaction to the gain has taken effect before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(zap.player.exoPlayer?.playWhenReady ?: false)
    }
}

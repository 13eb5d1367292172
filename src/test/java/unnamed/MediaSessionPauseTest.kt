package unnamed

import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Media session (J33): a pause sent to the app's session pauses the channel playing on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaSessionPauseTest {
    @Test
    fun pauseFromAControllerPausesThePlayer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val exo = ExoPlayer.Builder(context).build()
        val published = MutableStateFlow(ActivePlaybackState("ard", true, true))
        val playback = PlaybackCommands(exo, FlowSourceAdapter(published, Job()))
        exo.play()
        val sessionPlayer = SessionPlayer(Looper.getMainLooper(), playback::play, playback::sessionPause)
        sessionPlayer.update(published.value)
        val session = MediaSession.Builder(context, sessionPlayer).setId("norverio.watching").build()
        val future = MediaController.Builder(context, session.token).buildAsync()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = future.get()
        assertTrue(controller.playWhenReady)

        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(exo.playWhenReady)
        controller.release()
        session.release()
        exo.release()
    }
}

package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Audio focus (J33): the activity's focus watch takes focus when a channel plays; a lasting loss gives it back and pauses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FocusWatchTest {
    @Test
    fun playbackTakesFocusAndALastingLossPausesIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val audioManager = context.getSystemService(AudioManager::class.java)!!
        val player = ExoPlayer.Builder(context).build()
        val state = MutableStateFlow<Any?>(ActivePlaybackState(null, false, false))
        val focus = AudioFocusController(PlaybackCommands(player, FlowSourceAdapter(state, Job())), AudioManagerHolder(audioManager), MainScope())
        val watch = ComposeUtilKt.launchNamed(focus.scope, "AudioFocus", "focus watch", FocusWatchTask(focus, null, 0.toByte()), 12)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(focus.focusGranted)

        player.play()
        state.value = ActivePlaybackState("news", true, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(focus.focusGranted)
        val request = shadowOf(audioManager).lastAudioFocusRequest
        assertNotNull(request)

        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)

        assertFalse(focus.focusGranted)
        assertSame(request.audioFocusRequest, shadowOf(audioManager).lastAbandonedAudioFocusRequest)
        assertFalse(player.playWhenReady)
        watch.cancel(null)
        player.release()
    }
}

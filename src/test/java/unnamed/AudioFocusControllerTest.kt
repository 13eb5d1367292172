package unnamed

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Audio focus (J33): a ducked player is restored to full volume when the held focus is given back to the system. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioFocusControllerTest {
    @Test
    fun abandoningFocusReleasesTheRequestAndRestoresTheVolume() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val audioManager = context.getSystemService(AudioManager::class.java)!!
        val player = ExoPlayer.Builder(context).build()
        val holder = AudioManagerHolder(audioManager)
        val focus = AudioFocusController(
            PlaybackCommands(player, FlowSourceAdapter(MutableStateFlow(null), Job())), holder, MainScope())
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setOnAudioFocusChangeListener { }.build()
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, audioManager.requestAudioFocus(request))
        holder.third = request
        focus.focusGranted = true
        focus.setVolume(0.2f)
        assertEquals(0.2f, player.volume, 0f)

        focus.abandonFocus()

        assertSame(request, shadowOf(audioManager).lastAbandonedAudioFocusRequest)
        assertNull(holder.third)
        assertFalse(focus.focusGranted)
        assertEquals(1, focus.focusGeneration)
        assertEquals(1.0f, player.volume, 0f)
        player.release()
    }
}

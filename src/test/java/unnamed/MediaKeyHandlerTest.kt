/*
 * Tests MediaKeyHandler by feeding it key-down events and recording what reaches the two callbacks
 * given last, one for playback actions and one for channel steps; its boolean result tells whether
 * the key was taken.
 */
package unnamed

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Remote and media keys on the playback screen: play/pause and channel up act, an unrelated key is left alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaKeyHandlerTest {
    @Test
    fun mediaAndChannelKeysActAndOtherKeysPassThrough() {
        val actions = mutableListOf<Any?>()
        val steps = mutableListOf<Any?>()
        val none = Supplier2<Any?> { null }
        val handler = MediaKeyHandler(
            KeyPressState(), false, false, false, null, "m", null, false, false, true,
            none, none, Invokable { null }, null, none, Invokable { null }, none,
            mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
            mutableStateOf(none), null, Counter(0), Counter(0),
            mutableStateOf(Invokable { steps.add(it) }), mutableStateOf(Invokable { actions.add(it) }),
        )
        // Wraps a native ACTION_DOWN event for the given key code in a Compose KeyEvent and
        // returns the handler's answer.
        fun down(code: Int) = handler.invoke(KeyEvent(NativeKeyEvent(NativeKeyEvent.ACTION_DOWN, code)))

        assertEquals(true, down(NativeKeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
        assertEquals(listOf<Any?>(PlaybackAction.PLAY_PAUSE), actions)
        assertEquals(true, down(NativeKeyEvent.KEYCODE_CHANNEL_UP))
        // Channel up reaches the step callback as a step of 1.
        assertEquals(listOf<Any?>(1), steps)
        assertEquals(false, down(NativeKeyEvent.KEYCODE_A))
        // KEYCODE_A returns false and adds to neither list.
        assertTrue(actions.size == 1 && steps.size == 1)
    }
}

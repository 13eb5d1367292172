package unnamed

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main-thread dispatcher lives as long as the sandbox; a test that ended with its dispatch posted left it
 * waiting for a message that Robolectric's looper reset dropped, and no later composition would recompose. Its frame
 * callback runs what it holds and frees it: a test that composes calls [resume] first.
 */
object UiDispatcher {
    @JvmStatic
    fun resume() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (callback.get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }
}

package unnamed

import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.norverio.NorveRioApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The memory trim through NorveRioApplication and the graph's MemoryTrimmer: a hidden UI (level 20) drops the player's
 * stopped frame but leaves the screens' hooks alone; running low (15) calls the hooks; a removed hook is not called.
 */
@RunWith(RobolectricTestRunner::class)
class MemoryTrimTest {
    @Test
    fun eachLevelTrimsItsOwnTier() {
        val app = ApplicationProvider.getApplicationContext<NorveRioApplication>()
        val graph = app.provide() as AppGraphImpl
        val trimmer = graph.memoryTrimProvider.get() as MemoryTrimmer
        val frame = graph.frameCapture.get() as StoppedFrameCapture
        frame.frameState.value = BitmapEntry("stopped", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null)
        var hookCalls = 0
        val removeHook = trimmer.addTrimListener { hookCalls++ }

        app.onTrimMemory(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(frame.frameState.value)
        assertEquals(0, hookCalls)

        app.onTrimMemory(15)
        assertEquals(1, hookCalls)

        removeHook.invoke()
        app.onTrimMemory(80)
        assertEquals(1, hookCalls)
    }
}

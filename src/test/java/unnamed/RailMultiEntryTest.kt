package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The root shell's multi-view entry over its rail host (MainScreenContent.MainScreen's DispatchTask 28,
 * PlayerState.dispatchMultiScreen): nothing happens until the shell sets its glass action; then the entry closes the
 * rail, marks the multi entry as the rail's current one and runs the action.
 */
class RailMultiEntryTest {
    @Test
    fun theEntryRunsTheGlassActionOnlyWhileTheShellSetsOneAndClosesTheRail() {
        val host = PlayerState()
        val entry = DispatchTask(0, host, PlayerState::class.java, "dispatchMultiScreen", "dispatchMultiScreen()V", 0, 28.toByte())
        host.setLoading(true)
        entry.invoke()
        assertTrue(host.isLoading())
        assertNull(host.pendingItem.value)

        var opened = 0
        val open = Supplier2<Any?> { opened++; UnitValue.INSTANCE }
        GlassBackgroundRequest(open, host, true).invoke()
        entry.invoke()
        assertEquals(1, opened)
        assertFalse(host.isLoading())
        assertEquals(MultiItem, host.pendingItem.value)

        // Without a saved layout the shell takes the action away again, and the entry does nothing.
        GlassBackgroundRequest(open, host, false).invoke()
        entry.invoke()
        assertEquals(1, opened)
    }
}

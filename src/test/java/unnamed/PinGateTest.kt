/*
 * Saves the encrypted PIN "4071" through ApiClient into a DataStore file in a temporary folder and
 * sets the mode to PIN. It then drives PinGate with a clock the test moves by hand. Four wrong
 * PINs count down the attempts left. The fifth starts the lockout, the right PIN is refused
 * halfway through the wait, and it is accepted once the wait ends, which turns the session's
 * unlocked flag on.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import java.io.File
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The parental PIN gate: the fifth wrong PIN starts a 60 s wait in which even the right PIN is not taken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinGateTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Time comes from a mutable millisecond field, so the test moves time forward without
     * sleeping; the zone is always UTC, and withZone returns this same clock.
     */
    private class MovableClock(var now: Long) : Clock() {
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId?): Clock = this
        override fun instant(): Instant = Instant.ofEpochMilli(now)
    }

    @Test
    fun fiveWrongPinsLockEntryForAMinute() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "settings.preferences_pb") }
        val settings = ApiClient(store)
        val hasher = PinHasher()
        settings.saveEncryptedBlob(hasher.encryptPin("4071"))
        store.edit { it[PrefValues.MODE] = SettingKey.PIN.wireName }
        val clock = MovableClock(1_000_000L)
        val session = CacheCleaner()
        val gate = PinGate(settings, hasher, session, clock, Dispatchers.Default)

        for (left in 4 downTo 1) {
            assertEquals(LockoutAttempt.Failed(left), gate.registerAttempt("0000"))
        }
        // The wait ends at 1,000,000 + 60,000 = 1,060,000 ms, and the time left is that end minus
        // now.
        assertEquals(LockoutAttempt.LockedOutState(60_000L, 1_060_000L), gate.registerAttempt("0000"))
        clock.now += 30_000L
        // At 1,030,000 ms, 30,000 ms of the wait remain, so the correct PIN is still met with the
        // lockout.
        assertEquals(LockoutAttempt.LockedOutState(30_000L, 1_060_000L), gate.registerAttempt("4071"))

        clock.now += 30_000L
        // At 1,060,000 ms no wait is left, so the right PIN unlocks.
        assertEquals(LockoutAttempt.Unlocked, gate.registerAttempt("4071"))
        assertTrue(session.unlocked.value)
        // Stops the scope the DataStore was created on.
        scope.cancel()
    }
}

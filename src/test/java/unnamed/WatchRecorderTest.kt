/*
 * Drives the watch recorder through the main looper's virtual clock and checks the watch_event
 * table after each step. A preference store names source 1 as active, and a UsageTracker writes
 * through a UsageRepository on Dispatchers.IO. WatchRecorderBinding collects a MutableStateFlow of
 * playback state on the main dispatcher. Each assertion therefore first advances the looper's
 * clock and then polls the database until the IO write lands. Minutes are read back as rounded
 * seconds, so the expected 10, 70 and 90 are the sums of the 10, 60 and 20 seconds the test
 * advances.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The watch recorder: a live channel's session becomes a watch_event row whose minutes grow while it plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchRecorderTest {
    /**
     * Holds the preferences file of the settings store built in the test; it is removed with
     * everything in it after each test.
     */
    private val dir = Files.createTempDirectory("settings").toFile()
    private val db = GuideQueriesTest.open("watch-recorder-test.db")
    /**
     * Main-looper tasks, including the recorder's delays, run only when the test idles this
     * shadow, so virtual time moves only through it.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun close() {
        db.close()
        dir.deleteRecursively()
    }

    /**
     * Each row becomes "channel|hex of the source fingerprint|seconds": minutes times 60, rounded,
     * so 1/6 minute reads as "10.0".
     */
    private fun rows(): List<String> = Coroutines.performBlocking(db, true, false) { c: Any? ->
        (c as Database2).prepare("SELECT channel_key || '|' || hex(source_fp) || '|' || round(minutes * 60) FROM watch_event").use { s ->
            val out = ArrayList<String>()
            // Steps the statement until it has no more rows; an empty table gives an empty list,
            // which is what the first wait expects.
            while (s.step()) out.add(s.getText(0))
            out
        }
    } as List<String>

    /** Runs the main looper (the recorder's thread) until [expected] are the rows, the database writes happening on IO. */
    private fun awaitRows(expected: List<String>) {
        // The five-second limit is wall-clock time, because the write happens on a real IO thread
        // and not on the looper's virtual clock.
        val end = System.currentTimeMillis() + 5000
        while (rows() != expected && System.currentTimeMillis() < end) {
            looper.idle()
            Thread.sleep(10)
        }
        // Asserted once more after the loop, so a timeout fails with both lists shown rather than
        // passing silently.
        assertEquals(expected, rows())
    }

    /** Runs the main looper until the recorder, back from its write, waits for its next minute. */
    private fun awaitNextTick() {
        val end = System.currentTimeMillis() + 5000
        // Loops while the looper's next task is due now or earlier, meaning the recorder has not
        // yet posted its delayed wait. Without this, the later idleFor(60 s) could pass before
        // that wait is scheduled, and the next minute would fall outside the advanced time.
        while (looper.nextScheduledTaskTime.toMillis() <= SystemClock.uptimeMillis() && System.currentTimeMillis() < end) {
            looper.idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aLiveSessionIsRecordedAfterTenSecondsAndItsMinutesUpdated() {
        // Inserts source 1 with a one-byte fingerprint; this byte is the "0A" that hex() puts in
        // every expected row.
        Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "xtream", "localhost", null, null, null, null, null, byteArrayOf(0x0A), null))
        val settings = ApiClient(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "settings.preferences_pb")
        })
        // Makes source 1 active, so the recorded rows carry this source's fingerprint.
        runBlocking { settings.setActiveSourceId(1L) }
        val playback = MutableStateFlow(ActivePlaybackState(null, false, false))
        val tracker = UsageTracker(UsageRepository(Dispatchers.IO, FavouriteStore(db), SyncRepository(settings, db)), Clock.systemUTC(), Dispatchers.Main)
        val binding = WatchRecorderBinding(playback, tracker, CoroutineScope(Dispatchers.Main))
        // The session collects playback on the main scope, so it only runs as the looper is idled.
        binding.context.launch { binding.session() }
        // A playing state for channel "ard" starts the session; nothing is written yet.
        playback.value = ActivePlaybackState("ard", true, true)
        // Nine seconds are short of the ten the recorder waits for, so the table must still be
        // empty.
        looper.idleFor(Duration.ofSeconds(9))
        awaitRows(emptyList())
        // The tenth second makes the first row, 10 seconds long.
        looper.idleFor(Duration.ofSeconds(1))
        awaitRows(listOf("ard|0A|10.0"))
        awaitNextTick()
        // One minute more after the first write: 10 + 60 gives "70.0".
        looper.idleFor(Duration.ofSeconds(60))
        awaitRows(listOf("ard|0A|70.0"))
        awaitNextTick()
        looper.idleFor(Duration.ofSeconds(20))
        // Playback stops after 20 seconds of the next minute; the stop still records them, so 70 +
        // 20 gives "90.0".
        playback.value = ActivePlaybackState("ard", false, true)
        awaitRows(listOf("ard|0A|90.0"))
    }
}

/*
 * Drives the Home PIN pad end to end under Robolectric. setUp fills the graph's database with one
 * source, a country, a news and an adult category with a channel in each. It stores an encrypted
 * PIN and PIN mode, waits until the view model exposes a pin entry, and composes the pad into a
 * ComposeView. Tests press keys by finding semantics nodes by test tag and invoking their click
 * action, then poll the view model's state or the shown text. idle flushes snapshot writes and
 * advances the main looper, and waitFor and assertShown loop on it for up to ten seconds.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.norverio.core.data.db.NorverioDatabase
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The parental PIN pad on Home over the graph's view model and gate: a wrong PIN is counted and shown, the
 * right one unlocks the adult session; the fifth miss locks the pad and shows the wait, which counts down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinScreenTest {
    /**
     * A field initialiser, so JUnit's new instance for each test builds its own graph and view
     * model.
     */
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * The same two bytes fill three of the source row's byte fields.
     */
    private val fp = byteArrayOf(7, 7)
    private lateinit var db: NorverioDatabase
    private lateinit var vm: HomeViewModel
    private lateinit var view: ComposeView

    @Before
    fun setUp() {
        db = graph.databaseProvider.get() as NorverioDatabase
        // Seeding blocks on the IO dispatcher, so every row and setting is written before the view
        // model is fetched.
        runBlocking(Dispatchers.IO) {
            Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
            Coroutines.performBlocking(db, false, true, { connection: Any? ->
                val c = connection as Database2
                RoomEntityInserter(8.toByte()).insert(c, CountryEntity(0, 1, "de", "Germany", false))
                RoomEntityInserter(2.toByte()).insert(c, CategoryRow(1L, 1, "de", "news", "News", 0, false))
                // The adult category is the second one. It differs from news in its key, its name
                // and its last two fields, and channel x1 is filed under it below.
                RoomEntityInserter(2.toByte()).insert(c, CategoryRow(2L, 1, "de", "adult", "XXX", 1, true))
                RoomEntityInserter(3.toByte()).insert(c, channel("ard", 1L))
                RoomEntityInserter(3.toByte()).insert(c, channel("x1", 2L))
                null
            })
            val settings = graph.apiClient.get() as ApiClient
            settings.setActiveSourceId(1L)
            // 4071 is the right PIN in every test. Any other four digits count as a miss.
            settings.saveEncryptedBlob(PinHasher().encryptPin("4071"))
            settings.saveStoreMode(SettingKey.PIN)
            (graph.userRepository.get() as Repository).saveCountryPick("de", "", "Germany")
        }
        // The view model is taken only after seeding, and the waitFor below holds setUp until its
        // state shows a pin entry.
        vm = graph.homeViewModel.get() as HomeViewModel
        // The adult tab is locked: the pad stands ready.
        waitFor { state().pinEntry != null }
        UiDispatcher.resume()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        view = ComposeView(activity)
        // The pad is composed only while the state holds a pin entry. Once the entry turns null on
        // unlock, the pad drops out of the composition.
        view.setContent {
            val shown by vm.uiState.collectAsState()
            val entry = (shown as HomeUiState).pinEntry
            // Both focus slots share one remembered Deferred2, and the callbacks the test does not
            // use share one no-op Supplier2.
            val focus = remember { Deferred2() }
            val none = remember { Supplier2 { Unit } }
            if (entry != null) {
                // Each key press reaches the view model as a digit through enterPinDigit.
                PinScreenKt.pinScreen(entry, Invokable { vm.enterPinDigit(it as Int) }, none, focus, focus, none, null, none,
                    Composer.of(currentComposer), 0, 64)
            }
        }
        activity.setContentView(view)
        // Running the first frame here makes the key nodes exist before any test looks them up.
        idle()
    }

    /**
     * Builds a channel under source id 1 in the given category. Its key is reused for several text
     * fields and upper-cased for one.
     */
    private fun channel(key: String, category: Long) =
        ChannelEntity(1, key, "de", category, key.uppercase(), 0, null, false, null, key, key, null, false, null, null, 0, null)

    @After
    fun tearDown() {
        // Nothing of the screen is left queued for the next test.
        view.disposeComposition()
        // The idle after disposing runs whatever the disposal posted to the looper before the
        // database closes.
        idle()
        db.close()
    }

    @Test
    fun aWrongPinIsCountedAndTheRightOneUnlocksTheAdultSession() {
        // 1234 is a miss. The status then reads 4 tries left, so the pad allows five tries in all.
        type("1234")
        waitFor { state().pinEntry?.phase is WrongTriesLeft }
        assertShown("pin.status", "Wrong PIN. 4 tries left.")

        type("4071")
        // Once the last digit of 4071 lands, the entry clears and the adult flag is set in the
        // same state.
        waitFor { state().pinEntry == null && state().adultUnlocked }
        // The graph's parental guard reflects the same unlock through its unlocked value.
        assertTrue((graph.parentalGuard.get() as CacheCleaner).unlocked.value)
        // One successful entry in this test gives an announcement count of 1.
        assertEquals(1, state().pinUnlockedAnnouncement)
    }

    @Test
    fun theFifthMissLocksThePadAndShowsTheWait() {
        // Four misses step the count from 4 down to 1. Each loop waits for the exact number, so a
        // skipped or repeated count makes waitFor time out.
        for (left in 4 downTo 1) {
            type("0000")
            waitFor { (state().pinEntry?.phase as? WrongTriesLeft)?.triesLeft == left }
        }
        // With no tries left, the fifth miss switches the phase to PinLocked instead of another
        // count.
        type("0000")
        waitFor { state().pinEntry?.phase is PinLocked }
        assertShown("pin.status", "Too many tries. Wait 60 seconds.")
        // Keys do nothing while the wait lasts, the right PIN among them.
        type("4071")
        // None of the four presses during the wait was taken, so the entered count stays 0.
        assertEquals(0, state().pinEntry!!.enteredCount)
        assertFalse((graph.parentalGuard.get() as CacheCleaner).unlocked.value)
    }

    @Test
    fun theWaitCountsDownInWholeSecondsAndThenEnds() {
        // Every phase the state passes through is recorded in order, repeats included, for the
        // ordered check below.
        val shown = ArrayList<Any?>()
        val scope = CoroutineScope(Dispatchers.Default)
        // The Unconfined dispatcher starts collecting right away without a dispatch, so the first
        // phase emitted is recorded too.
        scope.launch(Dispatchers.Unconfined) { vm.uiState.collect { shown.add((it as HomeUiState).pinEntry?.phase) } }
        // 1.5 s left shows 2 s, then 1 s, then that the wait is over; the count is announced once, at 2.
        val wait = scope.launch { showLockout(vm, (graph.clock.get() as java.time.Clock).millis() + 1_500L) }
        waitFor { wait.isCompleted }
        scope.cancel()
        // Only lock and wait-over phases are compared, so other phases in between are ignored.
        // Those that remain must come exactly as seconds 2, then 1, then over.
        assertEquals(listOf(PinLocked(2, 2), PinLocked(1, 2), PinWaitOver), shown.filter { it is PinLocked || it == PinWaitOver })
    }

    /**
     * Reads the view model's latest state without collecting it.
     */
    private fun state(): HomeUiState = vm.uiState.value as HomeUiState

    private fun type(digits: String) {
        for (digit in digits) {
            // Keys are found by the tag pin.key.<digit>. first throws if no such node exists, as
            // happens once the pad has left the composition.
            val key = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "pin.key.$digit" }
            // Invoking the semantics click action calls the key's handler directly, without a
            // touch event. idle then carries the new state into the composition.
            key.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
    }

    /**
     * Joins every text part of the first node with the tag. The result is null when no node
     * carries that tag.
     */
    private fun text(tag: String): String? =
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** The pad draws the state on its next frame, which a loaded machine may take a while to run. */
    private fun assertShown(tag: String, expected: String) {
        // Polls for up to ten seconds, idling between reads. If the deadline passes, the final
        // assertEquals reports the last text seen.
        val end = System.currentTimeMillis() + 10_000L
        while (text(tag) != expected && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertEquals(expected, text(tag))
    }

    /**
     * The ComposeView's first child is its root, which exposes the semantics owner. false requests
     * unmerged nodes, so each key keeps its own tag and click action.
     */
    private fun nodes(): List<SemanticsNode> = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false)

    private fun idle() {
        // State written outside the composition is sent to it, as Compose's test rule does.
        Snapshot.sendApplyNotifications()
        // Runs the main-looper tasks due within the next 20 ms, so a frame and any short delays
        // posted there can complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000L
        while (!condition()) {
            // After ten seconds check throws IllegalStateException, naming the pad's current
            // entry.
            check(System.currentTimeMillis() < end) { "timed out; PIN pad ${state().pinEntry}" }
            idle()
            Thread.sleep(10)
        }
        // One more idle after success lets the composition draw the state the condition saw.
        idle()
    }
}

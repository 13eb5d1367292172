/*
 * Composes the watching overlay alone in a bare ComponentActivity and reads its unmerged semantics
 * tree by test tag. A fixed clock and a state flow holding the same instant make "now" constant.
 * ZDF's programmes are set relative to that instant, so the on-now programme, the time row and the
 * next programme can be checked as exact strings. The formatter uses UTC and the UK locale.
 */
package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The watching screen's overlay (WatchingViews) drawn alone: the programme on now gets its time row (start, progress, end) and the
 * next programme; a channel with nothing on now shows its name as the title and no time row; a still-watching
 * question takes the time row's place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchingOverlayTest {
    private val now = Instant.parse("2026-12-17T20:10:00Z")
    /**
     * Fixed at the same instant as the state flow, so both give the overlay the same current time.
     */
    private val clock = Clock.fixed(now, ZoneOffset.UTC)

    private fun show(channel: WatchingChannel, still: String?): List<SemanticsNode> {
        UiDispatcher.resume()
        // A fresh activity for each call; every test composes the overlay once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        val formatter = WatchingSpeechFormatter(resources, GuideTextFormatter(resources, TimeFormatSettings(ZoneOffset.UTC, true, Locale.UK)))
        val view = ComposeView(activity)
        view.setContent {
            val c = Composer.of(currentComposer)
            WatchingViews.WatchingOverlay(channel, ChannelPosition(2, 5, "News"), null, null, LoadState5.READ, MutableStateFlow(now),
                formatter, WatchingViews.rememberTimeFormatter(clock, formatter, c, 0), null, null, HintFlags(false, false, false),
                false, IdentityModifier.INSTANCE, still, c, 0)
        }
        // Setting the content and idling the looper runs composition, so the semantics tree exists
        // before it is read.
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
    }

    private fun List<SemanticsNode>.tagged(tag: String) = firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    /**
     * Key "k1", name "ZDF" and the given programmes; the other values stay fixed in all tests.
     */
    private fun news(vararg programmes: ProgrammeEntry) = WatchingChannel("k1", "ZDF", programmes.toList(), "News", null, false, false)

    @Test
    fun theProgrammeOnNowGetsItsTimeRowAndTheNextOne() {
        // The first programme runs from ten minutes before now to twenty after, so it is on now.
        // Its start shows as 20:00 and its end as 20:30 in UTC, and the next one starts at that
        // end.
        val nodes = show(news(
            ProgrammeEntry("Evening News", now.minusSeconds(600), now.plusSeconds(1200)),
            ProgrammeEntry("Crime Scene", now.plusSeconds(1200), now.plusSeconds(4800)),
        ), null)
        assertEquals("Evening News", nodes.tagged("watching.title")!!.text())
        assertEquals("ZDF", nodes.tagged("watching.label.name")!!.text())
        assertEquals("20:00", nodes.tagged("watching.time.start")!!.text())
        assertEquals("20:30", nodes.tagged("watching.time.end")!!.text())
        assertTrue(nodes.tagged("watching.progress") != null)
        // Only the end of the next line is checked: the start time and title of the following
        // programme.
        assertTrue(nodes.tagged("watching.next.value")!!.text().endsWith("20:30 Crime Scene"))
    }

    @Test
    fun withNothingOnNowTheChannelIsTheTitleAndAStillQuestionTakesTheTimeRowsPlace() {
        // The next programme starts in an hour: nothing is on now.
        val nodes = show(news(ProgrammeEntry("Late Show", now.plusSeconds(3600), now.plusSeconds(7200))), "Are you still watching?")
        // No programme covers now, so the title falls back to the channel's name.
        assertEquals("ZDF", nodes.tagged("watching.title")!!.text())
        assertEquals("Are you still watching?", nodes.tagged("watching.still")!!.text())
        // No tag starting with "watching.time" may exist: the question replaces the start, end and
        // progress row.
        assertFalse(nodes.any { (it.config.getOrNull(SemanticsProperties.TestTag) ?: "").startsWith("watching.time") })
    }
}

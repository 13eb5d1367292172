/*
 * Robolectric tests that render the programme guide with native graphics and check what its
 * semantics tree and pixels show. drawGrid writes one source and four programmes into the graph's
 * database, reads a guide map for three channel keys over the window from windowStart, wraps each
 * key's list in a GuideChannel row and composes GuideTimelineKt.GuideScreen in a ComposeView
 * inside a set-up activity. Idling the main looper lets composition finish before the unmerged
 * semantics nodes are collected. The grid tests find cells by test tags made of channel key and
 * start millis. The preview test composes GuidePreview alone and samples one pixel over time.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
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
import app.norverio.core.data.db.NorverioDatabase
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The programme guide grid over the active source's stored programmes: the graph's guide repository reads each
 * channel's programmes in the window, and GuideTimelineKt.GuideScreen draws one cell per programme in its
 * channel's row, with its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideGridTest {
    private val graph = AppGraphImpl(NavInflater(ApplicationProvider.getApplicationContext(), 0))
    /**
     * Byte array passed to InsertSourceStatement as three of its arguments.
     */
    private val fp = byteArrayOf(7, 8, 9)
    /**
     * The database handed out by the same graph whose repository is read below; tearDown closes it
     * after each test.
     */
    private val db = graph.databaseProvider.get() as NorverioDatabase
    /**
     * All programme times below are offsets in hours from this 18:00 UTC instant.
     */
    private val windowStart = Instant.parse("2026-03-02T18:00:00Z")
    private val hour = 3_600_000L

    @After
    fun tearDown() = db.close()

    /**
     * Epoch millis offsetHours after windowStart: the hours are multiplied by 3 600 000 before
     * truncating, so half hours stay exact, e.g. at(-0.5) is 17:30 UTC and at(2.5) is 20:30 UTC.
     */
    private fun at(offsetHours: Double) = windowStart.toEpochMilli() + (offsetHours * hour).toLong()

    /** Stores the programmes, reads them through the graph and draws the grid; the semantics nodes it shows. */
    private fun drawGrid(focusStart: Instant?, focusEnd: Instant?): List<SemanticsNode> {
        // The writes and the guide read run on the IO dispatcher while the test thread waits; the
        // block's result is the map from channel key to programmes.
        val guide = runBlocking(Dispatchers.IO) {
            // Source 1 is written before its programmes, which all carry source id 1.
            Coroutines.performBlocking(db, false, true, InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null))
            // A second transaction writes the programmes through the kind 14 inserter; the block
            // returns null because its result is not used.
            Coroutines.performBlocking(db, false, true, { connection: Any? ->
                val c = connection as Database2
                // ARD gets 18:00 to 19:00 and then 19:00 to 20:30, so its row has two adjacent
                // cells.
                RoomEntityInserter(14.toByte()).insert(c, ProgrammeEntity(1, "ard", at(0.0), at(1.0), "Evening News"))
                RoomEntityInserter(14.toByte()).insert(c, ProgrammeEntity(1, "ard", at(1.0), at(2.5), "Crime Scene"))
                // Football runs 17:30 to 19:30, starting before the window yet overlapping it, and
                // the first test expects its cell.
                RoomEntityInserter(14.toByte()).insert(c, ProgrammeEntity(1, "zdf", at(-0.5), at(1.5), "Football"))
                // Outside the four-hour window: not drawn.
                RoomEntityInserter(14.toByte()).insert(c, ProgrammeEntity(1, "zdf", at(4.0), at(5.0), "Late Show"))
                null
            })
            (graph.apiClient.get() as ApiClient).setActiveSourceId(1L)
            (graph.guideRepository.get() as GuideRepository).getGuide(listOf("ard", "zdf", "n24"), windowStart, GuideTimes.windowEnd(windowStart))
        }
        // Rows come in the fixed order ARD, ZDF, N24; getValue fails unless the guide map has an
        // entry for every requested key, including n24, which has no stored programmes.
        val rows = listOf("ard" to "ARD", "zdf" to "ZDF", "n24" to "N24").map { (key, name) ->
            GuideChannel(key, name, guide.getValue(key), null, false, false)
        }
        // Adapter over the rows giving the count, a key per index and the row itself.
        val channels = object : ChannelList2 {
            override fun size() = rows.size
            override fun keyAt(index: Int): Any = rows[index].key
            override fun get(index: Int): Any = rows[index]
        }
        // 18:30, inside Evening News.
        val now = Instant.ofEpochMilli(at(0.5))
        // The window start and the caller's focus bounds go into the state; with both null no
        // focus window is given.
        val state = ChannelUiState(PlaybackOrigin.FROM_HOME, channels, 0, null, now, windowStart, focusStart, focusEnd, 0,
            false, false, false, GuidePreviewState())
        UiDispatcher.resume()
        // setup() takes the activity through create, start and resume before the view is attached.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Formatting in UTC gives cell times like 18:00 for at(0.0), which the first test asserts.
        val formatter = SpokenGuideFormatter(activity.resources, ZoneOffset.UTC, true, Locale.US)
        val view = ComposeView(activity)
        view.setContent {
            GuideTimelineKt.GuideScreen(state, formatter, Deferred2(), Supplier2 { Unit }, IdentityModifier.INSTANCE,
                Composer.of(currentComposer), 0)
        }
        activity.setContentView(view)
        // Runs the pending main-thread work so composition and layout are done before semantics
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The ComposeView's first child is its ViewRootForTest; mergingEnabled false keeps each
        // Text on its own node and deactivated nodes are skipped.
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false, true)
    }

    @Test
    fun showsEachChannelsStoredProgrammesInItsRow() {
        val nodes = drawGrid(null, null)
        // Each text under the tagged node that holds it (a programme cell, a row's name, the no-guide cell).
        val byTag = LinkedHashMap<String, MutableList<String>>()
        for (node in nodes) {
            // Only nodes that carry text are considered.
            val texts = node.config.getOrNull(SemanticsProperties.Text) ?: continue
            // Climbs parents until a node tagged guide.cell. or guide.name.; text with no such
            // ancestor is dropped by the continue below.
            var owner: SemanticsNode? = node
            while (owner != null && owner.config.getOrNull(SemanticsProperties.TestTag)
                    ?.let { it.startsWith("guide.cell.") || it.startsWith("guide.name.") } != true) {
                owner = owner.parent
            }
            val tag = owner?.config?.getOrNull(SemanticsProperties.TestTag) ?: continue
            // Texts are appended in node order, giving for example ["18:00", "Evening News"] for
            // the first ARD cell.
            byTag.getOrPut(tag) { ArrayList() } += texts.map { it.text }
        }
        // A cell's tag is the channel key followed by the programme's start in epoch millis.
        assertEquals(listOf("18:00", "Evening News"), byTag["guide.cell.ard.${at(0.0)}"])
        assertEquals(listOf("19:00", "Crime Scene"), byTag["guide.cell.ard.${at(1.0)}"])
        assertEquals(listOf("17:30", "Football"), byTag["guide.cell.zdf.${at(-0.5)}"])
        // The name texts come out in the order the rows are drawn.
        assertEquals(listOf("ARD", "ZDF", "N24"), byTag.keys.filter { it.startsWith("guide.name.") }.map { byTag.getValue(it).single() })
        // Only the three programmes overlapping the window have cells.
        assertEquals(3, byTag.keys.count { it.startsWith("guide.cell.") })
        // The channel without stored programmes gets its no-guide cell.
        assertEquals(true, nodes.any { it.config.getOrNull(SemanticsProperties.TestTag) == "guide.noEpg.n24" })
    }

    @Test
    fun focusGoesToTheProgrammeOfTheFocusWindow() {
        // A focus window of 19:00 to 20:30, exactly the bounds of Crime Scene.
        val nodes = drawGrid(Instant.ofEpochMilli(at(1.0)), Instant.ofEpochMilli(at(2.5)))
        // Tags of every node reporting focus.
        val focused = nodes.filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        // Exactly one focused node, and it is the Crime Scene cell.
        assertEquals(listOf("guide.cell.ard.${at(1.0)}"), focused)
    }

    /**
     * The guide's preview card while its channel connects (a started preview in CONNECTING, as the player's buffering gives
     * it): the card draws its status chip, and its pulse (GuideEffects over DatabaseQueryHandler 14's box)
     * lightens the status card by turns as time passes.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-mdpi")
    fun aConnectingPreviewDrawsItsChipAndPulses() {
        // A single row with no programmes, so the preview has no listing to show.
        val row = GuideChannel("ard", "ARD", emptyList<ProgrammeEntry>(), null, false, false)
        val channels = object : ChannelList2 {
            override fun size() = 1
            override fun keyAt(index: Int): Any = row.key
            override fun get(index: Int): Any = row
        }
        val state = ChannelUiState(PlaybackOrigin.FROM_HOME, channels, 0, null, Instant.ofEpochMilli(at(0.5)), windowStart,
            null, null, 0, false, false, false, GuidePreviewState(PreviewPhase.CONNECTING, "ard", "ARD"))
        UiDispatcher.resume()
        // The controller is kept so the activity can be torn down at the end.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val formatter = SpokenGuideFormatter(activity.resources, ZoneOffset.UTC, true, Locale.US)
        // Passed as the preview's fullGuide argument; its lambda ignores both arguments.
        val fullGuide = DisplayCallback(0, false, { _: Any?, _: Any? -> UnitValue.INSTANCE })
        val view = ComposeView(activity)
        view.setContent {
            GuidePreviewKt.GuidePreview(state, formatter, fullGuide, IdentityModifier.INSTANCE, Composer.of(currentComposer), 0)
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val root = view.getChildAt(0) as ViewRootForTest
        // Forces a measure and layout pass so the view has its size before drawing.
        root.measureAndLayoutForTest()
        val tags = root.semanticsOwner.getAllSemanticsNodes(false, true).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        // The message lists every tag found if the chip is missing.
        assertEquals(tags.toString(), true, "guide.preview.chip" in tags)
        // Below the chip, inside the status card: (300, 60) px at mdpi, drawn five times over most of a pulse.
        val pixels = (1..5).map {
            // Each sample waits 200 ms of wall time and idles the main looper before drawing.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            // Draws the whole view into a fresh ARGB bitmap and reads the one pixel at (300, 60).
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.getPixel(300, 60)
        }
        // Passes when the five samples hold at least two different colours.
        assertNotEquals(listOf(pixels[0]), pixels.distinct())
        // Winds the activity down after the sampling.
        controller.pause().stop().destroy()
    }
}

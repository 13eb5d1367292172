package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The film browse's rows (VodBrowseKt.VodBrowseRows): only the cards near each row's selected column are
 * composed (one more before and after it in the focused rows), a row's see-all cell follows its cards, and the
 * remote's keys move the selection along a row and between rows; the rows fade out at the screen's bottom. A row's
 * see-all opens its full list (VodBrowseHeader), whose grid shows every card under the list's breadcrumb.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-mdpi")
class VodBrowseRowsTest {
    private fun row(key: String, count: Int, seeAll: Boolean): VodBrowseList {
        val cards = (0 until count).map { "$key-$it" }
        val list = object : ChannelList2 {
            override fun size() = cards.size
            override fun keyAt(index: Int): Any = cards[index]
            override fun get(index: Int): Any = cards[index]
        }
        return VodBrowseList(key, key.uppercase(), list, count, seeAll, "$count", "$key row", "All of $key")
    }

    private class Shown(val activity: ComponentActivity, val view: ComposeView, val close: () -> Unit) {
        val root get() = view.getChildAt(0) as ViewRootForTest

        fun tags(): Set<String> {
            shadowOf(Looper.getMainLooper()).idle()
            root.measureAndLayoutForTest()
            shadowOf(Looper.getMainLooper()).idle()
            return root.semanticsOwner.getAllSemanticsNodes(false, true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.toSet()
        }
    }

    /** Draws [rows] with VodBrowseRows over [selection]; a card's OK goes to [opened]. */
    private fun show(rows: ArrayList<VodBrowseList>, selection: IndexedSelection, opened: MutableList<Any?>): Shown {
        val layout = StateOwner(selection, rows, 2, MainScope())
        UiDispatcher.resume()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            VodBrowseKt.VodBrowseRows(rows, selection, layout, null, "See all",
                Invokable { it as String }, Invokable { CardItem(it as String, "2020") }, Invokable { null },
                SuspendFunction2 { _, card -> card as String }, SuspendFunction3<Any?, Any?, Any?, Any?> { _, at, of -> "$at of $of" },
                Supplier2 { Unit }, Invokable { opened += it; Unit }, Invokable { Unit }, null, null,
                Composer.of(currentComposer), 0)
        }
        activity.setContentView(view)
        return Shown(activity, view) { controller.pause().stop().destroy() }
    }

    private fun threeRows() = arrayListOf(row("new", 12, false), row("comedy", 3, true), row("drama", 12, false))

    @Test
    fun rowsComposeTheCardsNearTheSelectionAndKeysMoveIt() {
        val rows = threeRows()
        val selection = IndexedSelection("new", 0, 0, 0, emptyMap<String, Int>(), emptyMap<String, Int>(), null, 0)
        val opened = ArrayList<Any?>()
        val screen = show(rows, selection, opened)
        var shown = screen.tags()
        // The focused rows (the first two) compose up to seven cards after the selected one; the third row six.
        assertEquals((0..7).map { "vod.browse.card.new.new-$it" }, shown.filter { it.startsWith("vod.browse.card.new.") }.sortedBy { it.substringAfterLast('-').toInt() })
        assertTrue("vod.browse.card.drama.drama-6" in shown)
        assertTrue("vod.browse.card.drama.drama-7" !in shown)
        // A row with a see-all cell shows it after its last card.
        assertTrue("vod.browse.seeAll.comedy" in shown)

        (selection.cache[Pair3("new", 0)] as Deferred2).real.requestFocus()
        fun press(code: Int) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.activity.dispatchKeyEvent(KeyEvent(action, code))
            shown = screen.tags()
        }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(2, selection.getCount("new"))
        assertTrue("vod.browse.card.new.new-9" in shown)
        assertTrue("vod.browse.card.new.new-0" !in shown)
        // Down goes to the next row at its own column; left at a row's first card is left to the focus search.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("comedy", selection.key.value)
        assertEquals(1, selection.firstValue.intValue)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(0, selection.getCount("comedy"))
        // OK on the focused card hands it on.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(listOf<Any?>("comedy-0"), opened)
        screen.close()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rowsFadeOutAtTheBottom() {
        val selection = IndexedSelection("new", 0, 0, 0, emptyMap<String, Int>(), emptyMap<String, Int>(), null, 0)
        val screen = show(threeRows(), selection, ArrayList())
        screen.tags()
        // The second row's first card spans 361 to 514 dp; from 481.5 dp down it fades out (GridFade, ClippedDrawer).
        val frame = Bitmap.createBitmap(screen.view.width, screen.view.height, Bitmap.Config.ARGB_8888)
            .also { screen.view.draw(Canvas(it)) }
        val solid = frame.getPixel(170, 420)
        val faded = frame.getPixel(170, 508)
        assertTrue("card drawn: ${Integer.toHexString(solid)}", Color.alpha(solid) == 255)
        assertTrue("card faded: ${Integer.toHexString(faded)}", Color.alpha(faded) < 128)
        screen.close()
    }

    @Test
    fun seeAllOpensTheRowsFullList() {
        val comedy = row("comedy", 3, true)
        val rows = arrayListOf(comedy)
        val selection = IndexedSelection("comedy", 0, 0, 0, mapOf("comedy" to 3), emptyMap<String, Int>(), null, 0)
        val layout = StateOwner(selection, rows, 2, MainScope())
        // The see-all cell's action (LoadJob 27): the row's list opens on its first card.
        LoadJob(layout, comedy, 27.toByte()).invoke()
        assertEquals("comedy", selection.label.value)
        assertEquals(2, selection.lookup["comedy"])
        UiDispatcher.resume()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            VodBrowseKt.VodBrowseHeader(comedy, selection, 160f, null, ClickEvent("vod.browse.grid"), Deferred2(),
                Invokable { it as String }, Invokable { CardItem(it as String, null) }, Invokable { 0.5f },
                SuspendFunction2 { _, card -> card as String }, Supplier2 { Unit }, Supplier2 { Unit }, Supplier2 { Unit },
                Invokable { Unit }, Invokable { Unit }, null, null, Composer.of(currentComposer), 0)
        }
        activity.setContentView(view)
        val root = view.getChildAt(0) as ViewRootForTest
        shadowOf(Looper.getMainLooper()).idle()
        root.measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = root.semanticsOwner.getAllSemanticsNodes(false, true)
        val tags = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.toSet()
        assertEquals(setOf("vod.browse.list.card.comedy-0", "vod.browse.list.card.comedy-1", "vod.browse.list.card.comedy-2"),
            tags.filter { it.startsWith("vod.browse.list.card.") }.toSet())
        assertTrue("vod.browse.grid" in tags)
        val heading = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "vod.browse.list.heading" }
        assertTrue(heading.config.getOrNull(SemanticsProperties.Text)!!.joinToString { it.text }.endsWith("COMEDY"))
        // The grid's scroll sync hands the selection its job while the list shows.
        assertNotNull(selection.job)
        controller.pause().stop().destroy()
    }
}

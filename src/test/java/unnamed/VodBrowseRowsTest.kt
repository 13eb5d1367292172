package unnamed

import android.app.Application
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The film browse's rows (J15, VodBrowseKt.VodBrowseRows): only the cards near each row's selected column are
 * composed (one more before and after it in the focused rows), a row's see-all cell follows its cards, and the
 * remote's keys move the selection along a row and between rows.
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

    @Test
    fun rowsComposeTheCardsNearTheSelectionAndKeysMoveIt() {
        val rows = arrayListOf(row("new", 12, false), row("comedy", 3, true), row("drama", 12, false))
        val selection = IndexedSelection("new", 0, 0, 0, emptyMap<String, Int>(), emptyMap<String, Int>(), null, 0)
        val layout = StateOwner(selection, rows, 2, MainScope())
        val opened = ArrayList<Any?>()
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
        val root = view.getChildAt(0) as ViewRootForTest
        fun tags(): Set<String> {
            shadowOf(Looper.getMainLooper()).idle()
            root.measureAndLayoutForTest()
            shadowOf(Looper.getMainLooper()).idle()
            return root.semanticsOwner.getAllSemanticsNodes(false, true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.toSet()
        }

        var shown = tags()
        // The focused rows (the first two) compose up to seven cards after the selected one; the third row six.
        assertEquals((0..7).map { "vod.browse.card.new.new-$it" }, shown.filter { it.startsWith("vod.browse.card.new.") }.sortedBy { it.substringAfterLast('-').toInt() })
        assertTrue("vod.browse.card.drama.drama-6" in shown)
        assertTrue("vod.browse.card.drama.drama-7" !in shown)
        // A row with a see-all cell shows it after its last card.
        assertTrue("vod.browse.seeAll.comedy" in shown)

        val first = selection.cache[Pair3("new", 0)] as Deferred2
        first.real.requestFocus()
        fun press(code: Int) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, code))
            shown = tags()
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
        controller.pause().stop().destroy()
    }
}

package unnamed

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home grid's line loader moving to a card, on a laid-out row of card lines. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeGridLineLoaderTest {
    @Test
    fun movingToACardPastTheViewportShowsItsWholeLineWithTheLeastScroll() {
        UiDispatcher.resume()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Lines of three cards, each line 100 dp card + 20 dp gap, in a 500 dp viewport: four lines fit.
        val slot = CardSlot(100f, 60f, 8f, 20f, 3, false)
        val lines: List<Any?> = (0 until 20).map { CardRange(it * 3, it * 3 + 3, it == 0, it == 19, null) }
        val loader = PageLoader2(PickerShape(LazyListState()), slot)
        val view = ComposeView(activity)
        view.setContent {
            LazyRow(state = loader.source.real, modifier = Modifier.width(500.dp)) {
                items(lines.size) { Box(Modifier.width(120.dp).height(60.dp)) }
            }
        }
        activity.setContentView(view)
        idle()
        val density = Density(activity)

        // Card 22 sits in line 7 (cards 21..23): lines 4..7 are the first span that shows it whole.
        MainScope().launch { loader.prefetchRange(lines, 22, density, 0f, 500f) }
        idle()
        assertEquals(4, loader.source.real.firstVisibleItemIndex)
        assertEquals(4, loader.fetcher.cursor.get())

        // Card 16 (line 5) is already in view: nothing moves.
        MainScope().launch { loader.prefetchRange(lines, 16, density, 0f, 500f) }
        idle()
        assertEquals(4, loader.source.real.firstVisibleItemIndex)

        // Card 3 (line 1) lies before the first line shown: it becomes the first line.
        MainScope().launch { loader.prefetchRange(lines, 3, density, 0f, 500f) }
        idle()
        assertEquals(1, loader.source.real.firstVisibleItemIndex)
    }

    private fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }
}

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/*
 * The About screen's frame pieces that the first commit's AboutPlayerContent names and whose files were lost, written
 * from that one call: its sizes in dp (a choice around the 540 dp tall TV screen), the fade over the list's foot and
 * the list itself.
 */

/** The frame's title line: its start and end inset and its widest width. */
object SheetDimens {
    @JvmField val sideInset = 48f
    @JvmField val lineMaxWidth = 560f
}

/** The title line's top and bottom inset; the list fades out between [bodyTop] and [bodyBottom], the sheet follows. */
object PlayerDimens {
    @JvmField val lineInset = 24f
    @JvmField val bodyTop = 456f
    @JvmField val bodyBottom = 492f
}

object PlayerBrushes {
    /** From clear to the sheet's colour, top to bottom: the list's last rows fade into the sheet under it. */
    @JvmField
    val fade: Brush = Brush.verticalGradient(listOf(Color.Transparent, Color(PlayerStrings.sheetColor.toULong())))
}

/**
 * The About list (AboutPlayerContent's body lambda; its class was lost and is written from that call): the clock line
 * ([clockText]), then one row per entry of [rows] of [rowExtent] pixels, each with the title and line [rowText] gives
 * it, down to the frame's sheet. Up and down run the first commit's FocusMoveHandler (mode 0, over the rows' extents
 * and [requesters]); a row gaining focus runs mode 1, which scrolls the list through [controller] by [extentOf] in the
 * list's height [space], the height the list reports to [onViewport] when it is laid out. [footer] and [focus] are
 * held as the screen gives them (it gives none; what the lost body did with them is not known).
 */
class AboutPlayerBody(
    @JvmField val rowExtent: Float,
    @JvmField val controller: AdjustmentController,
    @JvmField val rows: List<*>,
    @JvmField val clockText: String?,
    @JvmField val listState: PickerShape,
    @JvmField val rowText: SuspendFunction3<*, *, *, *>,
    @JvmField val footer: String?,
    @JvmField val requesters: List<*>,
    @JvmField val scope: CoroutineScope,
    @JvmField val onFocused: Invokable,
    @JvmField val space: Float,
    @JvmField val extentOf: Invokable,
    @JvmField val transition: Options4?,
    @JvmField val onViewport: Invokable,
    @JvmField val focus: Deferred2?,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) { Content() }
        return UnitValue.INSTANCE
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        val title = TextStyle(color = Color.White, fontSize = 20.sp)
        val line = TextStyle(color = Color.LightGray, fontSize = 16.sp)
        val rowHeight = with(LocalDensity.current) { rowExtent.toDp() }
        val extents = remember(rows, rowExtent) { rows.map { rowExtent } }
        val text = rowText as SuspendFunction3<Any?, Any?, Any?, Any?>
        Column(
            Modifier.fillMaxWidth().height(PlayerDimens.bodyBottom.dp).background(Color.Black)
                .padding(start = 48.dp, top = 48.dp, end = 48.dp),
        ) {
            BasicText(clockText.orEmpty(), Modifier.testTag("about.clock"), style = line)
            LazyColumn(Modifier.onSizeChanged { onViewport.invoke(it.height.toFloat()) }, state = listState.real) {
                itemsIndexed(rows, key = { _, row -> (row as AboutRow).key }) { index, row ->
                    val texts = text.invoke(row, Composer.of(currentComposer), 0) as Pair3<String, String>
                    val onKey = FocusMoveHandler(space, index, scope, onFocused, controller, extents, requesters)
                    val onFocus = FocusMoveHandler(onFocused, index, scope, controller, extentOf, space, transition)
                    Column(
                        Modifier.testTag((row as AboutRow).key).height(rowHeight)
                            .focusRequester(requesters[index] as FocusRequester)
                            .onFocusChanged { onFocus.invoke(it) }.onPreviewKeyEvent { onKey.invoke(it) as Boolean }
                            .focusable().padding(vertical = 8.dp),
                    ) {
                        BasicText(texts.first, style = title)
                        BasicText(texts.second, style = line)
                    }
                }
            }
        }
    }
}

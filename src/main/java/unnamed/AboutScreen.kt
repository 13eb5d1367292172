package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The About screen (its first-commit file was lost; ComposeLambdaAdapter kind 2 and DispatchingLambda kind 0 name
 * it): the clock, then the rows (the release rows, privacy, problems, the licences' summary and one row per licence),
 * each with the title and line DispatchingLambda kind 0 gives it; back closes the screen. Up and down move the focus
 * row by row (the first commit's FocusMoveHandler: mode 0 on the keys, mode 1 when a row gains focus, which scrolls
 * the list through its AdjustmentController so that the row shows).
 */
object AboutScreen {
    /** The open-source components this build carries (the libraries it is built on) and their licence. */
    @JvmField
    val LICENCES: List<LicenceEntry> = listOf(
        LicenceEntry("AndroidX, Jetpack Compose", "Apache License 2.0"),
        LicenceEntry("Media3", "Apache License 2.0"),
        LicenceEntry("Kotlin, kotlinx.coroutines, kotlinx.serialization", "Apache License 2.0"),
        LicenceEntry("Ktor", "Apache License 2.0"),
        LicenceEntry("Conscrypt", "Apache License 2.0"),
    )

    /** A row's height: the rows are of one height, so the list's scroll can tell where each one lies. */
    private val ROW_HEIGHT = 72.dp

    /**
     * Moves the focus to the row at [index] (FocusMoveHandler mode 0, on up and down): the list is first scrolled
     * at once so that the row shows in [space] ([extents] holds each row's height), then the row's requester in
     * [requesters] takes the focus, and its focus handler reports it to [onFocused].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun moveFocus(
        space: Float, index: Int, scope: CoroutineScope, onFocused: Invokable, controller: AdjustmentController,
        extents: List<*>, requesters: List<*>,
    ) {
        scope.launch {
            controller.adjust(index, Invokable { (extents[it as Int] as Number).toFloat() }, space, null)
            (requesters[index] as FocusRequester).requestFocus()
        }
    }

    /** [licences] null lists [LICENCES]; [modifier] null is the screen's own. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun AboutContent(
        state: AboutState, clock: Clock, onClose: Supplier2<*>, modifier: Combinable?, licences: List<LicenceEntry>?,
        composer: Composer, changed: Int,
    ) {
        compose(composer) { Content(state, clock, onClose, licences ?: LICENCES) }
    }

    @Composable
    private fun Content(state: AboutState, clock: Clock, onClose: Supplier2<*>, licences: List<LicenceEntry>) {
        BackHandler { onClose.invoke() }
        val rows = remember(licences) {
            listOf<AboutRow>(PrimaryInfoItem, SecondaryInfoItem, PrivacyItem, ProblemsItem, LicenceListItem) +
                licences.mapIndexed { index, entry -> LicenceItem(index, entry) }
        }
        val rowText = DispatchingLambda(state.release, state, 0.toByte())
        val time = WelcomeClock.rememberClockTexts(clock, true, Composer.of(currentComposer), 0).first
        val title = TextStyle(color = Color.White, fontSize = 20.sp)
        val line = TextStyle(color = Color.LightGray, fontSize = 16.sp)
        val listState = rememberLazyListState()
        val controller = remember(listState) { AdjustmentController(PickerShape(listState)) }
        val scope = rememberCoroutineScope()
        val requesters = remember(rows) { rows.map { FocusRequester() } }
        val rowExtent = with(LocalDensity.current) { ROW_HEIGHT.toPx() }
        val extents = remember(rows, rowExtent) { rows.map { rowExtent } }
        val extentOf = remember(extents) { Invokable { extents[it as Int] } }
        val space = remember { mutableFloatStateOf(0f) }
        val transition = QueryLocals.LOCAL_QUERY.current as Options4?
        // The focus handlers report the focused row here; the first commit's receiver of it was lost with the screen,
        // and nothing in this screen reads it.
        val onFocused = remember { Invokable { UnitValue.INSTANCE } }
        Column(Modifier.fillMaxSize().background(Color.Black).padding(48.dp)) {
            BasicText(time, Modifier.testTag("about.clock"), style = line)
            LazyColumn(Modifier.onSizeChanged { space.floatValue = it.height.toFloat() }, state = listState) {
                itemsIndexed(rows, key = { _, row -> row.key }) { index, row ->
                    @Suppress("UNCHECKED_CAST")
                    val text = rowText.invoke(row, Composer.of(currentComposer), 0) as Pair3<String, String>
                    val onKey = FocusMoveHandler(space.floatValue, index, scope, onFocused, controller, extents, requesters)
                    val onFocus = FocusMoveHandler(onFocused, index, scope, controller, extentOf, space.floatValue, transition)
                    Column(
                        Modifier.testTag(row.key).height(ROW_HEIGHT).focusRequester(requesters[index])
                            .onFocusChanged { onFocus.invoke(it) }.onPreviewKeyEvent { onKey.invoke(it) as Boolean }
                            .focusable().padding(vertical = 8.dp),
                    ) {
                        BasicText(text.first, style = title)
                        BasicText(text.second, style = line)
                    }
                }
            }
        }
    }
}

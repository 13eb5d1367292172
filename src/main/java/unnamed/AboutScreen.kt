package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The About screen (its first-commit file was lost; ComposeLambdaAdapter kind 2 and DispatchingLambda kind 0 name
 * it): the clock, then the rows (the release rows, privacy, problems, the licences' summary and one row per licence),
 * each with the title and line DispatchingLambda kind 0 gives it, drawn in the first commit's frame AboutPlayerContent
 * (the list, AboutPlayerBody, fades into a sheet at the screen's foot); back closes the screen. Up and down move the focus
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
        val composer = Composer.of(currentComposer)
        val time = WelcomeClock.rememberClockTexts(clock, true, composer, 0).first
        val listState = rememberLazyListState()
        val shape = remember(listState) { PickerShape(listState) }
        val controller = remember(shape) { AdjustmentController(shape) }
        val scope = rememberCoroutineScope()
        val requesters = remember(rows) { rows.map { FocusRequester() } }
        val rowExtent = with(LocalDensity.current) { ROW_HEIGHT.toPx() }
        val extentOf = remember(rowExtent) { Invokable { rowExtent } }
        val space = remember { mutableFloatStateOf(0f) }
        val onViewport = remember { Invokable { space.floatValue = it as Float; UnitValue.INSTANCE } }
        val transition = QueryLocals.LOCAL_QUERY.current as Options4?
        // The focus handlers report the focused row here; the first commit's receiver of it was lost with the screen,
        // and nothing in this screen reads it.
        val onFocused = remember { Invokable { UnitValue.INSTANCE } }
        // The frame's title line reports its height here (IndexWriter 2); the screen has no title line.
        val titleHeight = remember { Counter(0) }
        // What the frame draws over its sheet: nothing on this screen.
        val overSheet = ObjectsUtil.rememberComposableLambda(-1411257019, SuspendFunction3<Any?, Any?, Any?, Any?> { _, _, _ ->
            UnitValue.INSTANCE
        }, composer)
        // The first commit's frame (AboutPlayerContent): the list (AboutPlayerBody), fading into the sheet below it.
        AboutPlayerContent(
            null, overSheet, titleHeight, rowExtent, controller, rows, time, shape, rowText, null, requesters, scope,
            onFocused, space.floatValue, extentOf, transition, onViewport, null,
        ).invoke(null, composer, 0)
    }
}

package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.traversalIndex
import java.time.Instant

/*
 * The programme guide grid's lost pieces (GuideTimelineKt): the row layout it draws (a row of programme segments,
 * or the no-guide row), the ruler's ticks, the focus target, and the lambdas it builds (semantics, the cell
 * decoration, the focus effects, the observer calls, the restarts of the two cells). Written from GuideTimelineKt's
 * calls; not first-commit files.
 */

/** How one channel row of the guide is laid out. */
interface RowLayout

/** A channel with no programme in the window: one no-guide cell. */
object NoEpgRow : RowLayout

/** A channel's programmes in the window, one segment each, by start. */
class ProgramRow(@JvmField val segments: ArrayList<ProgramSegment>) : RowLayout {
    /** The segments' programmes, in the same order (the preview finds the one after the cursor's here). */
    @JvmField
    val cells: ArrayList<Cell2> = segments.mapTo(ArrayList()) { it.program }

    override fun equals(other: Any?): Boolean = other is ProgramRow && segments == other.segments
    override fun hashCode(): Int = segments.hashCode()
}

/**
 * One programme of a row: its cell, where it starts in the timeline ([offset], dp), its [width] (dp), what it has
 * room for, and whether it runs to the window's end.
 */
class ProgramSegment(
    @JvmField val program: Cell2,
    @JvmField val offset: Float,
    @JvmField val width: Float,
    @JvmField val content: TitleDisplayMode,
    @JvmField val reachesEnd: Boolean,
) {
    override fun equals(other: Any?): Boolean = other is ProgramSegment && program == other.program &&
        offset == other.offset && width == other.width && content == other.content && reachesEnd == other.reachesEnd
    override fun hashCode(): Int = ((program.hashCode() * 31 + offset.hashCode()) * 31 + width.hashCode()) * 31 + content.hashCode()
}

/** A half-hour tick of the ruler: its offset and label width (dp), its text, and whether it falls on the hour. */
class RulerTick(@JvmField val offset: Float, @JvmField val label: String, @JvmField val width: Float, @JvmField val onHour: Boolean)

/** The default of the guide's observer locals: none. */
class LocalDefaultFactory(@JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = null
}

/** The cells' click callback: calls the latest onClick that the guide was given ([state] holds it). */
class UpdatedCallback(@JvmField val state: MutableState<*>, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = (state.value as Function0<*>).invoke()
}

/** Keeps whether focus is inside the guide. */
class FocusStateUpdater(@JvmField val state: MutableState<Boolean>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        state.value = (p as FocusState).hasFocus
        return UnitValue.INSTANCE
    }
}

/** The rows' container: a traversal group, so a screen reader walks the rows before leaving the guide. */
class GuideStateSemantics(@JvmField val state: ChannelUiState, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).isTraversalGroup = true
        return UnitValue.INSTANCE
    }
}

/** A row's place in the traversal order: its channel's index. */
class RowIndexSemantics(@JvmField val index: Int, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).traversalIndex = index.toFloat()
        return UnitValue.INSTANCE
    }
}

/** A part a screen reader skips (the cell that holds it speaks for it). */
class PlainSemantics(@JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).invisibleToUser()
        return UnitValue.INSTANCE
    }
}

/** A text a screen reader skips (the ruler's labels, the row's name: the focused cell speaks for them). */
class TextSemantics(@JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).invisibleToUser()
        return UnitValue.INSTANCE
    }
}

/** The name column: selected while its row has focus. */
class NameSemantics(@JvmField val kind: Byte, @JvmField val focused: Boolean) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).selected = focused
        return UnitValue.INSTANCE
    }
}

/** The no-guide cell: its spoken text, its focus, and the OK action labelled by [hint]. */
class NoEpgCellSemantics(
    @JvmField val spoken: String, @JvmField val focused: Boolean, @JvmField val unfocused: Boolean,
    @JvmField val hint: String?, @JvmField val onClick: Supplier2<*>,
) : Invokable {
    override fun invoke(p: Any?): Any? {
        val semantics = p as SemanticsPropertyReceiver
        semantics.contentDescription = spoken
        semantics.focused = focused
        semantics.onClick(hint) { onClick.invoke(); true }
        return UnitValue.INSTANCE
    }
}

/** A programme cell: its spoken text and focus; a playable one has the OK action labelled by [hint]. */
class ProgramCellSemantics(
    @JvmField val spoken: String, @JvmField val focused: Boolean, @JvmField val decorated: Boolean,
    @JvmField val playable: Boolean, @JvmField val hint: String?, @JvmField val onClick: Supplier2<*>,
) : Invokable {
    override fun invoke(p: Any?): Any? {
        val semantics = p as SemanticsPropertyReceiver
        semantics.contentDescription = spoken
        semantics.focused = focused
        if (playable) {
            semantics.onClick(hint) { onClick.invoke(); true }
        }
        return UnitValue.INSTANCE
    }
}

/** A cell that runs past the window's end: its content fades out on its trailing edge. */
class CellDecoration(@JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        val scope = p as ContentDrawScope
        scope.drawContent()
        val fade = minOf(24f * scope.density, scope.size.width)
        scope.drawRect(
            Brush.horizontalGradient(listOf(Color.Transparent, Color(PlayerStrings.background.toULong())), scope.size.width - fade, scope.size.width),
            topLeft = Offset(scope.size.width - fade, 0f), size = Size(fade, scope.size.height),
        )
        return UnitValue.INSTANCE
    }
}

/** Tells the row observer that [channel]'s row is drawn. */
class RowObserverCall(@JvmField val observer: Invokable, @JvmField val channel: GuideChannel, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = observer.invoke(channel)
}

/** Tells the ruler observer that the ruler is drawn. */
class RulerObserverCall(@JvmField val observer: Supplier2<*>, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = observer.invoke()
}

/** Moves focus into the cell [target] names ([requester]), or to the guide's fallback node when no cell can take it. */
private fun requestGuideFocus(target: FocusTarget?, requester: Deferred2, fallback: Deferred2) {
    (if (target != null) requester else fallback).requestFocus(7)
}

/**
 * The guide's focus request: while the guide is active, a new request ([ChannelUiState.version] differs from the
 * one [handled] last) moves focus to the target cell; [pending] keeps whether it went to the fallback node.
 */
class GuideFocusEffect(
    @JvmField val state: ChannelUiState, @JvmField val active: Boolean, @JvmField val hasFocus: Boolean,
    @JvmField val handled: Counter, @JvmField val pending: MutableState<Boolean>, @JvmField val target: FocusTarget?,
    @JvmField val requester: Deferred2, @JvmField val fallback: Deferred2, @JvmField val continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (active && (handled.intValue != state.version || !hasFocus)) {
            handled.intValue = state.version
            pending.value = target == null
            requestGuideFocus(target, requester, fallback)
        }
        return UnitValue.INSTANCE
    }
}

/** Follows the selection: while the guide is active and holds focus, focus moves with the target cell. */
class FocusTargetEffect(
    @JvmField val active: Boolean, @JvmField val hasFocus: Boolean, @JvmField val target: FocusTarget?,
    @JvmField val requester: Deferred2, @JvmField val fallback: Deferred2, @JvmField val continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (active && hasFocus) {
            requestGuideFocus(target, requester, fallback)
        }
        return UnitValue.INSTANCE
    }
}
/** Re-runs [GuideTimelineKt.NoEpgCell] with the same arguments. */
class NoEpgCellRestart(
    private val channelId: String, private val channelName: String, private val now: Instant, private val targeted: Boolean,
    private val focused: Boolean, private val speakName: Boolean, private val hint: String?, private val width: Float,
    private val height: Float, private val formatter: SpokenGuideFormatter, private val focusRequester: Deferred2,
    private val onClick: Supplier2<*>, private val changed: Int, private val changed1: Int,
) : SuspendFunction2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        GuideTimelineKt.NoEpgCell(channelId, channelName, now, targeted, focused, speakName, hint, width, height, formatter,
            focusRequester, onClick, p1 as Composer, RecomposeFlags.updateChangedFlags(changed or 1), RecomposeFlags.updateChangedFlags(changed1))
        return UnitValue.INSTANCE
    }
}

/** Re-runs [GuideTimelineKt.ProgramCell] with the same arguments. */
class ProgramCellRestart(
    private val channelId: String, private val channelName: String, private val cell: GuideCellLayout, private val now: Instant,
    private val targeted: Boolean, private val focused: Boolean, private val speakName: Boolean, private val hint: String?,
    private val height: Float, private val formatter: SpokenGuideFormatter, private val focusRequester: Deferred2,
    private val onClick: Supplier2<*>, private val changed: Int, private val changed1: Int,
) : SuspendFunction2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        GuideTimelineKt.ProgramCell(channelId, channelName, cell, now, targeted, focused, speakName, hint, height, formatter,
            focusRequester, onClick, p1 as Composer, RecomposeFlags.updateChangedFlags(changed or 1), RecomposeFlags.updateChangedFlags(changed1))
        return UnitValue.INSTANCE
    }
}

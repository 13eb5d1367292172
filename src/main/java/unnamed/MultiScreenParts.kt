package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.testTag
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/*
 * The lost pieces of the multi-view screen (MultiScreenComposables), written from its lines: the launched effects
 * that fade its layers, move focus and close it, the graphics-layer blocks that apply the fades, and its semantics
 * blocks. The trailing constructor arguments (the continuation, a kind byte) are the compiled lambdas' own.
 */

@Suppress("UNCHECKED_CAST")
private fun launch(block: suspend CoroutineScope.() -> Unit, scope: Any?, continuation: Any?): Any? =
    (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)

/** How long the screen's fades take (the first commit keeps no value; a choice). */
private const val FADE_MS = 200

@Suppress("UNCHECKED_CAST")
private suspend fun Animatable<*, *>.fadeTo(target: Float, options: Options4) {
    val alpha = this as Animatable<Float, AnimationVector1D>
    if (options.reduceMotion) alpha.snapTo(target) else alpha.animateTo(target, tween(FADE_MS))
}

/** Fades [alpha] in while [visible] holds and out otherwise (the full-screen name bar, a tile's name). */
class AnimateToVisibility(
    @JvmField val visible: Boolean,
    @JvmField val alpha: Animatable<*, *>,
    @JvmField val options: Options4,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        alpha.fadeTo(if (visible) 1f else 0f, options)
    }, scope, continuation)
}

/** A tile's cover follows whether the tile shows a picture. */
class VideoAlphaAnimation(
    @JvmField val tile: TileState,
    @JvmField val alpha: Animatable<*, *>,
    @JvmField val options: Options4,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        alpha.fadeTo(if (tile.hasPicture) 1f else 0f, options)
    }, scope, continuation)
}

/**
 * The key-hint row's fade: while full screen or asking whether the viewer is still watching the row goes at once;
 * otherwise it fades to [showHintRow].
 */
class HintsAnimation(
    @JvmField val showHintRow: Boolean,
    @JvmField val alpha: Animatable<*, *>,
    @JvmField val fullShown: Boolean,
    @JvmField val stillWatching: Boolean,
    @JvmField val options: Options4,
    continuation: Any?,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if (fullShown || stillWatching) {
            (alpha as Animatable<Float, AnimationVector1D>).snapTo(0f)
        } else {
            alpha.fadeTo(if (showHintRow) 1f else 0f, options)
        }
    }, scope, continuation)
}

/**
 * Kind 6: the switch between the grid and full screen, behind the screen's overlay ([target], the overlay's alpha):
 * the overlay fades in, [shown] takes the state's full-screen flag, and the overlay fades out again.
 * Kind 7: a tile's sound badge: [shown] takes the tile's sound and [target] fades to it.
 */
class StateAnimation(
    @JvmField val subject: Any,
    @JvmField val target: Animatable<*, *>,
    @JvmField val options: Options4,
    @JvmField val shown: MutableState<Any?>,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if (kind.toInt() == 6) {
            val fullScreen = (subject as ScreenState).fullScreen
            if (shown.value != fullScreen) {
                target.fadeTo(1f, options)
                shown.value = fullScreen
            }
            target.fadeTo(0f, options)
        } else {
            val hasSound = (subject as TileState).hasSound
            if (hasSound) shown.value = true
            target.fadeTo(if (hasSound) 1f else 0f, options)
            shown.value = hasSound
        }
    }, scope, continuation)
}

/**
 * Puts focus where the screen shows it: on the retry button when it shows, on the full-screen view while its tile
 * exists, or on the focused tile when it exists; with none of them drawn (no tiles yet), nowhere (a requester that
 * no node holds cannot take focus).
 */
class FocusSync(
    @JvmField val retryShown: Boolean,
    @JvmField val retryFocus: Deferred2,
    @JvmField val rootFocus: Deferred2,
    @JvmField val tileFocus: List<*>,
    @JvmField val state: ScreenState,
    @JvmField val showingFull: MutableState<Any?>,
    continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        val fullTile = state.fullScreenIndex?.let { state.tiles.getOrNull(it) }
        val requester = when {
            retryShown -> retryFocus
            showingFull.value == true && fullTile != null -> rootFocus
            state.focusedIndex < state.tiles.size -> tileFocus.getOrNull(state.focusedIndex) as Deferred2?
            else -> null
        }
        requester?.requestFocus(7)
    }, scope, continuation)
}

/** Kind 1: when the model asks the screen to close, [onClose] runs. */
class CloseEffect(
    @JvmField val onClose: Supplier2<*>,
    @JvmField val screenState: State<*>,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if ((screenState.value as ScreenState).closeRequested) onClose.invoke()
    }, scope, continuation)
}

/** A graphics layer whose alpha follows [alpha] (the name bar, the overlay, a tile's cover, badge or hints). */
class AnimatedAlpha(@JvmField val alpha: Animatable<*, *>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as GraphicsLayerScope).alpha = (alpha.value as Number).toFloat()
        return Unit
    }
}

/** A graphics layer of a fixed [alpha] (a tile's bar, as visible as the more visible of its parts). */
class FixedAlpha(@JvmField val alpha: Float, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as GraphicsLayerScope).alpha = alpha
        return Unit
    }
}

/** The block of a clearAndSetSemantics that sets nothing: the layer is hidden from accessibility services. */
class ClearedSemantics(@JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? = Unit
}

/** The screen's pane title (kind 14). */
class PaneDescription(@JvmField val title: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).paneTitle = title
        return Unit
    }
}

/** A tile as accessibility reads it: its [description], and its click under [actionLabel] choosing tile [index]. */
class TileSemantics(
    @JvmField val description: String,
    @JvmField val actionLabel: String?,
    @JvmField val onTileClick: Invokable,
    @JvmField val index: Int,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.contentDescription = description
        semantics.onClick(actionLabel) {
            onTileClick.invoke(index)
            true
        }
        return Unit
    }
}

/**
 * The screen's measures, in dp on the 960 by 540 canvas that TileRect's edges are given on. The tiles of each
 * layout (TileLayout) and the lines between them; the other values are this build's choices (the first commit
 * keeps none).
 */
object MultiScreenDimens {
    @JvmField val baseUnit = 1f
    @JvmField val errorTopPadding = 96f
    @JvmField val headlineMaxHeight = 120f
    @JvmField val retrySpacing = 24f
    @JvmField val barMaxHeight = 48f
    @JvmField val errorColumnMaxHeight = 360f
    @JvmField val nameSpacing = 8f

    private val canvas = TileRect(0f, 0f, 960f, 540f)

    /** The tiles of [layout], in place order: each 16:9. */
    @JvmStatic
    fun tileRects(layout: TileLayout): List<TileRect> = when (layout) {
        TileLayout.TWO -> listOf(TileRect(0f, 135f, 480f, 270f), TileRect(480f, 135f, 480f, 270f))
        TileLayout.THREE -> listOf(
            TileRect(0f, 90f, 640f, 360f), TileRect(640f, 90f, 320f, 180f), TileRect(640f, 270f, 320f, 180f),
        )
        TileLayout.FOUR -> listOf(
            TileRect(0f, 67.5f, 720f, 405f), TileRect(720f, 67.5f, 240f, 135f),
            TileRect(720f, 202.5f, 240f, 135f), TileRect(720f, 337.5f, 240f, 135f),
        )
        TileLayout.GRID -> listOf(
            TileRect(0f, 0f, 480f, 270f), TileRect(480f, 0f, 480f, 270f),
            TileRect(0f, 270f, 480f, 270f), TileRect(480f, 270f, 480f, 270f),
        )
    }

    // A divider is a line from its rect's top left by its width and height (one of them 0).
    @JvmField val firstLayoutDividers = listOf(TileRect(480f, 135f, 0f, 270f))
    @JvmField val secondLayoutDividers = listOf(TileRect(640f, 90f, 0f, 360f), TileRect(640f, 270f, 320f, 0f))
    @JvmField val thirdLayoutDividers = listOf(
        TileRect(720f, 67.5f, 0f, 405f), TileRect(720f, 202.5f, 240f, 0f), TileRect(720f, 337.5f, 240f, 0f),
    )
    @JvmField val fourthLayoutDividers = listOf(TileRect(480f, 0f, 0f, 540f), TileRect(0f, 270f, 960f, 0f))

    /** The whole canvas, as the full-screen view's bars are placed on it. */
    @JvmStatic
    fun canvas(): TileRect = canvas
}

/** The full-screen error panel's background: the screen's dark background, deepening downwards. */
object MultiScreenBrushes {
    @JvmField
    val errorBackground: Brush = Brush.verticalGradient(
        listOf(Color(PlayerStrings.noPictureBackground.toULong()), Color(PlayerStrings.background.toULong())),
    )
}

/** The sound badge's speaker: a plain placeholder, one solid shape (a speaker's outline, 24 by 24). */
object MultiScreenIcons {
    @JvmField
    val speaker = MaterialIcon(
        ImageVector.Builder("speaker", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.White)) {
                moveTo(3f, 9f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(4f)
                lineToRelative(5f, 5f)
                verticalLineTo(4f)
                lineTo(7f, 9f)
                horizontalLineTo(3f)
                close()
            }
        }.build(),
    )

    /** [icon] tinted [tint], with [modifier] (its size). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun icon(icon: MaterialIcon, tint: Long, modifier: Combinable, composer: Composer, changed: Int) = compose(composer) {
        Image(rememberVectorPainter(icon.vector), null, modifier, colorFilter = ColorFilter.tint(Color(tint.toULong())))
    }
}

private fun Float.px(scope: MeasureScope): Int = with(scope) { this@px.dp.roundToPx() }

private fun MeasureScope.placeAt(measurables: List<Measurable>, rects: List<TileRect?>, constraints: Constraints): MeasureResult {
    val placeables = measurables.mapIndexed { index, measurable ->
        val rect = rects.getOrNull(index)
        if (rect == null) null else measurable.measure(Constraints.fixed(rect.width.px(this), rect.height.px(this)))
    }
    return layout(constraints.maxWidth, constraints.maxHeight) {
        placeables.forEachIndexed { index, placeable ->
            val rect = rects[index] ?: return@forEachIndexed
            placeable?.place(rect.left.px(this@placeAt), rect.top.px(this@placeAt))
        }
    }
}

/** The grid's tiles: the n-th child fills the n-th of [tileRects] (kind 1). */
class TileMeasurePolicy(@JvmField val tileRects: List<*>, @JvmField val kind: Byte) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        placeAt(measurables, tileRects.map { it as TileRect? }, constraints)
}

/**
 * The tiles' video surfaces: each at its tile; when full screen, the full-screen tile's fills the canvas and the others
 * keep their places behind it; under the error panel none shows.
 */
class VideoMeasurePolicy(
    @JvmField val tileRects: List<*>,
    @JvmField val fullShown: Boolean,
    @JvmField val errorShown: Boolean,
    @JvmField val fullIndex: Int?,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val rects = measurables.indices.map { index ->
            when {
                errorShown -> null
                fullShown && index == fullIndex -> MultiScreenDimens.canvas()
                else -> tileRects.getOrNull(index) as TileRect?
            }
        }
        val order = measurables.indices.sortedBy { if (it == fullIndex && fullShown) 1 else 0 }
        val placed = if (!fullShown) placeAt(measurables, rects, constraints) else null
        return placed ?: layout(constraints.maxWidth, constraints.maxHeight) {
            val placeables = measurables.mapIndexed { index, measurable ->
                rects[index]?.let { measurable.measure(Constraints.fixed(it.width.px(this@measure), it.height.px(this@measure))) }
            }
            for (index in order) {
                val rect = rects[index] ?: continue
                placeables[index]?.place(rect.left.px(this@measure), rect.top.px(this@measure))
            }
        }
    }
}

/** A tile's bar: at most [frameWidth] wide, on the tile's bottom content edge, from its left content edge. */
class FrameMeasurePolicy(@JvmField val frameWidth: Float, @JvmField val rect: TileRect) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val width = frameWidth.px(this)
        val placeables = measurables.map { it.measure(Constraints(maxWidth = width, maxHeight = constraints.maxHeight)) }
        return layout(constraints.maxWidth, constraints.maxHeight) {
            for (placeable in placeables) {
                placeable.place(rect.getLeft().px(this@measure), rect.getBottom().px(this@measure) - placeable.height)
            }
        }
    }
}

/** The full screen's bars: the name bar, and the hint row or still-watching bar, on the canvas's bottom content edge. */
object MultiScreenMeasurePolicies {
    @JvmField val nameBar: MeasurePolicy = FrameMeasurePolicy(MultiScreenDimens.canvas().let { it.getRight() - it.getLeft() }, MultiScreenDimens.canvas())

    @JvmField val hints: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val canvas = MultiScreenDimens.canvas()
        val placeables = measurables.map { it.measure(Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)) }
        layout(constraints.maxWidth, constraints.maxHeight) {
            for (placeable in placeables) {
                placeable.place((constraints.maxWidth - placeable.width) / 2, canvas.getBottom().px(this@MeasurePolicy) - placeable.height)
            }
        }
    }
}

/** The grid's dividers, each a line given as a TileRect from its top left by its width and height (kind 4). */
class DividerDrawing(@JvmField val lines: List<*>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val scope = receiver as DrawScope
        for (line in lines) {
            val rect = line as TileRect
            with(scope) {
                drawLine(
                    Color(PlayerStrings.background.toULong()),
                    androidx.compose.ui.geometry.Offset(rect.left.dp.toPx(), rect.top.dp.toPx()),
                    androidx.compose.ui.geometry.Offset((rect.left + rect.width).dp.toPx(), (rect.top + rect.height).dp.toPx()),
                    2.dp.toPx(),
                )
            }
        }
        return Unit
    }
}

/** A text that accessibility services read out when it changes (a polite live region), in a box of no size. */
object LiveAnnouncement {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(text: String, modifier: Combinable?, extra: Int, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        Box(
            (modifier ?: Modifier).size(1.dp).semantics {
                contentDescription = text
                liveRegion = LiveRegionMode.Polite
            },
        )
    }
}

/**
 * The semantics blocks of the screen's texts and drawings. What the first commit set in each is lost: the tiles carry
 * their description and action (TileSemantics), so these set nothing, and the drawings (kinds 2, 7 and 8, through
 * clearAndSetSemantics) stay hidden from accessibility services.
 */
class SemanticsBlocks(@JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? = Unit
}

/**
 * The cleared semantics of a tile's retry hint (kind 0), sound badge (1) and name bar (2): hidden from accessibility
 * services (the tile's own node says it), each tagged with the tile's index for tests.
 */
class TileActions(@JvmField val tile: TileState, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val part = when (kind.toInt()) {
            0 -> "retry"
            1 -> "sound"
            else -> "bar"
        }
        (receiver as SemanticsPropertyReceiver).testTag = "multiscreen.$part.${tile.index}"
        return Unit
    }
}

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norverio.R
import java.time.Clock
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope

/*
 * The watching overlay's lost building blocks (WatchingViews and WatchingBlockContent call them), written from their
 * calls on the served Compose foundation: its text styles, labels, hints, clock, slots and layouts, and the small
 * lambdas the overlay remembers. Each composable keeps its callers' compiled calling convention.
 */

/** The watching overlay's text styles, on the app's fonts (Inter, from res/font). */
object WatchingTextStyles {
    private val inter = FontFamily(
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_medium, FontWeight.Medium),
        Font(R.font.inter_semibold, FontWeight.SemiBold),
    )

    /** Captions: the clock, the still-watching line, the next programme. */
    @JvmField val caption = AppTextStyle(TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp))

    /** The channel's name. */
    @JvmField val channelName = AppTextStyle(TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 22.sp, lineHeight = 28.sp))

    /** The rest of the label line (position or status). */
    @JvmField val status = AppTextStyle(TextStyle(fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 24.sp))

    /** The programme's title. */
    @JvmField val title = AppTextStyle(TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 30.sp, lineHeight = 38.sp))

    /** The programme's times. */
    @JvmField val times = AppTextStyle(TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 22.sp))

    /** [style] on the app's font. */
    @JvmStatic
    fun onAppFont(style: AppTextStyle): AppTextStyle = AppTextStyle(style.textStyle.copy(fontFamily = inter))
}

/** One-line texts of the overlay, each tagged for tests and talkback. */
object KitchenLabels {
    /** [text] in [style] and [color] (packed), at most [maxLines] lines, ellipsized. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun d(text: String, style: AppTextStyle, color: Long, tag: String, maxLines: Int, modifier: Combinable?, overflow: Int, extra: Any?,
          composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        BasicText(text, (modifier ?: Modifier).testTag(tag), style.textStyle.copy(color = Color(color.toULong())),
            overflow = TextOverflow.Ellipsis, maxLines = maxLines.coerceAtLeast(1))
    }

    /** [text] on one line that scrolls when it is wider than its room (a status that changes). */
    @JvmStatic
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNUSED_PARAMETER")
    fun e(text: String, style: AppTextStyle, color: Long, tag: String, modifier: Combinable, composer: Composer, changed: Int) = compose(composer) {
        BasicText(text, modifier.testTag(tag).basicMarquee(), style.textStyle.copy(color = Color(color.toULong())), maxLines = 1)
    }
}

/** The direction a neighbour channel's hint points. */
enum class ArrowDirection { Up, Down }

/** The remote's hints at the overlay's end: a key and what it does, or a neighbour channel. */
object HintViews {
    /** The [key] in a chip, then [text]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(key: String, text: String, modifier: Combinable, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            BasicText(key, Modifier.background(Color(PlayerStrings.CHIP_BACKGROUND.toULong()), RoundedCornerShape(4.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp), WatchingTextStyles.caption.textStyle.copy(color = Color(PlayerStrings.b.toULong())))
            BasicText(text, Modifier.padding(start = 8.dp), WatchingTextStyles.caption.textStyle.copy(color = Color(PlayerStrings.c.toULong())), maxLines = 1)
        }
    }

    /** The neighbour channel [name] with an arrow for [direction]; [scale] is the overlay's padding (28 at a font scale of 1). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(name: String, direction: ArrowDirection, modifier: Combinable, scale: Float, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            val style = WatchingTextStyles.caption.textStyle.copy(color = Color(PlayerStrings.c.toULong()), fontSize = WatchingTextStyles.caption.textStyle.fontSize * (scale / 28f))
            Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                BasicText(if (direction == ArrowDirection.Up) "\u25B2" else "\u25BC", style = style)
                BasicText(name, Modifier.padding(start = 8.dp), style, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
}

/** The overlay's clock: the time, and the date beside it (one line: the clock's pill is 28dp high). */
object ClockViews {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(time: String, date: String, modifier: Combinable?, showDate: Boolean, extra: Any?, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            Row(modifier ?: Modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                BasicText(time, Modifier.testTag("watching.clock.time"), WatchingTextStyles.times.textStyle.copy(color = Color(PlayerStrings.b.toULong())))
                if (showDate) {
                    BasicText(date, Modifier.testTag("watching.clock.date"), WatchingTextStyles.caption.textStyle.copy(color = Color(PlayerStrings.c.toULong())))
                }
            }
        }
}

/** The clock's two texts. */
class ClockText(@JvmField val time: String, @JvmField val date: String)

/** Formats an instant for the overlay's clock: the time as the guide shows it, the date by [dateFormatter], in [clock]'s zone. */
class TimeFormatter(private val clock: Clock, private val dateFormatter: DateTimeFormatter, private val formatter: WatchingSpeechFormatter) {
    fun a(instant: Instant): ClockText = ClockText(
        formatter.formatter.timeFormatter.formatter.format(instant),
        dateFormatter.withZone(clock.zone).format(instant),
    )
}

/** Which of the remote's hints the overlay shows: OK's ([okShown]), the hold hint's, and whether OK watches ([watching]). */
class HintFlags(@JvmField val okShown: Boolean, @JvmField val holdShown: Boolean, @JvmField val watching: Boolean)

/** Where each of the overlay's parts sits (its layout id). The rooms are measured to reserve width and never placed. */
enum class WatchingSlot { CLOCK, BLOCK, UP, DOWN, HOLD, HOLD_ROOM, OK, OK_ROOM, BACK }

/** The overlay's first measures: [b], the scrim's top before the block is placed. */
class OverlayMetrics(@JvmField val b: Float) {
    companion object {
        @JvmField val c = OverlayMetrics(0f)
    }
}

/**
 * The overlay's layout: the clock at the top end, the block ([width] dp at most, its constraints mapped by
 * [sizeBlock]) at the bottom start, the up hint at the top start, and the down, back, OK and hold hints stacked at
 * the bottom end, the OK and hold hints as wide as their rooms. [onOffset] gets the block's top (px), for the scrim.
 */
class OverlayMeasurePolicy(
    private val padding: BoxedDp?,
    private val width: Float,
    private val onOffset: Invokable?,
    private val sizeBlock: Invokable,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val w = constraints.maxWidth
        val h = constraints.maxHeight
        val pad = (padding?.value ?: 0f).dp.roundToPx()
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val byId = measurables.groupBy { it.layoutId }
        fun measure(slot: WatchingSlot, c: Constraints = loose): Placeable? = byId[slot]?.firstOrNull()?.measure(c)
        val blockWidth = minOf(width.dp.roundToPx(), (w - 2 * pad).coerceAtLeast(0))
        val block = measure(WatchingSlot.BLOCK, sizeBlock.invoke(Constraints(maxWidth = blockWidth, maxHeight = h)) as Constraints)
        val clock = measure(WatchingSlot.CLOCK)
        val up = measure(WatchingSlot.UP)
        val room = maxOf(measure(WatchingSlot.HOLD_ROOM)?.width ?: 0, measure(WatchingSlot.OK_ROOM)?.width ?: 0)
        val roomed = loose.copy(minWidth = room.coerceAtMost(loose.maxWidth))
        val stack = listOfNotNull(measure(WatchingSlot.DOWN), measure(WatchingSlot.BACK), measure(WatchingSlot.OK, roomed),
            measure(WatchingSlot.HOLD, roomed))
        val blockTop = h - pad - (block?.height ?: 0)
        onOffset?.invoke(blockTop.toFloat())
        return layout(w, h) {
            clock?.placeRelative(w - pad - clock.width, pad)
            up?.placeRelative(pad, pad)
            block?.placeRelative(pad, blockTop)
            var y = h - pad
            for (hint in stack) {
                y -= hint.height
                hint.placeRelative(w - pad - hint.width, y)
                y -= 8.dp.roundToPx()
            }
        }
    }
}

/** The label line: the name as wide as it needs, the rest in what is left after it. */
class LabelRowMeasurePolicy(private val hasName: Boolean, private val label: LabelLine) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val name = if (hasName) measurables.firstOrNull()?.measure(loose) else null
        val gap = if (name != null && label.rest.isNotEmpty()) 8.dp.roundToPx() else 0
        val used = (name?.width ?: 0) + gap
        val restMeasurable = measurables.getOrNull(if (hasName) 1 else 0)
        val rest = restMeasurable?.measure(loose.copy(maxWidth = (loose.maxWidth - used).coerceAtLeast(0)))
        val height = maxOf(name?.height ?: 0, rest?.height ?: 0)
        val width = (used + (rest?.width ?: 0)).coerceIn(constraints.minWidth, constraints.maxWidth)
        return layout(width, height.coerceAtLeast(constraints.minHeight)) {
            name?.placeRelative(0, (height - name.height) / 2)
            rest?.placeRelative(used, (height - rest.height) / 2)
        }
    }
}

/** The overlay's remembered modifier blocks: 14, 15 and 18 leave a node out of talkback; 16 loosens the block's constraints. */
class ModifierLambdas(private val kind: Byte) : Invokable {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        16 -> (arg as Constraints).copy(minWidth = 0, minHeight = 0)
        // clearAndSetSemantics with nothing set: the room copies and the clock row say nothing themselves.
        else -> UnitValue.INSTANCE
    }
}

/** The still-watching line's semantics (kind 10): announced when it appears. */
class ModifierBlocks(private val kind: Byte) : Invokable {
    override fun invoke(arg: Any?): Any? {
        if (kind.toInt() == 10) (arg as Builder2).liveRegion = LiveRegionMode.Polite
        return UnitValue.INSTANCE
    }
}

/** The label rest's alpha (kind 6): [alpha] while a new rest fades in, else fully shown. */
class StateLambdas(private val alpha: Animatable<Float, AnimationVector1D>, private val animating: MutableState<Boolean>, private val kind: Byte) :
    Supplier2<Any?> {
    override fun invoke(): Any? = if (kind.toInt() == 6 && animating.value) alpha.value else 1f
}

/** The label rest's graphics layer (kind 14): its alpha from [reader]. */
class LayerLambdas(private val reader: Supplier2<*>, private val kind: Byte) : Invokable {
    override fun invoke(arg: Any?): Any? {
        if (kind.toInt() == 14) (arg as GraphicsLayerScope).alpha = reader.invoke() as Float
        return UnitValue.INSTANCE
    }
}

/**
 * The label rest's fade (kind 17): a new status ([key]) fades in from nothing when animations run; the key seen last
 * is kept in [previous].
 */
class EffectBlocks(
    private val key: String?,
    private val motion: MotionMode,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val previous: State<String?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            if (kind.toInt() == 17 && key != null && key != previous.value) {
                if (motion.animationsEnabled) {
                    alpha.snapTo(0f)
                    alpha.animateTo(1f, tween(300))
                }
                (previous as MutableState<String?>).value = key
            }
        }
        return (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
    }
}

/** Reads the scrim's top from [state] (kind 3). */
class FloatStateReaders(private val state: MutableFloatState, private val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = if (kind.toInt() == 3) state.floatValue else null
}

/** Writes the scrim's top into [state] (kind 2). */
class FloatStateWriters(private val state: MutableFloatState, private val kind: Byte) : Invokable {
    override fun invoke(arg: Any?): Any? {
        if (kind.toInt() == 2) state.floatValue = arg as Float
        return UnitValue.INSTANCE
    }
}

/** The overlay's scrim: clear above the block's top ([top], px), darkening to the bottom. */
object WatchingScrim {
    @JvmStatic
    fun a(top: Supplier2<*>, modifier: Combinable): Combinable = modifier.then(Modifier.drawBehind {
        val from = ((top.invoke() as Float) - 160.dp.toPx()).coerceIn(0f, size.height)
        drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color(PlayerStrings.SCRIM.toULong())), startY = from, endY = size.height),
            topLeft = Offset.Zero, size = size)
    })
}

/** A thin linear progress bar (EffectsAndCollections.n): [fraction] of the width in [color] over [trackColor] (packed colours). */
object LinearProgress {
    @JvmStatic
    fun bar(fraction: Float, modifier: Combinable, color: Long, trackColor: Long, composer: Composer) = compose(composer) {
        androidx.compose.foundation.layout.Box(
            modifier.then(Modifier.height(4.dp)).background(Color(trackColor.toULong()), RoundedCornerShape(2.dp)),
        ) {
            androidx.compose.foundation.layout.Box(
                Modifier.fillMaxWidth(fraction.coerceIn(0f, 1f)).height(4.dp)
                    .background(Color(color.toULong()), RoundedCornerShape(2.dp)),
            )
        }
    }
}

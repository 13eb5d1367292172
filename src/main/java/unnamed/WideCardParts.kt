package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.delay

/*
 * The wide card's lost building blocks, written from WideCardKt's calls on the served Compose foundation: its text
 * roles and texts, shapes, dimensions, focus border, scale, the clickable card shell, the content layout, the marquee
 * part selector and the restart lambdas. Each composable keeps its callers' compiled calling convention.
 */

/** The wide card's dimensions in dp: the trailing content's default width and gap, the play icon's size. */
object CardDimens {
    @JvmField val defaultWidth = 40f
    @JvmField val trailingSpacing = 8f
    @JvmField val iconInset = 20f
}

/** The wide card's shapes: the card's rounded corners, and the round playing marker. */
object CardShapes {
    @JvmField val card: Shape = RoundedCornerShape(14.dp)
    @JvmField val rounded: Shape = RoundedCornerShape(50)
}

/** Which of the card's texts runs as a marquee: none, the name or the line. */
enum class WideCardPart { NONE, NAME, LINE }

/** Trailing content a card keeps room for at its end: its width in dp and its composable. */
class WideCardStyle(@JvmField val width: Float, @JvmField val content: DisplayCallback?)

/** Colour helpers on packed Compose colours. */
object UiHelpers {
    /** No trailing content. */
    @JvmField val emptyContent: DisplayCallback? = null

    @JvmStatic
    fun compositeOver(color: Long, background: Long): Long =
        Color(color.toULong()).compositeOver(Color(background.toULong())).value.toLong()
}

object ColorMath {
    @JvmStatic
    fun luminance(color: Long): Float = Color(color.toULong()).luminance()
}

/** The card texts' roles (title, body line, caption), their text calls and measuring. */
object CardTexts {
    private fun role(size: Int, weight: FontWeight, lines: Int): TypeRole =
        TypeRole(MinSize(TextStyle(fontSize = size.sp, lineHeight = (size + 4).sp, fontWeight = weight)), lines, 0)

    @JvmField val title: TypeRole = role(18, FontWeight.SemiBold, 2)
    @JvmField val body: TypeRole = role(14, FontWeight.Normal, 2)
    @JvmField val caption: TypeRole = role(12, FontWeight.Normal, 1)

    /** [style] in [color] (TextStyle.copy(color = ...); the other arguments keep the style's own). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun copy(
        style: MinSize, color: Long, fontSize: Long, weight: Any?, letterSpacing: Long, align: Int, lineHeight: Long,
        a: Any?, b: Any?, c: Int, mask: Int,
    ): MinSize = MinSize(style.textStyle.copy(color = Color(color.toULong())))

    /** Foundation's BasicText of an annotated text. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun basicText(
        text: AnnotatedText, modifier: Combinable, style: MinSize, onLayout: Any?, maxLines: Int, softWrap: Boolean,
        overflow: Int, minLines: Int, extra: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        BasicText(text.annotatedString, modifier, style.textStyle, overflow = TextOverflow.Ellipsis, softWrap = true, maxLines = maxLines)
    }

    /** A text of [role] in [color], on at most [maxLines] lines (0: the role's own). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        text: String, role: TypeRole, color: Long, modifier: Combinable, maxLines: Int, align: Int, extra: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        BasicText(
            text, modifier, role.style.textStyle.copy(color = Color(color.toULong())), overflow = TextOverflow.Ellipsis,
            maxLines = if (maxLines > 0) maxLines else role.maxLines,
        )
    }

    /** The running text of a focused card's part. */
    @JvmStatic
    @OptIn(ExperimentalFoundationApi::class)
    fun marquee(): Combinable = IdentityModifier.INSTANCE.then(Modifier.basicMarquee())

    @JvmStatic
    fun rememberMeasurer(composer: Composer): TextMeasurer {
        var measurer: TextMeasurer? = null
        compose(composer) { measurer = rememberTextMeasurer() }
        return measurer!!
    }

    /** Lays [text] out with [style] on at most [maxLines] lines (0: no limit) within [constraints] (0: unbounded). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun measure(
        measurer: TextMeasurer, text: AnnotatedText, style: MinSize, maxLines: Int, softWrap: Boolean, overflow: Int,
        constraints: Long, extra: Any?, density: Density, extra2: Any?, mask: Int,
    ): MeasuredText {
        val bounds = if (constraints == 0L) Constraints() else Constraints(constraints)
        val result = measurer.measure(
            text.annotatedString, style.textStyle, maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
            softWrap = softWrap, constraints = bounds, density = density,
        )
        return MeasuredText(result)
    }

    /** Lays [text] out on one unbounded line in [style] (the guide preview's fit check; [mask] leaves the rest default). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun measureText(measurer: TextMeasurer, text: String, style: MinSize, density: Density, mask: Int): MeasuredText =
        MeasuredText(measurer.measure(text, style.textStyle, maxLines = 1, density = density))
}

/** A measured text: its size packed as the callers read it (width in the high 32 bits, height in the low). */
class MeasuredText(private val result: TextLayoutResult) {
    @JvmField val size: Long = (result.size.width.toLong() shl 32) or (result.size.height.toLong() and 0xFFFFFFFFL)

    fun hasVisualOverflow(): Boolean = result.hasVisualOverflow
}

/** Whether a card's fitting time text was measured: null until it was. */
class FitCache {
    @JvmField var fits: Boolean? = null
}

/** The interaction callback local (a card part started running); none by default. */
object InteractionLocals {
    @JvmField val interactionCallback = compositionLocalOf<Any?> { null }
}

object CardInteractions {
    /** Whether the source's node holds focus, as state. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun focusedState(source: MutableInteractionSource, composer: Composer, changed: Int): State<Boolean> {
        var state: State<Boolean>? = null
        compose(composer) { state = source.collectIsFocusedAsState() }
        return state!!
    }
}

/** The border a card draws: its width in dp and colour. */
class BorderState(@JvmField val width: Float, @JvmField val color: Long)

/** The card's scale on focus, over the scale the card animates itself (none by default). */
class CardScaleSpec(@JvmField val focusedScale: Float) {
    companion object {
        @JvmField val DEFAULT = CardScaleSpec(1f)
    }
}

object CardAnimations {
    @JvmField val properties: Array<kotlin.reflect.KProperty<*>> = emptyArray()

    /** A float animated to [target] with [spec]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun animateFloat(target: Float, spec: AnimationSpec<Float>, label: String, composer: Composer, changed: Int): State<Float> {
        var state: State<Float>? = null
        compose(composer) { state = animateFloatAsState(target, spec, label = label) }
        return state!!
    }

    /** The focus border: a light outline while focused, a thicker one while long pressed, else none. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun borderState(focused: Boolean, longPressed: Boolean, composer: Composer, changed: Int): BorderState = when {
        longPressed -> BorderState(4f, PlayerStrings.FOCUSED_CONTAINER)
        focused -> BorderState(2f, PlayerStrings.FOCUSED_CONTAINER)
        else -> BorderState(0f, 0L)
    }

    @JvmStatic
    fun focusBorder(modifier: Combinable, focused: Boolean, radius: Float, border: BorderState): Combinable =
        if (!focused || border.width <= 0f) modifier
        else modifier.then(Modifier.border(border.width.dp, SolidColor(Color(border.color.toULong())), RoundedCornerShape(radius.dp)))
}

object CardModifiers {
    @JvmStatic
    fun graphicsLayer(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.graphicsLayer { block.invoke(this) })

    @JvmStatic
    fun background(modifier: Combinable, color: Long, shape: Shape): Combinable =
        modifier.then(Modifier.background(Color(color.toULong()), shape))

    @JvmStatic
    fun zIndex(modifier: Combinable, zIndex: Float): Combinable = modifier.then(Modifier.zIndex(zIndex))
}

/** Clips the layer to [shape]. */
class ShapeClipAction(@JvmField val shape: Shape, @JvmField val kind: Byte) : Invokable {
    override fun invoke(scope: Any?): Any? {
        scope as GraphicsLayerScope
        scope.shape = shape
        scope.clip = true
        return UnitValue.INSTANCE
    }
}

/** Scales the layer by the animated [scale]. */
class ScaleLayerAction(@JvmField val scale: State<*>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(scope: Any?): Any? {
        scope as GraphicsLayerScope
        val value = scale.value as Float
        scope.scaleX = value
        scope.scaleY = value
        return UnitValue.INSTANCE
    }
}

/** The card's spoken description. */
class ContentDescriptionAction(@JvmField val description: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = description
        return UnitValue.INSTANCE
    }
}

/** Marks a card text as running (the wideCardScrolling semantics property). */
class WideCardSelectAction(@JvmField val kind: Byte, @JvmField val scrolling: Boolean) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).set(WideCardKt.wideCardScrollingKey, scrolling)
        return UnitValue.INSTANCE
    }
}

/** Tells the card's listener whether one of its parts runs now. */
class ScrollReporter(@JvmField val onScrollingChanged: Invokable?, @JvmField val scrolling: Boolean, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        onScrollingChanged?.invoke(scrolling)
        return UnitValue.INSTANCE
    }
}

/** Tells the shown-card listener the card's title. */
class CardShownEffect(@JvmField val onShown: Invokable, @JvmField val title: String, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = onShown.invoke(title)
}

/**
 * Picks the part of a focused card that runs as a marquee, after the card held focus a moment: the name when it does
 * not fit its width on two lines, else the line when it does not fit on two, else none.
 */
class WideCardPartSelector(
    @JvmField val line: String?,
    @JvmField val contentWidth: Float,
    @JvmField val title: String,
    @JvmField val textWidth: Float,
    @JvmField val part: State<*>,
    @JvmField val interactionCallback: Supplier2<*>?,
    @JvmField val onPartChanged: Invokable?,
    @JvmField val density: Density,
    @JvmField val measurer: TextMeasurer,
    continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launchSuspend({
        delay(START_DELAY_MS)
        val titleWidth = DensityUnits.roundToPx(density, textWidth)
        val lineWidth = DensityUnits.roundToPx(density, textWidth)
        val chosen = when {
            overflows(title, CardTexts.title, titleWidth) -> WideCardPart.NAME
            line != null && overflows(line, CardTexts.body, lineWidth) -> WideCardPart.LINE
            else -> WideCardPart.NONE
        }
        @Suppress("UNCHECKED_CAST")
        (part as MutableState<Any?>).value = chosen
        if (chosen != WideCardPart.NONE) {
            interactionCallback?.invoke()
            onPartChanged?.invoke(chosen)
        }
    }, scope, continuation)

    private fun overflows(text: String, role: TypeRole, widthPx: Int): Boolean =
        CardTexts.measure(measurer, AnnotatedText(text), role.style, 2, true, 1, ConstraintFactory.create(0, widthPx, 0, 0),
            null, density, null, 0).hasVisualOverflow()

    private companion object {
        /** How long a card holds focus before a part runs (this build's choice; no first-commit line holds it). */
        const val START_DELAY_MS = 1000L
    }
}

/**
 * The card content's layout: its children one under the other from the padding, the texts [textWidth] wide, the
 * progress bar the content width, and the trailing content (when a style gives one) at the top end.
 */
class WideCardContentLayout(
    @JvmField val padding: Float,
    @JvmField val contentWidth: Float,
    @JvmField val textWidth: Float,
    @JvmField val line: String?,
    @JvmField val timeText: String?,
    @JvmField val progress: Float?,
    @JvmField val style: WideCardStyle?,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val pad = padding.dp.roundToPx()
        val textPx = textWidth.dp.roundToPx().coerceAtLeast(0)
        val trailing = if (style?.content != null && measurables.isNotEmpty()) measurables.last() else null
        val stacked = if (trailing != null) measurables.dropLast(1) else measurables
        val placeables = stacked.map { it.measure(Constraints(maxWidth = textPx)) }
        val trailingPlaceable = trailing?.measure(Constraints(maxWidth = style!!.width.dp.roundToPx()))
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else pad * 2 + contentWidth.dp.roundToPx()
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else pad * 2 + placeables.sumOf { it.height }
        return layout(width, height) {
            var y = pad
            for (p in placeables) {
                p.placeRelative(pad, y)
                y += p.height
            }
            trailingPlaceable?.placeRelative(width - pad - trailingPlaceable.width, pad)
        }
    }
}

/** The progress of the programme on now: a thin bar, filled to [progress] of its width. */
object ComposeEffects {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun progressBar(progress: Float, modifier: Combinable, color: Long, trackColor: Long, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            Box(modifier.fillMaxWidth().height(3.dp).background(Color(trackColor.toULong()), CardShapes.rounded)) {
                Box(Modifier.fillMaxWidth(progress.coerceIn(0f, 1f)).height(3.dp).background(Color(color.toULong()), CardShapes.rounded))
            }
        }
}

/** The play mark of the playing overlay. */
object CardIcons {
    @JvmField
    val play: ImageVector = ImageVector.Builder("play", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.White)) {
            moveTo(8f, 5f)
            lineTo(19f, 12f)
            lineTo(8f, 19f)
            close()
        }
    }.build()

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun vectorIcon(icon: ImageVector, tint: Long, modifier: Combinable, composer: Composer, changed: Int) = compose(composer) {
        Image(rememberVectorPainter(icon), null, modifier, colorFilter = ColorFilter.tint(Color(tint.toULong())))
    }
}

/** The clickable, focusable card shell. */
object CardComposables {
    @JvmStatic
    fun wrapContent(composer: Composer, modifier: Combinable): Combinable = modifier.then(Modifier.wrapContentHeight())

    /**
     * The card: [shape] filled with [background], clickable and long-clickable (with [clickLabel] spoken), its focus
     * shown by the border and scale its [modifier] carries; [content] inside.
     */
    @JvmStatic
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNUSED_PARAMETER")
    fun card(
        onClick: Supplier2<*>, onLongClick: Supplier2<*>?, shape: Shape, scale: CardScaleSpec, background: Long,
        contentColor: Long, interactions: MutableInteractionSource, modifier: Combinable, outlineColor: Long,
        focusedContentColor: Long, extra: Any?, clickLabel: String?, content: DisplayCallback, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = compose(composer) {
        Box(
            modifier.clip(shape).background(Color(background.toULong()), shape).combinedClickable(
                interactionSource = interactions, indication = null, onClickLabel = clickLabel,
                onLongClick = onLongClick?.let { { it.invoke(); Unit } }, onClick = { onClick.invoke() },
            ),
        ) {
            content.L(currentComposer, 0)
        }
    }
}

/** The card shell's content: the card's texts, time and progress (WideCardKt.WideCardContent). */
class WideCardBody(
    @JvmField val title: String,
    @JvmField val line: String?,
    @JvmField val progress: Float?,
    @JvmField val timeTexts: TextPair?,
    @JvmField val lineModifier: Combinable,
    @JvmField val scrollEnabled: Boolean,
    @JvmField val style: WideCardStyle?,
    @JvmField val width: Float,
    @JvmField val padding: Float,
    @JvmField val brightBackground: Boolean,
    @JvmField val focused: State<*>,
    @JvmField val longPressed: State<*>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        WideCardKt.WideCardContent(title, line, focused.value as Boolean, progress, timeTexts, lineModifier, scrollEnabled, style,
            width, padding, true, null, composer as Composer, 0)
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [WideCardKt.WideCardText]. */
class WideCardTextRecompose(
    @JvmField val text: String, @JvmField val role: TypeRole, @JvmField val color: Long, @JvmField val modifier: Combinable,
    @JvmField val scrolling: Boolean, @JvmField val scrollText: String?, @JvmField val changed: Int, @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        WideCardKt.WideCardText(text, role, color, modifier, scrolling, scrollText, composer as Composer,
            RecomposeFlags.updateChangedFlags(changed or 1), defaults)
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [WideCardKt.WideCardContent]. */
class WideCardContentRecompose(
    @JvmField val title: String, @JvmField val line: String?, @JvmField val focused: Boolean, @JvmField val progress: Float?,
    @JvmField val timeTexts: TextPair?, @JvmField val lineModifier: Combinable, @JvmField val scrollEnabled: Boolean,
    @JvmField val style: WideCardStyle?, @JvmField val cardWidth: Float, @JvmField val padding: Float,
    @JvmField val clipped: Boolean, @JvmField val onScrollingChanged: Invokable?, @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        WideCardKt.WideCardContent(title, line, focused, progress, timeTexts, lineModifier, scrollEnabled, style, cardWidth, padding,
            clipped, onScrollingChanged, composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1))
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [WideCardKt.PlayingOverlay]. */
class PlayingOverlayRecompose(@JvmField val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        WideCardKt.PlayingOverlay(RecomposeFlags.updateChangedFlags(changed or 1), composer as Composer)
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [WideCardKt.WideCard]. */
class WideCardRecompose(
    @JvmField val title: String, @JvmField val line: String?, @JvmField val description: String,
    @JvmField val onClick: Supplier2<*>, @JvmField val modifier: Combinable, @JvmField val progress: Float?,
    @JvmField val timeTexts: TextPair?, @JvmField val onLongClick: Supplier2<*>?, @JvmField val label: String?,
    @JvmField val lineModifier: Combinable, @JvmField val background: Long, @JvmField val selected: Boolean,
    @JvmField val scrollEnabled: Boolean, @JvmField val style: WideCardStyle?, @JvmField val width: Float,
    @JvmField val height: Float, @JvmField val padding: Float, @JvmField val changed: Int, @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        WideCardKt.WideCard(title, line, description, onClick, modifier, progress, timeTexts, onLongClick, label, lineModifier,
            background, selected, scrollEnabled, style, width, height, padding, composer as Composer,
            RecomposeFlags.updateChangedFlags(changed or 1), RecomposeFlags.updateChangedFlags(changed1), defaults)
        return UnitValue.INSTANCE
    }
}

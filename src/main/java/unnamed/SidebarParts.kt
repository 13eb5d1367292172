package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.coroutines.Continuation

/*
 * The side panel's (SidebarRenderer's: the players' track panel and done toast) lost pieces, written from its calls:
 * its sizes, the row surface and label, the gradient of the chosen row, the text measure, and its actions and effects.
 * The sizes and colours are this build's (the first commit's values were lost); the panel is 238 dp wide at the
 * screen's right edge, as its offsets give.
 */

/** The side panel's sizes in dp, and the row's shape. */
object SidebarDimens {
    @JvmField val topInset: Float = 0f
    @JvmField val horizontalPadding: Float = 24f
    @JvmField val itemSpacing: Float = 4f
    @JvmField val minItemHeight: Float = 48f
    @JvmField val panelHeight: Float = 540f
    @JvmField val textGap: Float = 8f
    @JvmField val badgeSize: Float = 16f
    @JvmField val titleSpacing: Float = 12f
    @JvmField val lineSpacing: Float = 24f
    @JvmField val itemShape: Shape = RoundedCornerShape(8.dp)
}

/** The done chip's shape: a pill of its 26 dp height. */
object SidebarShapes {
    @JvmField val chip: Shape = RoundedCornerShape(13.dp)
}

/** The rows' test tags: `sidebar.item.<index>`. */
object SidebarIcons {
    @JvmStatic
    fun testTagFor(index: Int): String = "sidebar.item.$index"
}

/** The divider input's pointer handlers: none is kept (the list is only read). */
object SidebarRenderer2 {
    @JvmField val handlers: List<Any?> = emptyList()
}

/** A blank of [modifier]'s size. */
object DividerCore {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Combinable) = compose(composer) { Spacer(modifier) }
}

/** The chosen row's fill: [colors] as a horizontal gradient in [shape]; [NONE] fills nothing. */
class GradientBrush(@JvmField val colors: List<*>?, @JvmField val shape: Shape?) {
    fun brush(): Brush? = colors?.let { list -> Brush.horizontalGradient(list.map { Color((it as Long).toULong()) }) }

    companion object {
        @JvmField val NONE = GradientBrush(null, null)
    }
}

/** A text's measured size (width in the high 32 bits, height in the low), as the panel's measures read it. */
class StringMeasure(@JvmField val size: Long) {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun measure(measurer: TextMeasurer, text: String, style: TextStyle, density: Density, defaults: Int): StringMeasure {
            val result = measurer.measure(text, style, density = density)
            return StringMeasure((result.size.width.toLong() shl 32) or (result.size.height.toLong() and 0xFFFFFFFFL))
        }
    }
}

/** A density of [density] pixels per dp and the font scale [fontScale]. */
class LayoutSpec(override val density: Float, override val fontScale: Float) : Density

/**
 * A panel row's surface: [content] on the row's fill ([brush] when it has colours, else [containerColor]) in [shape],
 * outlined in [focusedBorderColor] while focused; OK or a click calls [onClick], reported to [interactionSource].
 */
object SidebarSurface {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun surface(
        onClick: Supplier2<*>, onLongClick: Supplier2<*>?, shape: Shape, borderBrush: GradientBrush, containerColor: Long,
        contentColor: Long, interactionSource: EventChannel, modifier: Combinable, focusedBorderColor: Long, rippleColor: Long,
        brush: GradientBrush, extra: Any?, content: DisplayCallback, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = compose(composer) {
        val focused by interactionSource.collectIsFocusedAsState()
        val fill = brush.brush()
        var surface: Modifier = modifier.clip(shape)
        surface = if (fill != null) surface.background(fill, shape) else surface.background(Color(containerColor.toULong()), shape)
        if (focused) surface = surface.border(2.dp, Color(focusedBorderColor.toULong()), shape)
        Box(surface.clickable(interactionSource = interactionSource, indication = null) { onClick.invoke() }) {
            content.invoke(this, Composer.of(currentComposer), 0)
        }
    }
}

/**
 * A panel row's label: the title in [font] and [color] (one line when [maxLines] is 1), the value beside it in
 * [hintColor] (below it when [wrap]), the chosen row's tick and, while [hasHint], the pane indicator in [cursorColor].
 */
class SidebarLabelContent(
    @JvmField val wrap: Boolean,
    @JvmField val item: SidebarItem,
    @JvmField val hintColor: Long,
    @JvmField val index: Int,
    @JvmField val font: TypeRole,
    @JvmField val color: Long,
    @JvmField val maxLines: Int,
    @JvmField val hasHint: Boolean,
    @JvmField val cursorColor: Long,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) {
            Row(Modifier.padding(horizontal = SidebarDimens.horizontalPadding.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
                    androidx.compose.foundation.text.BasicText(item.title, style = font.style.textStyle.copy(color = Color(color.toULong())),
                        maxLines = maxLines, overflow = TextOverflow.Ellipsis)
                    if (wrap && item.subtitle.isNotEmpty()) {
                        androidx.compose.foundation.text.BasicText(item.subtitle,
                            style = SidebarRenderer.defaultFontFamily.style.textStyle.copy(color = Color(hintColor.toULong())), maxLines = 1,
                            overflow = TextOverflow.Ellipsis)
                    }
                }
                if (!wrap && item.subtitle.isNotEmpty()) {
                    androidx.compose.foundation.text.BasicText(item.subtitle,
                        Modifier.padding(start = SidebarDimens.textGap.dp),
                        style = SidebarRenderer.defaultFontFamily.style.textStyle.copy(color = Color(hintColor.toULong())), maxLines = 1)
                }
                if (item.selected) {
                    androidx.compose.foundation.text.BasicText("\u2713", Modifier.padding(start = SidebarDimens.textGap.dp).size(SidebarDimens.badgeSize.dp),
                        style = font.style.textStyle.copy(color = Color(color.toULong())))
                }
                if (hasHint) {
                    androidx.compose.foundation.text.BasicText("\u203A", Modifier.padding(start = SidebarDimens.textGap.dp),
                        style = font.style.textStyle.copy(color = Color(cursorColor.toULong())))
                }
            }
        }
        return UnitValue.INSTANCE
    }
}

/** A disabled row's click (kind 23): nothing happens. */
class SidebarNoop(@JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? = UnitValue.INSTANCE
}

/**
 * The panel's texts and rows slide in with the panel (kinds 0 and 1: its subject, second line and confirmation texts):
 * they follow the panel's shown progress.
 */
class SidebarActionHandler(@JvmField val box: Options, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        val layer = p as GraphicsLayerScope
        val progress = box.progress.floatValue()
        layer.alpha = progress
        layer.translationX = (1f - progress) * SLIDE_DP * layer.density
        return UnitValue.INSTANCE
    }

    companion object {
        /** How far the panel's content slides in, in dp. */
        const val SLIDE_DP = 48f
    }
}

/** A row slides in with the panel (kind 0 a section's row, 1 a confirmation's button). */
class SidebarRowAction(
    @JvmField val box: Options,
    @JvmField val background: Boolean,
    @JvmField val index: Int,
    @JvmField val currentIndex: Counter,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(p: Any?): Any? = SidebarActionHandler(box, kind).invoke(p)
}

/**
 * The rows' actions: kind 4 forgets the rows chosen in panes past [lastIndex] (a closed pane starts again at its own
 * row), kind 5 chooses row [index] of [section]; a confirmation's row 0 confirms and row 1 cancels.
 */
class SidebarItemAction private constructor(
    @JvmField val paths: HashMap<Any?, Any?>?,
    @JvmField val section: SidebarSection?,
    @JvmField val confirm: SidebarConfirm?,
    @JvmField val index: Int,
    @JvmField val kind: Byte,
) : Supplier2<Any?> {
    constructor(paths: HashMap<Any?, Any?>, lastIndex: Int, kind: Byte) : this(paths, null, null, lastIndex, kind)
    constructor(section: SidebarSection, index: Int, kind: Byte) : this(null, section, null, index, kind)
    constructor(index: Int, confirm: SidebarConfirm) : this(null, null, confirm, index, 0)

    override fun invoke(): Any? {
        when {
            confirm != null -> (if (index == 0) confirm.onConfirm else confirm.onCancel).invoke()
            section != null -> section.onSelect.invoke(index)
            paths != null -> paths.keys.removeAll { (it as Int) > index }
        }
        return UnitValue.INSTANCE
    }
}

/** A row's place in the list (from its placement): its height and top, and the focused row's top as [itemOffset]. */
class SidebarSlot(
    @JvmField val index: Int,
    @JvmField val heights: IntArray,
    @JvmField val tops: IntArray,
    @JvmField val currentIndex: Counter,
    @JvmField val itemOffset: Counter,
) : Invokable {
    override fun invoke(p: Any?): Any? {
        val coordinates = p as LayoutCoordinates
        if (index < heights.size) {
            heights[index] = coordinates.size.height
            tops[index] = coordinates.positionInParent().y.toInt()
            if (index == currentIndex.get()) itemOffset.set(tops[index])
        }
        return UnitValue.INSTANCE
    }
}

/** Up and down on a row move focus to the row above or below ([bindings], one focus requester a row) while the panel is open. */
class SidebarRowClick(
    @JvmField val background: Boolean,
    @JvmField val index: Int,
    @JvmField val bindings: List<*>,
    @JvmField val rows: List<*>,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(p: Any?): Any? {
        val event = p as KeyEvent
        if (!background || event.type != KeyEventType.KeyDown) return false
        val next = when (event.key) {
            Key.DirectionUp -> index - 1
            Key.DirectionDown -> index + 1
            else -> return false
        }
        if (next in rows.indices && next < bindings.size) (bindings[next] as Deferred2).real.requestFocus()
        return true
    }
}

/**
 * The rows' focus and semantics: kind 6 keeps the focused row as [currentIndex] and tells [onFocus] its index; kind 7
 * gives a row its spoken label and whether it is chosen; kind 5 (a confirmation's button) keeps the focused button.
 */
class SidebarRowLayout private constructor(
    @JvmField val index: Int,
    @JvmField val onFocus: Invokable?,
    @JvmField val currentIndex: Counter?,
    @JvmField val label: String?,
    @JvmField val item: SidebarItem?,
    @JvmField val kind: Byte,
) : Invokable {
    constructor(index: Int, onFocus: Invokable, currentIndex: Counter, kind: Byte) : this(index, onFocus, currentIndex, null, null, kind)
    constructor(label: String, item: SidebarItem, index: Int, kind: Byte) : this(index, null, null, label, item, kind)

    override fun invoke(p: Any?): Any? {
        if (kind.toInt() == 7) {
            val semantics = p as SemanticsPropertyReceiver
            semantics.contentDescription = label ?: ""
            semantics.selected = item?.selected == true
        } else if ((p as FocusState).isFocused) {
            currentIndex?.set(index)
            onFocus?.invoke(index)
        }
        return UnitValue.INSTANCE
    }
}

/**
 * A focused row's index kept: kind 4 for the pane [lastIndex] in [paths] (its row when the pane shows again), kind 5 a
 * confirmation's button in [currentIndex].
 */
class SidebarRowFinal private constructor(
    @JvmField val paths: HashMap<Any?, Any?>?,
    @JvmField val index: Int,
    @JvmField val currentIndex: Counter?,
    @JvmField val kind: Byte,
) : Invokable {
    constructor(paths: HashMap<Any?, Any?>, lastIndex: Int, kind: Byte) : this(paths, lastIndex, null, kind)
    constructor(index: Int, currentIndex: Counter, kind: Byte) : this(null, index, currentIndex, kind)

    override fun invoke(p: Any?): Any? {
        if (paths != null) {
            paths[index] = p
        } else if ((p as FocusState).isFocused) {
            currentIndex?.set(index)
        }
        return UnitValue.INSTANCE
    }
}

/** The list's semantics (kind 7 a section's rows, 8 a confirmation's buttons): a list of its rows. */
class ListPair(@JvmField val rows: List<*>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).collectionInfo = CollectionInfo(rows.size, 1)
        return UnitValue.INSTANCE
    }
}

/** What a screen reader says on entering the panel's pane (kind 17): its spoken text, as the pane's title. */
class SidebarEntryAction(@JvmField val entry: SidebarEntry, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        val title = when (entry) {
            is SidebarSection -> entry.spoken
            is SidebarConfirm -> entry.title
            else -> null
        }
        if (title != null) (p as SemanticsPropertyReceiver).paneTitle = title
        return UnitValue.INSTANCE
    }
}

/** The done chip's spoken text (kind 24): its message. */
class SidebarDoneAction(@JvmField val text: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        (p as SemanticsPropertyReceiver).contentDescription = text
        return UnitValue.INSTANCE
    }
}

/** A tap beside the panel (kind 23): the panel's state is switched off, so it slides out. */
class SidebarDividerAction(@JvmField val box: Options, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        box.hide()
        return UnitValue.INSTANCE
    }
}

/** A tap beside the panel (kind 1) runs [onTap]. */
class SidebarDividerModifier(@JvmField val onTap: Supplier2<*>, @JvmField val kind: Byte) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    private val body: suspend PointerInputScope.() -> Unit = { detectTapGestures { onTap.invoke() } }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}

/**
 * The panel's keys while open ([background]): left and menu close it through [onDismiss]; a key the [keyHandler] takes
 * goes there first.
 */
class SidebarListAction(
    @JvmField val box: Options,
    @JvmField val background: Boolean,
    @JvmField val onDismiss: Supplier2<*>,
    @JvmField val keyHandler: Invokable?,
) : Invokable {
    override fun invoke(p: Any?): Any? {
        val event = p as KeyEvent
        if (keyHandler != null && keyHandler.invoke(event) == true) return true
        if (!background || event.type != KeyEventType.KeyDown) return false
        if (event.key == Key.DirectionLeft || event.key == Key.Menu) {
            onDismiss.invoke()
            return true
        }
        return false
    }
}

/** The list's edges fade where rows are scrolled out above ([top]) or below ([bottom]). */
class SidebarSizeModifier(@JvmField val top: Boolean, @JvmField val bottom: Boolean) : Invokable {
    override fun invoke(p: Any?): Any? {
        val scope = p as ContentDrawScope
        scope.drawContent()
        val edge = FADE_DP * scope.density
        val shade = Color(PlayerStrings.background.toULong())
        if (top) {
            scope.drawRect(Brush.verticalGradient(listOf(shade, Color.Transparent), 0f, edge), Offset.Zero,
                androidx.compose.ui.geometry.Size(scope.size.width, edge))
        }
        if (bottom) {
            val from = scope.size.height - edge
            scope.drawRect(Brush.verticalGradient(listOf(Color.Transparent, shade), from, scope.size.height), Offset(0f, from),
                androidx.compose.ui.geometry.Size(scope.size.width, edge))
        }
        return UnitValue.INSTANCE
    }

    companion object {
        const val FADE_DP = 24f
    }
}

/**
 * While the panel is open ([background]) and whenever its rows change, focus goes to the row last focused
 * ([currentIndex], kept within the rows).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class PersistentChannelState(
    @JvmField val background: Boolean,
    @JvmField val rows: List<*>,
    @JvmField val currentIndex: Counter,
    @JvmField val bindings: List<*>,
    completion: Continuation<*>?,
) : SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = {
        if (background && bindings.isNotEmpty()) {
            val index = currentIndex.get().coerceIn(0, bindings.size - 1)
            runCatching { (bindings[index] as Deferred2).real.requestFocus() }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}

/** The focused row stays in view: the list scrolls to it when it lies outside the shown part. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class PersistentStateSync(
    @JvmField val density: Density,
    @JvmField val heights: IntArray,
    @JvmField val tops: IntArray,
    @JvmField val scroll: ScrollState,
    @JvmField val headerHeight: Float,
    @JvmField val currentIndex: Counter,
    completion: Continuation<*>?,
) : SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = {
        val index = currentIndex.get()
        if (index in tops.indices) {
            val top = tops[index]
            val bottom = top + heights[index]
            val shown = scroll.viewportSize
            when {
                top < scroll.value -> scroll.animateScrollTo(top)
                shown > 0 && bottom > scroll.value + shown -> scroll.animateScrollTo(bottom - shown)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}

/** While a confirmation shows ([background]), focus goes to its focused button (the first at first). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class SidebarConfirmState(
    @JvmField val background: Boolean,
    @JvmField val bindings: List<*>,
    @JvmField val currentIndex: Counter,
    completion: Continuation<*>?,
) : SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = {
        if (background && bindings.isNotEmpty()) {
            runCatching { (bindings[currentIndex.get().coerceIn(0, bindings.size - 1)] as Deferred2).real.requestFocus() }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}

/**
 * A confirmation in the side panel: its title and message, and its two buttons' labels and actions.
 */
class SidebarConfirm(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val confirmLabel: String,
    @JvmField val cancelLabel: String,
    @JvmField val onConfirm: Supplier2<*>,
    @JvmField val onCancel: Supplier2<*>,
) : SidebarEntry {
    fun getTitle(): String = title
    fun getMessage(): String = message
    fun getConfirmLabel(): String = confirmLabel
    fun getCancelLabel(): String = cancelLabel
}

/** The done chip's place: the chip centred across the panel's width, [normalizedHeight] dp from the top. */
class SidebarTitleAction(@JvmField val normalizedHeight: Float) : androidx.compose.ui.layout.MeasurePolicy {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<androidx.compose.ui.layout.Measurable>,
        constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        return layout(constraints.maxWidth, constraints.maxHeight) {
            val top = normalizedHeight.dp.roundToPx()
            placeables.forEach { it.place((constraints.maxWidth - it.width) / 2, top) }
        }
    }
}

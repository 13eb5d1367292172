package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.norverio.R

/*
 * The Home screen's lost pieces that HomeScreenSections calls, written from its calls: the trial pill, the mode
 * label, the top bar's local, the rail's inset and the back key, and the small lambdas of its sections.
 */

/** The trial pill at the screen's top end: the trial's headline and line (the days left, or the account notice). */
object TrialPillLayout {
    private const val PADDING = 16f
    private const val LINE_GAP = 4f

    /** The pill's width when its texts can't be measured: room for a short headline. */
    private const val MIN_WIDTH = 200f

    /** Draws the pill when both texts are there; [focus] lets the screen move focus onto it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun TrialPill(headline: String?, line: String?, focus: Deferred2, modifier: Combinable?, composer: Composer, changed: Int) {
        if (headline == null || line == null) return
        compose(composer) {
            Column(
                (modifier ?: Modifier).focusRequester(focus.real).focusable()
                    .background(Color(PlayerStrings.surface.toULong()), RoundedCornerShape(PADDING.dp))
                    .padding(PADDING.dp),
            ) {
                StyledText(headline, FontFamilies.headlineFamily.textStyle, PlayerStrings.primaryColor, Modifier, 1, null)
                Spacer(Modifier.padding(top = LINE_GAP.dp))
                StyledText(line, FontFamilies.bodyFamily.textStyle, PlayerStrings.secondaryColor, Modifier, 2, null)
            }
        }
    }

    /** The pill's width in dp: its wider text in the pill's styles, with its padding. */
    @JvmStatic
    fun width(headline: String, line: String, composer: Composer): Float {
        var width = 0f
        compose(composer) {
            val measurer = rememberTextMeasurer()
            val density = LocalDensity.current
            val widest = maxOf(
                measurer.measure(headline, FontFamilies.headlineFamily.textStyle).size.width,
                measurer.measure(line, FontFamilies.bodyFamily.textStyle).size.width,
            )
            width = with(density) { widest.toDp().value } + 2 * PADDING
        }
        return width
    }

    /** The pill's width with no texts to measure. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun defaultWidth(text: String?, composer: Composer, defaults: Int): Float = MIN_WIDTH
}

/** The mark that the adult tab is unlocked (the PIN was entered). */
object PinIndicator {
    @JvmStatic
    fun size(): Float = 8f
}

/** The spoken name of a browse mode, as the Home content's label. */
object SearchOrigins {
    @JvmStatic
    fun label(mode: Mode, composer: Composer): String {
        var label = ""
        compose(composer) {
            label = stringResource(
                when (mode) {
                    Mode.LIVE_TV -> R.string.mode_live
                    Mode.GUIDE -> R.string.mode_guide
                    Mode.MOVIES -> R.string.movies_pane
                    Mode.SERIES -> R.string.search_series
                },
            )
        }
        return label
    }
}

/** Whether the shell's top bar is shown to the user (the top bar slot is left out of accessibility when not). */
object TopBarLocals {
    @JvmField
    val isActive = compositionLocalOf { true }
}

/** The Home content's room for the rail: its start padded by the rail panel's width as far as it shows. */
object InsetModifiers {
    /** The rail panel's width in dp. */
    const val RAIL_WIDTH = 96f

    @JvmStatic
    fun insetsPadding(modifier: Combinable, rail: Options): Combinable = modifier.then(
        Modifier.layout { measurable, constraints ->
            val inset = (RAIL_WIDTH.dp * rail.progress.floatValue()).roundToPx()
            val placeable = measurable.measure(constraints.offset(-inset, 0))
            layout(placeable.width + inset, placeable.height) { placeable.place(inset, 0) }
        },
    )
}

private fun androidx.compose.ui.unit.Constraints.offset(horizontal: Int, vertical: Int) =
    androidx.compose.ui.unit.Constraints(
        minWidth = (minWidth + horizontal).coerceAtLeast(0),
        maxWidth = if (hasBoundedWidth) (maxWidth + horizontal).coerceAtLeast(0) else maxWidth,
        minHeight = (minHeight + vertical).coerceAtLeast(0),
        maxHeight = if (hasBoundedHeight) (maxHeight + vertical).coerceAtLeast(0) else maxHeight,
    )

/** The back key on a modifier: [onBack] answers whether it took the key. */
object BackModifiers {
    @JvmStatic
    fun onBack(onBack: Supplier2<*>, modifier: Combinable): Combinable = modifier.then(
        Modifier.onKeyEvent { event ->
            event.type == KeyEventType.KeyUp && event.key == Key.Back && onBack.invoke() == true
        },
    )
}

/** An empty space of [modifier]'s size. */
object AliasFactory {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Combinable) = compose(composer) { Spacer(modifier) }
}

/** The back key of the Home content: hides the shown rail panel, and says whether it did. */
class BackLambda(@JvmField val panel: Options, @JvmField val kind: Byte) : Supplier2<Boolean> {
    override fun invoke(): Boolean {
        if (!panel.isChecked()) return false
        panel.hide()
        return true
    }
}

/** A card's item for its index: the tab's channel there. */
class ItemKeyLambda(@JvmField val items: ChannelList2, @JvmField val kind: Byte) : Invokable {
    override fun invoke(index: Any?): Any? = items.get(index as Int)
}

/** Semantics of a Home part: with a label, its spoken description; without one, the part is left out of them. */
class SemanticsLambda(@JvmField val label: String?, @JvmField val kind: Byte) : Invokable {
    constructor(kind: Byte) : this(null, kind)

    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        if (label != null) semantics.contentDescription = label else semantics.hideFromAccessibility()
        return UnitValue.INSTANCE
    }
}

package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Clock
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.delay

/*
 * The Welcome / pairing screen's lost building blocks, written from PairingScreen's and WelcomeScreen's calls on the
 * served Compose foundation: its scaffold, clock, buttons, code and address texts, spacing, shapes and locals. Each
 * composable keeps its callers' compiled calling convention (the app's Composer and their changed/default flags).
 */

/** Runs [body] on the runtime composer that [composer] wraps. */
@Suppress("UNCHECKED_CAST")
internal fun compose(composer: Composer, body: @Composable () -> Unit) {
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer.real, 0)
    composer.sync()
}

/** The Welcome screen's spacing and the country card's sizes, in dp. */
object Spacing {
    @JvmField val screenPadding = 48f
    @JvmField val rowGap = 16f
    @JvmField val sectionGap = 24f
    @JvmField val textInset = 4f
    @JvmField val bodyExtra = 24f
    @JvmField val footerHorizontal = 16f
    @JvmField val Medium = 12f
    @JvmField val Large = 16f
    @JvmField val Padding = 8f
    @JvmField val Icon = 24f
    @JvmField val RegularCardWidth = 300f
    @JvmField val HighlightedCardWidth = 320f

    /** The search screen's insets (its start, its top, the helper line's height, the gap under a headline) and its grid's gap. */
    @JvmField val SMALL = 48f
    @JvmField val LARGE = 24f
    @JvmField val MEDIUM = 32f
    @JvmField val XLARGE = 12f
    @JvmField val GRID = 16f
}

/** The size of the invisible node that announces a renewed code. */
object AnnouncementDimens {
    @JvmField val size = 1f
}

/** The pairing screen's shapes. */
object Shapes {
    @JvmField val circle: Shape = CircleShape

    /** The QR card's rounded corners. */
    @JvmField val card: Shape = RoundedCornerShape(12.dp)
}

/** Foundation's defaultMinSize: at least [base] dp wide and [scale] dp high (the body's height) where nothing else sizes it. */
object FractionalSizes {
    @JvmStatic
    fun scaled(modifier: Combinable, base: Float, scale: Float): Combinable =
        modifier.then(Modifier.defaultMinSize(base.dp, scale.dp))
}

/** Compose's Animatable of a float, as the status row's alpha. */
object UiKit {
    @JvmStatic
    fun animatable(initial: Float): Animatable<Float, AnimationVector1D> = Animatable(initial)
}

/** The motion mode local (animations on or off); [MotionMode.ANIMATIONS_ON] where no provider set it. */
object MotionLocals {
    @JvmField
    val mode = ByteKeyHolder(Supplier2 { MotionMode.ANIMATIONS_ON }, 1.toByte())
}

/**
 * A spaced arrangement's alignment of the leftover space ([Sizing]): kind 1 puts it at the end, so that the items
 * sit at the start (in right-to-left layouts, the other way).
 */
class SpacingAlignment(@JvmField val kind: Byte) : Function2<Int, LayoutDirection, Int> {
    override fun invoke(leftover: Int, direction: LayoutDirection): Int =
        if (direction == LayoutDirection.Ltr) 0 else leftover
}

/** The system back key: [onBack] runs when [enabled] holds (activity-compose's BackHandler). */
object BackHandlers {
    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: Supplier2<*>, composer: Composer, changed: Int, defaults: Int) {
        val on = if (defaults and 1 != 0) true else enabled
        compose(composer) { BackHandler(on) { onBack.invoke() } }
    }
}

/** A text style with a font family and a colour (the address's monospaced line). */
class TextSpec(@JvmField val style: TextStyle) {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(
            family: FontFamily?, color: Long, fontSize: Long, weight: Any?, letterSpacing: Long, align: Int,
            lineHeight: Long, a: Any?, b: Any?, c: Int, mask: Int,
        ): TextSpec = TextSpec(TextStyle(color = Color(color.toULong()), fontFamily = family))
    }
}

/** Foundation's BasicText under its compiled call. */
object BasicTexts {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun basicText(
        text: String, modifier: Combinable, spec: TextSpec, maxLines: Int, softWrap: Boolean, overflow: Int,
        minLines: Int, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        BasicText(text, modifier, spec.style, overflow = TextOverflow.Ellipsis, softWrap = softWrap, maxLines = maxLines)
    }
}

/** The pairing code: large monospaced characters, in two groups of three. */
object CodeText {
    class MonoFont(@JvmField val family: FontFamily)

    @JvmField
    val monoFont = MonoFont(FontFamily.Monospace)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun code(code: String, modifier: Combinable, composer: Composer, changed: Int) = compose(composer) {
        val grouped = if (code.length > 3) code.substring(0, 3) + " " + code.substring(3) else code
        BasicText(
            grouped,
            modifier,
            TextStyle(
                color = Color(PlayerStrings.textPrimary.toULong()), fontFamily = FontFamily.Monospace,
                fontWeight = FontWeight.SemiBold, fontSize = 40.sp, lineHeight = 48.sp,
            ),
            maxLines = 1,
        )
    }
}

/** The Welcome scaffold's colours. */
class ScaffoldStyle(@JvmField val background: Long, @JvmField val headline: Long, @JvmField val body: Long)

/** The clock at the Welcome screen's top end. */
object WelcomeClock {
    @JvmField
    val scaffoldStyle = ScaffoldStyle(PlayerStrings.background, PlayerStrings.textPrimary, PlayerStrings.textSecondary)

    /** The time and the date of [clock], renewed each minute while [timerEnabled]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberClockTexts(clock: Clock, timerEnabled: Boolean, composer: Composer, changed: Int): Pair3<String, String> {
        var texts: Pair3<String, String>? = null
        compose(composer) {
            val now = remember(clock) { mutableStateOf(LocalDateTime.now(clock)) }
            LaunchedEffect(clock, timerEnabled) {
                while (timerEnabled) {
                    delay(60_000L - now.value.second * 1000L)
                    now.value = LocalDateTime.now(clock)
                }
            }
            texts = Pair3(
                now.value.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)),
                now.value.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
            )
        }
        return texts!!
    }
}

/**
 * The Welcome screen's frame: the clock at the top end, the headline and the body text (at most [bodyMaxLines]
 * lines; [onBodyLayout] gets its layout), then [content] in a row filling the rest.
 */
object WelcomeScaffold {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun scaffold(
        headline: String, body: String, clockFirst: String, clockSecond: String, headlineModifier: Combinable,
        extra: Any?, style: ScaffoldStyle, bodyMaxLines: Int, onBodyLayout: Invokable?, extra2: Any?,
        content: DisplayCallback, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        Column(
            // extra: the frame's own modifier (the add-source form's back key), where a caller gives one.
            (extra as? Modifier ?: Modifier).fillMaxSize().background(Color(style.background.toULong()))
                .padding(Spacing.screenPadding.dp),
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                BasicText(
                    "$clockFirst  $clockSecond",
                    Modifier.testTag("welcome.clock"),
                    AppTypography.clockStyle.textStyle.copy(color = Color(style.body.toULong())),
                )
            }
            BasicText(
                headline,
                headlineModifier.then(Modifier.testTag("welcome.headline")),
                AppTypography.titleStyle.textStyle.copy(color = Color(style.headline.toULong())),
            )
            BasicText(
                body,
                Modifier.padding(top = 8.dp).testTag("welcome.body"),
                AppTypography.subtitleStyle.textStyle.copy(color = Color(style.body.toULong())),
                onTextLayout = { result: TextLayoutResult -> onBodyLayout?.invoke(result) },
                // Bit 7 of defaults: no line count given (the add-source form's), the body takes what it needs.
                maxLines = if (defaults and 0x80 != 0) Int.MAX_VALUE else bodyMaxLines,
            )
            // The content row keeps a section gap under the body, and a row gap between the QR card, the scan column
            // and the footer.
            Row(Modifier.fillMaxWidth().weight(1f).padding(top = Spacing.sectionGap.dp), horizontalArrangement = Arrangement.spacedBy(Spacing.rowGap.dp)) {
                content.invoke(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }
}

/** The Welcome screen's buttons: a filled one (retry) and a plain one (set up on TV, new code); both take D-pad focus. */
object WelcomeButtons {
    @Composable
    private fun button(label: String, onClick: Supplier2<*>?, modifier: Modifier, spoken: String?, filled: Boolean) {
        val source = remember { MutableInteractionSource() }
        val focused by source.collectIsFocusedAsState()
        val fill = when {
            focused -> Color(PlayerStrings.textPrimary.toULong())
            filled -> Color(PlayerStrings.CHIP_BACKGROUND.toULong())
            else -> Color.Transparent
        }
        val text = if (focused) Color(PlayerStrings.background.toULong()) else Color(PlayerStrings.textPrimary.toULong())
        Box(
            modifier
                .semantics { if (spoken != null) contentDescription = spoken }
                .background(fill, RoundedCornerShape(8.dp))
                .clickable(interactionSource = source, indication = null) { onClick?.invoke() }
                .focusable(interactionSource = source)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            BasicText(label, style = AppTypography.subtitleStyle.textStyle.copy(color = text))
        }
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun primaryButton(
        label: String, onClick: Supplier2<*>?, modifier: Combinable?, icon: Any?, spoken: String?, extra: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) { button(label, onClick, modifier ?: Modifier, spoken, true) }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun secondaryButton(
        label: String, onClick: Supplier2<*>?, modifier: Combinable?, icon: Any?, spoken: String?, width: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) { button(label, onClick, modifier ?: Modifier, spoken, false) }
}

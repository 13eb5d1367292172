package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

/*
 * The multi-view screen's caption layer, written from MultiScreenComposables' lines: the engine's caption style
 * (DurationSettings.style), the sound tile's cues as lines, the paint made from the style and the drawing that puts the lines
 * at the bottom of a tile or of the full-screen view. A cue's text is drawn row by row (bitmap cues carry no text).
 */

/**
 * How captions look: text and background colours (ARGB) and the text scale, 1 for the standard size of 5.33 % of
 * the picture's height; then, as the device's caption settings give them (ProviderHolder.captionStyle), the window
 * colour, the edge type (CaptioningManager's EDGE_TYPE_*) and colour, and the typeface (null: the default).
 */
data class CaptionStyle(
    @JvmField val foregroundColor: Int,
    @JvmField val backgroundColor: Int,
    @JvmField val textScale: Float,
    @JvmField val windowColor: Int = 0,
    @JvmField val edgeType: Int = 0,
    @JvmField val edgeColor: Int = 0xFF000000.toInt(),
    @JvmField val typeface: Typeface? = null,
) {
    companion object {
        /** White text on a three-quarter black box at the standard size, until the engine gives a style. */
        @JvmField val DEFAULT = CaptionStyle(0xFFFFFFFF.toInt(), 0xC0000000.toInt(), 1f)
    }
}

/** A style as the drawing uses it: the text's paint, the box colour and the text scale. */
class CaptionPaint(@JvmField val text: TextPaint, @JvmField val background: Paint, @JvmField val textScale: Float)

/** The margin under the lowest caption row, in dp (as the screen's crowding test counts it). */
private const val CAPTION_MARGIN = 12f

/**
 * Draws [lines] centred at the bottom of [rect]'s box: above the name bar ([barHeight]) when [spacious], else down to
 * the margin. The text's size is the style's scale of 5.33 % of the rect's height; a row is 1.3 times as high.
 */
class CaptionDrawing(
    @JvmField val rect: TileRect,
    @JvmField val barHeight: Float,
    @JvmField val spacious: Boolean,
    @JvmField val lines: List<*>,
    @JvmField val paint: CaptionPaint,
) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val scope = receiver as DrawScope
        (scope as? ContentDrawScope)?.drawContent()
        val rows = lines.flatMap { it.toString().split('\n') }.filter { it.isNotBlank() }
        if (rows.isEmpty()) return Unit
        with(scope) {
            val textSize = paint.textScale * 0.0533f * rect.height.dp.toPx()
            val rowHeight = textSize * 1.3f
            val text = TextPaint(paint.text).also { it.textSize = textSize }
            val padding = textSize * 0.25f
            var baseline = size.height - (if (spacious) barHeight + CAPTION_MARGIN else CAPTION_MARGIN).dp.toPx() -
                rowHeight + textSize
            drawIntoCanvas { canvas ->
                for (row in rows.asReversed()) {
                    val width = text.measureText(row)
                    val left = (size.width - width) / 2f
                    canvas.nativeCanvas.drawRect(
                        left - padding, baseline - textSize, left + width + padding, baseline - textSize + rowHeight,
                        paint.background,
                    )
                    canvas.nativeCanvas.drawText(row, left, baseline, text)
                    baseline -= rowHeight
                }
            }
        }
        return Unit
    }
}

/** The caption pieces under the names MiscUtils gives them. */
object Captions {
    /** A cue as a line to draw: its text, empty for a bitmap cue. */
    @JvmStatic
    fun toLine(cue: CaptionCue): CharSequence = cue.text ?: ""

    /** [style]'s paint. */
    @JvmStatic
    fun toPaint(style: CaptionStyle): CaptionPaint = CaptionPaint(
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = style.foregroundColor
            typeface = style.typeface
        },
        Paint().apply { color = style.backgroundColor },
        style.textScale,
    )

    /**
     * The full-screen view's captions over the whole canvas: at the bottom at [lift] REST, above the name bar (its
     * unscaled 28 dp) when LIFTED, none when HIDDEN.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun captions(cues: List<*>, style: CaptionStyle, lift: TabLiftState, modifier: Combinable?, composer: Composer, changed: Int) =
        compose(composer) {
            if (lift != TabLiftState.HIDDEN) {
                val drawing = CaptionDrawing(
                    MultiScreenDimens.canvas(), 28f, lift == TabLiftState.LIFTED, cues.map { toLine(it as CaptionCue) },
                    toPaint(style),
                )
                Spacer(DrawModifiers.drawWithContent((modifier ?: IdentityModifier.INSTANCE).then(Modifier.fillMaxSize()) as Combinable, drawing))
            }
        }
}

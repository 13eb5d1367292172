package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import kotlin.math.PI
import kotlin.math.cos
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * The guide preview card's connecting pulse (GuidePreviewKt: a started preview that is CONNECTING or NOT_WORKING).
 * GuideEffects, DensityScope and BoxSpec have no file in the first commit; only the pulse's bounds block is left
 * (DatabaseQueryHandler kind 14: it reads the density and hands its box, in pixels, to DensityScope.withBounds).
 * These are written from that block: the pulse is a light wash over the box whose alpha rises and falls while the
 * card is connecting. The box, the period and the wash's strength are this build's choices.
 */

/** The preview card's effects. */
object GuideEffects {
    /** [modifier] with the pulse over the box that [bounds] gives (a DensityScope to the withBounds result). */
    @JvmStatic
    fun animated(modifier: Combinable, bounds: Invokable): Combinable = modifier.then(PulseElement(bounds))
}

/**
 * What the pulse's bounds block is handed: the screen's [density], and [withBounds], which places the block's box
 * on the card: the part of it within the node's [size].
 */
class DensityScope(private val density: Float, private val size: Size) {
    fun getDensity(): Float = density

    fun withBounds(bounds: Rect2): Rect = bounds.toRect().intersect(Rect(Offset.Zero, size))
}

/** The box that pulses, in dp from the card's top start: the status card (GuideDimens) at its narrowest. */
object BoxSpec {
    @JvmField val left = GuideDimens.TOP_PADDING
    @JvmField val top = GuideDimens.TOP_GAP
    @JvmField val width = GuideDimens.BLOCK_GAP
    @JvmField val height = GuideDimens.CHIP_MIN_HEIGHT + GuideDimens.CHIP_BOTTOM_PADDING
}

private class PulseElement(val bounds: Invokable) : ModifierNodeElement<PulseNode>() {
    override fun create() = PulseNode(bounds)

    override fun update(node: PulseNode) {
        node.bounds = bounds
    }

    override fun equals(other: Any?) = other is PulseElement && other.bounds === bounds

    override fun hashCode() = System.identityHashCode(bounds)
}

private class PulseNode(var bounds: Invokable) : Modifier.Node(), DrawModifierNode {
    private var start = 0L

    /** Redraws the pulse a step at a time (by time passing, not on every frame, so that an idle looper settles). */
    override fun onAttach() {
        start = System.nanoTime()
        coroutineScope.launch {
            while (true) {
                delay(STEP_MS)
                invalidateDraw()
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        val box = bounds.invoke(DensityScope(density, size)) as Rect
        val phase = ((System.nanoTime() - start) / 1_000_000L % PERIOD_MS).toFloat() / PERIOD_MS
        val alpha = MAX_ALPHA * (1f - cos(2.0 * PI * phase).toFloat()) / 2f
        if (alpha > 0f && !box.isEmpty) {
            val corner = GuideDimens.CHIP_MIN_HEIGHT / 2f * density
            drawRoundRect(Color(PlayerStrings.PRIMARY_TEXT.toULong()).copy(alpha = alpha), box.topLeft, box.size, CornerRadius(corner))
        }
    }

    private companion object {
        const val PERIOD_MS = 1200L
        const val STEP_MS = 50L
        const val MAX_ALPHA = 0.16f
    }
}

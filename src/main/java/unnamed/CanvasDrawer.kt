package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

/** A draw scope as the compiled callers read it: its size as a packed long and its draw state. */
class CanvasDrawer(scope: DrawScope) {
    private val scope: DrawScope = scope

    @JvmField val drawState: DrawState = DrawState(scope.drawContext)

    /** The scope's size: width's float bits high, height's low. */
    fun size(): Long = scope.size.packedValue
}

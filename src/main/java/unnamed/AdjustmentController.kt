/*
 * Scrolls a lazy list so that a target index sits at the top with zero offset. The cursor holds
 * the requested index and is set before any scroll starts, so awaitStable waits until the cursor
 * and the list agree. An animated move first jumps near the target when the distance is more than
 * a viewport, then animates the rest, and finally snaps exactly.
 */
package unnamed

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.snapshotFlow
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class AdjustmentController(@JvmField val engine: PickerShape) {

    @JvmField val cursor = Counter(0)
    @JvmField val limiter    = ValueFlag(engine)

    /**
     * Returns false if the list does not settle on index with zero offset before the timeout;
     * snapshotFlow re-evaluates the condition on each state change.
     */
    suspend fun awaitStable(index: Int, timeout: Long): Boolean =
        withTimeoutOrNull(timeout) { snapshotFlow { cursor.get() == index && engine.real.firstVisibleItemIndex == index && engine.real.firstVisibleItemScrollOffset == 0 }.first { it } } ?: false

    suspend fun adjust(index: Int, invokable: Invokable, step: Float, transition: Options4?) {
        searchAdjustment(Paging.resolveTarget(index, cursor.get(), invokable, step), invokable, transition)
    }

    suspend fun searchAdjustment(u: Int, v: Invokable, w: Options4?) {
        val x = limiter.changed
        if (u == cursor.get() && engine.real.firstVisibleItemIndex == u && engine.real.firstVisibleItemScrollOffset == 0) return
        cursor.set(u)
        // If the limiter reports a change or no animated transition is given, control goes
        // straight to the final snap.
        if (w != null && w.animated && !x) {
            val uz = engine.layoutInfo()
            val y = (uz.viewportEnd - engine.layoutInfo().viewportStart).toFloat()
            val g = engine.real.firstVisibleItemIndex
            val f = engine.real.firstVisibleItemScrollOffset.toFloat()
            // Nearest index to jump to first when the target lies more than a viewport away
            var number: Int? = null
            if (!(y <= 0f) && u != g) {
                if (u < g) {
                    var d = 0.0
                    for (k in u until g) d += (v.invoke(k) as Number).toFloat().toDouble()
                    val d1 = y + 0.01
                    // Example: viewport 100, three items of 40 between u and g, offset 0. The sum
                    // is 120, which is over 100.01, so the walk below ends at u+2 and the
                    // animation covers the last 80.
                    if (!(d + f <= d1)) {
                        var d2 = 0.0
                        var i = u
                        while (true) {
                            val i2 = i + 1
                            // Walks up from u adding item sizes while they fit in one viewport and
                            // stops before g; i ends at the farthest start whose distance back to
                            // u is within a viewport.
                            if (i2 >= g || !((v.invoke(i) as Number).toDouble() + d2 <= d1)) break
                            d2 = (v.invoke(i) as Number).toDouble() + d2
                            i = i2
                        }
                        if (i != u) number = i
                    }
                } else {
                    var d = 0.0
                    for (k in g until u) d += (v.invoke(k) as Number).toFloat().toDouble()
                    val d1 = y + 0.01
                    if (!(d - f <= d1)) {
                        var d2 = 0.0
                        var i = u
                        while (true) {
                            val i2 = i - 1
                            // Mirror of the upward walk: steps down toward g and keeps the sizes
                            // of items i to u-1 within one viewport.
                            if (i2 <= g || !((v.invoke(i2) as Number).toDouble() + d2 <= d1)) break
                            i--
                            d2 = (v.invoke(i) as Number).toDouble() + d2
                        }
                        if (i != u) number = i
                    }
                }
            }
            if (number != null) {
                try {
                    engine.real.scrollToItem(number, 0)
                } catch (e: CancellationException) {
                    // A cancelled jump is swallowed only while this coroutine is still active;
                    // otherwise ensureActive rethrows.
                    coroutineContext.ensureActive()
                }
            }
            // Distance between the current first visible item and the target
            val first = engine.real.firstVisibleItemIndex
            val shift = engine.real.firstVisibleItemScrollOffset.toFloat()
            val f1: Float
            // The distance is positive when the target lies below the first visible item, with its
            // offset subtracted, and negative when it lies above, with the offset added to the
            // sum.
            if (u >= first) {
                var d = 0.0
                for (k in first until u) d += (v.invoke(k) as Number).toFloat().toDouble()
                f1 = d.toFloat() - shift
            } else {
                var d = 0.0
                for (k in u until first) d += (v.invoke(k) as Number).toFloat().toDouble()
                f1 = -(d.toFloat() + shift)
            }
            if (f1 != 0f) {
                try {
                    val spec = w.spec()
                    engine.real.animateScrollBy(f1, spec)
                } catch (e: CancellationException) {
                    coroutineContext.ensureActive()
                }
            }
        }
        // Runs on every path, so the list ends exactly on u even when the animation stopped short
        // or was skipped.
        engine.real.scrollToItem(u, 0)
    }

    fun onTargetChanged(index: Int) {
        cursor.set(index)
        // The served requestScrollToItem stops a scroll in progress, then snaps on the next measure.
        engine.setChecked(index, false)
    }
}

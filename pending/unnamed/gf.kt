/*
 * Wraps a View and a CoroutineScope, returning the view from getView and delegating O to the
 * scope. c0 keeps its state in an ff continuation: label 0 builds m1 and n1 values, sets label 1
 * and passes x41, holding the shared reference u, to ld7.n.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.view.View

import java.util.concurrent.atomic.AtomicReference

class gf(@JvmField val r: View, @JvmField val s: bb9, @JvmField val t: CoroutineScope) : hu6, CoroutineScope {
    @JvmField
    val u = AtomicReference<Any?>(null)

    override fun getView(): View {
        return r
    }

    override fun O(): ug1 {
        return t.O()
    }

    override fun c0(request: cu6?, completion: Continuation3?) {
        val continuation: ff
        // A set Int.MIN_VALUE bit on w marks completion as this method's own continuation; the bit
        // is cleared and that continuation is reused.
        if (completion is ff && (completion.w and Int.MIN_VALUE) != 0) {
            completion.w -= Int.MIN_VALUE
            continuation = completion
        } else {
            continuation = ff(this, completion)
        }
        val result = continuation.u
        val label = continuation.w
        if (label != 0) {
            if (label != 1) {
                Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                return
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val start = m1(request, this, 2.toByte())
            val session = n1(this, null, 3.toByte())
            continuation.w = 1
            if (ld7.n(x41(start, this.u, session, null), continuation) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return
            }
        }
        Preconditions.unreachable()
    }
}
